package com.vivo.unionsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Apks;
import start.Waits;

@RunWith(RobolectricTestRunner.class)
public class ChannelInfoReaderTest {
    @Test
    public void readsTheChannelFromTheApksSigningBlock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Apks.install(app, "store_a");
        AtomicReference<String> channel = new AtomicReference<>();
        ChannelInfoReader.readChannelInfo(app, channel::set);
        assertEquals("store_a", Waits.until(channel::get));
    }
}
