package com.prirono.adimatching;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;


import backend.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stub server (stubs/), started once on the port that
 * the adimatching.server setting names and reseeded before every test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AtNameResourcesShadow.class)
public abstract class AppTestBase {
    static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            String address = System.getProperty("adimatching.server");
            server = new StubServer(Integer.parseInt(address.substring(address.indexOf(':') + 1)), Paths.get("stubs"));
        } else {
            server.load();
        }
        // The app always starts at splashscreen, which keeps the preferences that the log-out and
        // deactivate buttons clear, and starts Fresco; it is created here offline, so that it stays.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(splashscreen.class).create();
        shadowOf(connectivity).setActiveNetworkInfo(online);
    }

    /** Signs a seeded user in as LoginActivity does. */
    static void signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.username.setText(username);
        login.password.setText(password);
        login.login();
        while (next(login) != null) {
            // the home screen it opened is not under test here
        }
    }

    /** Runs the main looper until the condition holds, while background tasks and Volley work. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that activity started, or null. */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next activity that activity starts. */
    static Intent awaitNext(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(activity)) != null);
        return started[0];
    }

    static String stored() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("userinfo", null);
    }
}
