/*
 * Checks account actions reached from the navigation drawer and from the Packages screen against
 * the stub server. Deactivating or logging out must start LoginActivity and clear the stored user.
 * Booking a package must offer payment when no subscription exists and ask for confirmation when
 * one does. The privacy and about pages must show their content. Each test signs in a seeded user,
 * builds the screen under Robolectric and polls the main looper while replies arrive.
 */
package com.prirono.adimatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTestBase {

    /**
     * Fires the drawer menu item with the given id directly on the menu, without opening the
     * drawer.
     */
    private static void drawer(Activity screen, int item) {
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void deactivateFromMatchesEndsTheAccount() {
        signIn("ravi@example.com", "ravi123");
        MainActivity2 matches = Robolectric.buildActivity(MainActivity2.class).setup().get();
        drawer(matches, R.id.nav_send);
        // The confirmation dialog appears asynchronously, so the test polls until its Ok button
        // exists before pressing it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.Ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.Ok).performClick();
        assertEquals(LoginActivity.class.getName(), next(matches).getComponent().getClassName());
        assertNull(stored());
        // Signing the same user in again still leaves nothing stored, which shows the deactivated
        // account can no longer log in.
        signIn("ravi@example.com", "ravi123");
        assertNull(stored());
    }

    @Test
    public void deactivateFromAListScreenReachesItsDialog() {
        signIn("priya@example.com", "priya123");
        ShortlistActivity shortlist = Robolectric.buildActivity(ShortlistActivity.class).setup().get();
        drawer(shortlist, R.id.nav_send);
        // On this list screen the confirming button of the deactivate dialog is Close rather than
        // Ok.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.Close) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.Close).performClick();
        assertEquals(LoginActivity.class.getName(), next(shortlist).getComponent().getClassName());
        assertNull(stored());
    }

    @Test
    public void logOutClearsTheStoredUser() {
        signIn("priya@example.com", "priya123");
        ViewedActivity viewed = Robolectric.buildActivity(ViewedActivity.class).setup().get();
        drawer(viewed, R.id.nav_logout);
        assertEquals(LoginActivity.class.getName(), next(viewed).getComponent().getClassName());
        assertNull(stored());
        assertTrue(viewed.isFinishing());
    }

    /** Opens Packages, waits for the subscription check and presses Book and Continue on a page. */
    private Packages book(int button) {
        Packages packages = Robolectric.buildActivity(Packages.class).setup().get();
        Dialog checking = ShadowDialog.getLatestDialog();
        // The progress dialog captured right after creation belongs to the subscription check;
        // once it is dismissed, idling applies the result before the button is pressed.
        waitFor(() -> !checking.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        packages.findViewById(button).performClick();
        // Confirms the booking prompt, then idles again so the follow-up dialog is in place when
        // book returns.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return packages;
    }

    @Test
    public void packagesWithoutSubscriptionOfferPaymentAndDoNotFreeze() {
        signIn("ravi@example.com", "ravi123");
        Packages packages = book(R.id.btn_silver);
        // This user has no subscription, so getsub is null and the next dialog lists payment
        // options; picking the first must close the latest dialog rather than leave the screen
        // blocked.
        assertNull(packages.getsub());
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Online Payment", options.getListView().getAdapter().getItem(0));
        shadowOf(options).clickOnItem(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void packagesWithSubscriptionAskFirst() {
        signIn("priya@example.com", "priya123");
        Packages packages = book(R.id.btn_gold);
        assertNotNull(packages.getsub());
        // This user's subscription carries user ref id 2, and pressing Book asks whether to
        // subscribe again.
        assertEquals(Integer.valueOf(2), packages.getsub().user_refid);
        assertEquals("You already have an active package. Do you want to subscribe again?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void informationPages() throws Exception {
        WebView privacy = Robolectric.buildActivity(webview.class,
                new Intent().putExtra("wview", "privacy")).setup().get().findViewById(R.id.webView);
        assertEquals("file:///android_asset/privacypolicy.html", shadowOf(privacy).getLastLoadedUrl());
        // Reads the bundled asset directly to confirm that the page the WebView loaded really
        // holds the policy text.
        assertTrue(new String(privacy.getContext().getAssets().open("privacypolicy.html").readAllBytes()).contains("Privacy Policy"));
        aboutus about = Robolectric.buildActivity(aboutus.class).setup().get();
        // The about text is read from the first child of the activity's content frame.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Adi Matching helps families"));
    }
}
