/*
 * Drives the sign-in screens through Robolectric. LoginActivity is tried with right, wrong and
 * empty input, and RegisterActivity with a free number, a taken number and bad fields;
 * ForgotActivity and the home menu grid are tested too. Each test reads its outcome from the next
 * started Intent, the latest toast, splashscreen.userinfo and the stored value that AppTestBase
 * exposes. The registration test then follows the new member through the ProfilesTest screens and
 * signs in as another user, to check that each side sees the other.
 */
package com.prirono.adimatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    @Test
    public void loginWithRightPasswordOpensHomeAndStoresUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.username.setText("9000000002");
        login.password.setText("priya123");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(FirstActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(stored().contains("priya@example.com"));
        // The signed-in user is kept in splashscreen.userinfo[0], where later screens read it; Id
        // is an Integer, hence the boxed expected value.
        assertEquals(Integer.valueOf(2), splashscreen.userinfo[0].Id);
        // the credentials travel in the request body, so no request line holds them
        assertTrue(server.requests.contains("/matri_seyyar/ws/userlogin"));
        assertFalse(server.requests.toString().contains("priya123"));
    }

    @Test
    public void loginWithWrongPasswordOrEmptyFieldStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.username.setText("priya@example.com");
        login.password.setText("wrong");
        login.login();
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        login.password.setText("");
        login.login();
        assertEquals("Enter your username and password", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt starts a screen or stores a user.
        assertNull(next(login));
        assertNull(stored());
    }

    @Test
    public void inactiveProfileCannotLogIn() {
        // This account's profile is not active, so signing in with the right password still stores
        // nothing.
        signIn("divya@example.com", "divya123");
        assertNull(stored());
    }

    @Test
    public void registerNewNumberOpensHome() {
        RegisterActivity register = fillRegister("9111111111");
        register.findViewById(R.id.btnRegister).performClick();
        // Registration completes in the background, and waiting for a stored user keeps the
        // started screen from being read too early.
        waitFor(() -> stored() != null);
        assertEquals(FirstActivity.class.getName(), next(register).getComponent().getClassName());
        assertEquals("anand", splashscreen.userinfo[0].Name);
        // DOB is held as a timestamp, and going through java.sql.Date gives its yyyy-MM-dd form
        // for the comparison.
        assertEquals("1996-02-14", new java.sql.Date(splashscreen.userinfo[0].DOB.getTime()).toString());
        // the new member opens a match's profile and sends her an interest; she sees him with his own values
        MainActivity2 matches = ProfilesTest.open(MainActivity2.class);
        // The expected lists give each card as its id and name, in display order.
        assertEquals("2 - Priya,4 - Lakshmi", ProfilesTest.names(matches));
        // Clicking the first card opens that profile, which is what later puts the new member in
        // her profile views; its interest button then sends the interest.
        ProfilesTest.row(matches, 0).performClick();
        ProfilesTest.row(matches, 0).findViewById(R.id.interest).performClick();
        // The interest is sent in the background, so the test waits for its success toast before
        // it switches user.
        waitFor(() -> "Interest Send Success".equals(ShadowToast.getTextOfLatestToast()));
        signIn("priya@example.com", "priya123");
        MainActivity2 hers = ProfilesTest.open(MainActivity2.class);
        assertEquals("1 - Ravi kumar,7 - Karthik,8 - Anand", ProfilesTest.names(hers));
        // Signed in as the other member, the new one is listed last with id 8, so row 2 is his
        // card.
        View card = ProfilesTest.row(hers, 2);
        // Only the end of the Age text is fixed because the age itself depends on today's date;
        // the height follows the comma.
        assertTrue(((TextView) card.findViewById(R.id.Age)).getText().toString().endsWith("Yrs , 5.9"));
        assertEquals("M.Sc", ((TextView) card.findViewById(R.id.Degree)).getText().toString());
        // Job and City were typed in lower case and are expected back capitalised.
        assertEquals("Pharmacist", ((TextView) card.findViewById(R.id.Job)).getText().toString());
        assertEquals("Erode", ((TextView) card.findViewById(R.id.City)).getText().toString());
        MainActivityAlluser all = Robolectric.buildActivity(MainActivityAlluser.class).setup().get();
        // This list fills in the background, so the check is repeated until the expected names
        // appear.
        waitFor(() -> ProfilesTest.names(all).equals("1 - Ravi kumar,5 - Arun,7 - Karthik,8 - Anand"));
        // Received interests hold only the new member; the profile views screen is waited on like
        // the list above.
        assertEquals("8 - Anand", ProfilesTest.names(ProfilesTest.open(ReceivedinteActivity.class)));
        waitFor(() -> ProfilesTest.names(ProfilesTest.open(ProfileViewsActivity.class)).equals("8 - Anand"));
    }

    @Test
    public void registerTakenNumberShowsError() {
        RegisterActivity register = fillRegister("9000000001");
        register.register();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Only the start of the toast is fixed, so any text after the message still passes.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Contact Number Already Taken"));
        assertNull(stored());
    }

    @Test
    public void registerRefusesEmptyFieldAndBadDate() {
        RegisterActivity register = fillRegister("9111111112");
        // A dash-separated date is refused because the screen expects dd/MM/yyyy.
        register.dob.setText("14-02-1996");
        register.register();
        assertEquals("Enter the date of birth as dd/MM/yyyy", ShadowToast.getTextOfLatestToast());
        // The date is still bad here, yet the empty-field message wins, so the empty-field check
        // runs before the date check.
        register.job.setText("");
        register.register();
        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills every registration field with valid values for the given contact number, so that each
     * test changes only what it checks.
     */
    private RegisterActivity fillRegister(String contact) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.name.setText("anand");
        ((Spinner) register.findViewById(R.id.regGender)).setSelection(0);
        register.dob.setText("14/02/1996");
        register.email.setText("anand@example.com");
        register.contact.setText(contact);
        register.password.setText("anand123");
        register.caste.setText("Mudaliyar");
        register.mothertongue.setText("Tamil");
        register.qualification.setText("M.Sc");
        register.job.setText("pharmacist");
        register.nativity.setText("erode");
        register.height.setText("5.9");
        return register;
    }

    @Test
    public void forgotPasswordShowsServerReply() {
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.forgotInfo)).setText("meena@example.com");
        forgot.findViewById(R.id.btnSend).performClick();
        // Each click shows the reply for the value just entered in forgotReply, replacing the
        // previous text.
        assertEquals("Your password has been sent to your registered contact number",
                ((TextView) forgot.findViewById(R.id.forgotReply)).getText().toString());
        ((EditText) forgot.findViewById(R.id.forgotInfo)).setText("nobody@example.com");
        forgot.findViewById(R.id.btnSend).performClick();
        assertEquals("No profile found for nobody@example.com", ((TextView) forgot.findViewById(R.id.forgotReply)).getText().toString());
    }

    @Test
    public void homeMenuEntriesOpenTheirScreens() {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.menugrid);
        // The grid holds 13 entries; position 4 opens the shortlist, and position 12 opens the
        // webview screen, with the page to show passed in its wview extra.
        assertEquals(13, grid.getAdapter().getCount());
        grid.performItemClick(null, 4, 4);
        assertEquals(ShortlistActivity.class.getName(), next(home).getComponent().getClassName());
        grid.performItemClick(null, 12, 12);
        Intent privacy = next(home);
        assertEquals(webview.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("wview"));
        // getView with no recycled view must still inflate a cell that holds item_text.
        assertNotNull(grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_text));
    }
}
