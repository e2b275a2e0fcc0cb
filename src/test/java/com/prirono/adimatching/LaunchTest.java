package com.prirono.adimatching;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void splashWithoutStoredUserEndsOnLogin() {
        splashscreen splash = Robolectric.buildActivity(splashscreen.class).setup().get();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(splash)) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void splashWithStoredUserEndsOnHome() {
        signIn("ravi@example.com", "ravi123");
        splashscreen.userinfo = null;
        splashscreen splash = Robolectric.buildActivity(splashscreen.class).setup().get();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(splash)) != null);
        assertEquals(FirstActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("ravi kumar", splashscreen.userinfo[0].Name);
    }
}
