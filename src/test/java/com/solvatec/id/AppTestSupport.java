package com.solvatec.id;

import android.os.Looper;

import com.solvatec.stub.ShopStubServer;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server and waits, running the main looper, for what the app does in the background. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void startServer() {
        ShopStubServer.ensureRunning();
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("Timed out waiting for the app");
    }
}
