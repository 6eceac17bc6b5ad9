package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/** Shake detection on the accelerometer: an acceleration past the threshold tells the listener the three axes and the tilt. */
public class SensorComplianceHelper implements SensorEventListener {
    /** Total acceleration (m/s², gravity included) that counts as a shake: about twice gravity. */
    private static final float SHAKE_THRESHOLD = 2f * SensorManager.GRAVITY_EARTH;
    /** One shake is reported per this many milliseconds. */
    private static final long SHAKE_INTERVAL_MS = 1000L;

    public interface ShakeListener {
        void onShake(int cx, int cy, int cz, double angle);
    }

    private final SensorManager sensorManager;
    private final ShakeListener listener;
    private boolean registered;
    private long lastShakeTime = -SHAKE_INTERVAL_MS;

    public SensorComplianceHelper(Context context, ShakeListener listener) {
        this.sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
    }

    /** Starts listening; false where the device has no accelerometer. */
    public boolean register() {
        if (!registered && sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            registered = sensor != null && sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
        return registered;
    }

    public void unregister() {
        if (registered) {
            sensorManager.unregisterListener(this);
            registered = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        long now = SystemClock.elapsedRealtime();
        if (magnitude < SHAKE_THRESHOLD || now - lastShakeTime < SHAKE_INTERVAL_MS) {
            return;
        }
        lastShakeTime = now;
        // the tilt: the angle in degrees between the screen's normal and the acceleration
        double angle = Math.toDegrees(Math.acos(z / magnitude));
        if (listener != null) {
            listener.onShake((int) x, (int) y, (int) z, angle);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
