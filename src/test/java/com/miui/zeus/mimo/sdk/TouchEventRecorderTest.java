package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.InputDevice;
import android.view.MotionEvent;

import com.miui.zeus.mimo.sdk.touch.TouchEventRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The touch history: finger down, move and up kept apart; the most common flags and source of each. */
@RunWith(RobolectricTestRunner.class)
public class TouchEventRecorderTest {

    @Test
    public void keepsFingerTouchesByKindAndCountsTheirFlagsAndSource() {
        TouchEventRecorder recorder = new TouchEventRecorder();
        recorder.recordEvent(touch(MotionEvent.ACTION_DOWN, 0, InputDevice.SOURCE_TOUCHSCREEN));
        recorder.recordEvent(touch(MotionEvent.ACTION_DOWN, MotionEvent.FLAG_WINDOW_IS_OBSCURED, InputDevice.SOURCE_MOUSE));
        recorder.recordEvent(touch(MotionEvent.ACTION_DOWN, MotionEvent.FLAG_WINDOW_IS_OBSCURED, InputDevice.SOURCE_TOUCHSCREEN));
        recorder.recordEvent(touch(MotionEvent.ACTION_UP, 0, InputDevice.SOURCE_STYLUS));
        recorder.recordEvent(touch(MotionEvent.ACTION_CANCEL, 0, InputDevice.SOURCE_TOUCHSCREEN));

        assertEquals(Integer.valueOf(MotionEvent.FLAG_WINDOW_IS_OBSCURED), recorder.mostFrequentFlagsOfType(0));
        assertEquals(Integer.valueOf(InputDevice.SOURCE_TOUCHSCREEN), recorder.mostFrequentSource(0));
        assertEquals(Integer.valueOf(InputDevice.SOURCE_STYLUS), recorder.mostFrequentSource(1));
        assertNull(recorder.mostFrequentFlags(2));
        assertNull(recorder.mostFrequentSource(3));
    }

    private static MotionEvent touch(int action, int flags, int source) {
        MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
        pointer.id = 0;
        pointer.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = 10;
        coords.y = 20;
        return MotionEvent.obtain(0, 0, action, 1, new MotionEvent.PointerProperties[]{pointer},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1f, 1f, 0, 0, source, flags);
    }
}
