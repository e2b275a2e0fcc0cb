/*
 * Checks where the splash screen leads: to login when no user is stored, and to the home screen
 * with the user loaded after a sign-in.
 */
package com.prirono.adimatching;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void splashWithoutStoredUserEndsOnLogin() {
        splashscreen splash = Robolectric.buildActivity(splashscreen.class).setup().get();
        assertEquals(LoginActivity.class.getName(), awaitNext(splash).getComponent().getClassName());
    }

    @Test
    public void splashWithStoredUserEndsOnHome() {
        signIn("ravi@example.com", "ravi123");
        // Cleared so the final check proves that the splash screen fills it again from the stored
        // user.
        splashscreen.userinfo = null;
        splashscreen splash = Robolectric.buildActivity(splashscreen.class).setup().get();
        assertEquals(FirstActivity.class.getName(), awaitNext(splash).getComponent().getClassName());
        assertEquals("ravi kumar", splashscreen.userinfo[0].Name);
    }
}
