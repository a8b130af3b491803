package com.solvatec.id;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.solvatec.id.service.ApiUtils;
import com.solvatec.stub.ShopStubServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server and waits, running the main looper, for what the app does in the background. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void startServer() {
        ShopStubServer.ensureRunning();
    }

    private static final AtomicInteger ACCOUNTS = new AtomicInteger();

    /** Registers a new customer through the app's own API client and signs it in; returns its email. */
    public static String signUpAndSignIn() throws Exception {
        startServer();
        int n = ACCOUNTS.incrementAndGet();
        String email = "shopper" + n + "." + System.nanoTime() + "@example.com";
        HashMap<String, String> form = new HashMap<>();
        form.put("customer_name", "Shopper " + n);
        form.put("customer_phone", "0812" + (System.nanoTime() % 100000000L));
        form.put("customer_email", email);
        form.put("customer_password", "secret123");
        if (ApiUtils.getAPIService().register_new(form).execute().code() != 201) {
            fail("Could not register " + email);
        }
        final Task<?> signIn = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret123");
        waitUntil(signIn::isComplete);
        if (!signIn.isSuccessful()) {
            fail("Could not sign in " + email);
        }
        return email;
    }

    /** Ends the signed-in user's session at the sign-in service: its next ID token fetch fails, as when it has expired. */
    public static void expireSession() throws Exception {
        Field refresh = com.google.firebase.auth.FirebaseUser.class.getDeclaredField("refreshToken");
        refresh.setAccessible(true);
        refresh.set(FirebaseAuth.getInstance().getCurrentUser(), "expired");
    }

    /**
     * Library statics Robolectric keeps between tests: ButterKnife's click listeners stay off after a click until a
     * runnable posted to the main looper runs, and Glide holds later loads of a picture whose load an earlier test left
     * unfinished. A test that ended before those ran would break the later tests of the JVM. Call it in @Before.
     */
    public static void resetLibraryStatics() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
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
