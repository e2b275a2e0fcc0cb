/*
 * Exercises the profile list screens against the stub server: matches, all profiles, sent and
 * received interests, shortlist, viewed and profile views, including the search and filter dialogs
 * of the bottom bar. Static helpers read the list. names joins the id text of every bound row, row
 * forces a layout so a holder exists at a position, and open builds a screen and polls until its
 * off-thread load leaves either an adapter or the no-result view. Tests sign in seeded users, act
 * on one screen and check the effect on another. One test holds the server's monitor to check that
 * screens stay usable while replies are delayed.
 */
package com.prirono.adimatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ProfilesTest extends AppTestBase {

    /** The names shown in the screen's profile list, in order. */
    static String names(Activity screen) {
        // Runs pending UI work first, so the adapter reflects the latest reply.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.list);
        StringBuilder names = new StringBuilder();
        // A hidden list or one without an adapter yields an empty string; otherwise the id texts
        // are comma-joined, for example "2 - Priya,4 - Lakshmi".
        for (int i = 0; list.getVisibility() == View.VISIBLE && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            names.append(names.length() == 0 ? "" : ",").append(((TextView) row(screen, i).findViewById(R.id.id)).getText());
        }
        return names.toString();
    }

    static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.list);
        // Exact 1080 by 4000 specs give the list enough height to bind the rows the tests use;
        // without a layout, findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The no-result state needs both conditions: the message is visible and the list is gone, not
     * merely hidden.
     */
    static boolean noResult(Activity screen) {
        return screen.findViewById(R.id.textnoresult).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.list).getVisibility() == View.GONE;
    }

    /** Starts a list screen and waits until it shows what its load (made off the UI thread) brought. */
    static <T extends Activity> T open(Class<T> type) {
        T screen = Robolectric.buildActivity(type).setup().get();
        waitFor(() -> loaded(screen));
        return screen;
    }

    /**
     * Either state a finished load can leave counts as loaded: an adapter set on the list, or the
     * no-result view.
     */
    static boolean loaded(Activity screen) {
        return noResult(screen) || ((RecyclerView) screen.findViewById(R.id.list)).getAdapter() != null;
    }

    private MainActivity2 matchesOf(String username, String password) {
        signIn(username, password);
        return open(MainActivity2.class);
    }

    @Test
    public void matchesShowOppositeGenderOfOwnCaste() {
        MainActivity2 matches = matchesOf("ravi@example.com", "ravi123");
        // Ravi's matches are the opposite gender of his own caste, and the people field of the
        // second row reads Widow.
        assertEquals("2 - Priya,4 - Lakshmi", names(matches));
        assertEquals("Widow", ((TextView) row(matches, 1).findViewById(R.id.people)).getText().toString());
        assertEquals("Ravi kumar", matches.Profilename.getText().toString());
        // Signing in as priya replaces the stored user, and pressing the floating button reloads
        // the list for her, giving the male matches.
        signIn("priya@example.com", "priya123");
        matches.findViewById(R.id.fab).performClick();
        waitFor(() -> names(matches).equals("1 - Ravi kumar,7 - Karthik"));
    }

    @Test
    public void searchShowsMatchesOrNoResult() {
        MainActivity2 matches = matchesOf("ravi@example.com", "ravi123");
        // Divorce with the first caste leaves only Meena; waiting until Priya's row is gone avoids
        // reading the list before the reply arrives.
        Dialog dialog = search(matches, R.id.maritalDivorce, 0);
        waitFor(() -> !names(matches).startsWith("2 -"));
        assertEquals("3 - Meena", names(matches));
        // Sending the search must also close its dialog.
        assertTrue(!dialog.isShowing());
        // Widow with caste index 2 matches nobody, so the screen must switch to the no-result
        // state.
        search(matches, R.id.maritalWidow, 2);
        waitFor(() -> noResult(matches));
    }

    /** Taps Search on the screen's bottom bar, picks a marital status and caste, and sends it. */
    static Dialog search(Activity screen, int marital, int caste) {
        screen.findViewById(R.id.search).performClick();
        // The dialog opened by the tap is taken as the latest dialog Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(marital)).setChecked(true);
        ((Spinner) dialog.findViewById(R.id.spinnerSubcastesearch)).setSelection(caste);
        dialog.findViewById(R.id.Oksearch).performClick();
        return dialog;
    }

    /** Taps Filter on the screen's bottom bar, picks a caste, and sends it. */
    static void filter(Activity screen, int caste) {
        screen.findViewById(R.id.filter).performClick();
        // The filter dialog is likewise the latest one shown, and its caste spinner sets the
        // filter.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnerCastedialog)).setSelection(caste);
        dialog.findViewById(R.id.Okfilter).performClick();
    }

    @Test
    public void filterByCaste() {
        MainActivity2 matches = matchesOf("ravi@example.com", "ravi123");
        // Caste index 2 keeps only Meena among ravi's candidates.
        filter(matches, 2);
        waitFor(() -> names(matches).equals("3 - Meena"));
    }

    @Test
    public void openingAProfileRecordsTheView() {
        MainActivity2 matches = matchesOf("ravi@example.com", "ravi123");
        // names idles the looper and binds the rows, so row 0 exists before it is clicked.
        names(matches);
        row(matches, 0).performClick();
        Intent open = next(matches);
        assertEquals(ProfileActivity.class.getName(), open.getComponent().getClassName());
        // The profile is built from the exact intent the list sent, so its extras carry the
        // selected user.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, open).setup().get();
        assertEquals("2 - priya", ((TextView) profile.findViewById(R.id.profileName)).getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.profileAge)).getText().toString().endsWith("born 21/06/1995"));
        // Opening the profile records a view: it appears in ravi's viewed list, and after priya
        // signs in, ravi appears in her profile views.
        waitFor(() -> names(open(ViewedActivity.class)).equals("2 - Priya"));
        signIn("priya@example.com", "priya123");
        assertEquals("1 - Ravi kumar", names(open(ProfileViewsActivity.class)));
    }

    @Test
    public void interestIsSeenBySenderAndReceiver() {
        MainActivity2 matches = matchesOf("ravi@example.com", "ravi123");
        // Before any interest has been sent, the sent list shows no result.
        assertTrue(noResult(open(InterestActivity.class)));
        // Row 1 is Lakshmi; the interest must appear in ravi's sent list and in Lakshmi's received
        // list.
        row(matches, 1).findViewById(R.id.interest).performClick();
        waitFor(() -> "Interest Send Success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4 - Lakshmi", names(open(InterestActivity.class)));
        signIn("lakshmi@example.com", "lakshmi123");
        assertEquals("1 - Ravi kumar", names(open(ReceivedinteActivity.class)));
    }

    @Test
    public void shortlistIsListed() {
        MainActivity2 matches = matchesOf("ravi@example.com", "ravi123");
        // Row 0 is Priya, who must then be the only shortlisted profile.
        row(matches, 0).findViewById(R.id.shortlist).performClick();
        waitFor(() -> "Add Shortlist Success".equals(ShadowToast.getTextOfLatestToast()));
        ShortlistActivity shortlist = open(ShortlistActivity.class);
        assertEquals("2 - Priya", names(shortlist));
        row(shortlist, 0).performClick();
        assertEquals(ProfileActivity.class.getName(), next(shortlist).getComponent().getClassName());
    }

    @Test
    public void allProfilesListsActiveOppositeGenderWithoutContact() {
        signIn("ravi@example.com", "ravi123");
        MainActivityAlluser all = Robolectric.buildActivity(MainActivityAlluser.class).setup().get();
        waitFor(() -> names(all).equals("2 - Priya,3 - Meena,4 - Lakshmi"));
        // The content field of an all-profiles row stays empty, so contact details are not shown
        // there.
        assertEquals("", ((TextView) row(all, 0).findViewById(R.id.content)).getText().toString());
        row(all, 1).performClick();
        // Clicking a row passes that user as JSON under USERDATA; row 1 is Meena.
        assertTrue(next(all).getStringExtra("USERDATA").contains("\"Name\":\"meena\""));
    }

    @Test
    public void allProfilesSearchAndFilter() {
        signIn("ravi@example.com", "ravi123");
        MainActivityAlluser all = Robolectric.buildActivity(MainActivityAlluser.class).setup().get();
        waitFor(() -> names(all).equals("2 - Priya,3 - Meena,4 - Lakshmi"));
        // Search and filter results replace each other rather than narrowing. Widow leaves
        // Lakshmi, caste 2 then gives Meena, and caste 4 gives no result.
        search(all, R.id.maritalWidow, 0);
        waitFor(() -> names(all).equals("4 - Lakshmi"));
        filter(all, 2);
        waitFor(() -> names(all).equals("3 - Meena"));
        filter(all, 4);
        waitFor(() -> noResult(all));
    }

    @Test
    public void listScreenSearchResultSendsInterestAndShortlist() {
        signIn("ravi@example.com", "ravi123");
        ShortlistActivity shortlist = open(ShortlistActivity.class);
        assertTrue(noResult(shortlist));
        // A search works on the shortlist screen even though its own list is empty, and the found
        // rows can send interest and a shortlist request.
        search(shortlist, R.id.maritalDivorce, 0);
        waitFor(() -> names(shortlist).equals("3 - Meena"));
        row(shortlist, 0).findViewById(R.id.interest).performClick();
        waitFor(() -> "Interest Send Success".equals(ShadowToast.getTextOfLatestToast()));
        row(shortlist, 0).findViewById(R.id.shortlist).performClick();
        waitFor(() -> "Add Shortlist Success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3 - Meena", names(open(InterestActivity.class)));
        assertEquals("3 - Meena", names(open(ShortlistActivity.class)));
        // Caste index 4 matches nobody, so the shortlist screen falls back to the no-result state.
        filter(shortlist, 4);
        waitFor(() -> noResult(shortlist));
    }

    @Test
    public void listScreenWithoutStoredUserGoesToLogin() {
        // With no stored user, the screen must send the user to login at once.
        InterestActivity interest = Robolectric.buildActivity(InterestActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(interest).getComponent().getClassName());
        assertNull(stored());
        MainActivity2.userinfo = null; // as in a new process, after a log-out
        // With both the static copy and the preference empty, matches must redirect to login as
        // well.
        MainActivity2 matches = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(matches).getComponent().getClassName());
    }

    @Test
    public void listScreensStayUsableWhileTheServerIsSlow() throws Exception {
        signIn("ravi@example.com", "ravi123");
        // The server's monitor is held for six seconds, so every screen below is created before
        // any reply can arrive.
        Thread hold = holdServer(6000);
        List<Activity> screens = new ArrayList<>();
        for (Class<? extends Activity> type : Arrays.asList(MainActivity2.class, InterestActivity.class,
                ReceivedinteActivity.class, ShortlistActivity.class, ViewedActivity.class, ProfileViewsActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            // Each screen must finish setup with its list not yet loaded, which shows the load
            // does not block the UI thread.
            assertFalse(type.getSimpleName() + " waited for the server", loaded(screen));
            screens.add(screen);
        }
        // a filter answer that holds no list, before any list was shown
        ((ShortlistActivity) screens.get(3)).filtersuccess(null);
        ((ViewedActivity) screens.get(4)).filtersuccess(null);
        ((ProfileViewsActivity) screens.get(5)).searchsuccess(null);
        // Each of the null answers above must leave its screen in the no-result state.
        assertTrue(noResult(screens.get(3)) && noResult(screens.get(4)) && noResult(screens.get(5)));
        ((ProfileViewsActivity) screens.get(5)).showProgress(true);
        // showProgress(true) must show the spinner and remove the list from layout.
        assertEquals(View.VISIBLE, screens.get(5).findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, screens.get(5).findViewById(R.id.list).getVisibility());
        // Once the hold ends, the pending matches load must finish with the usual two names.
        hold.join();
        waitFor(() -> names(screens.get(0)).equals("2 - Priya,4 - Lakshmi"));
    }

    /** Keeps the stub server from answering for a while, as a slow network would; returns the thread that holds it. */
    private static Thread holdServer(long millis) throws InterruptedException {
        // The latch makes the caller wait until the thread actually owns the server's monitor, so
        // the hold is in place before holdServer returns.
        CountDownLatch held = new CountDownLatch(1);
        Thread hold = new Thread(() -> {
            // Locks the shared server object for the requested time.
            synchronized (server) {
                held.countDown();
                try {
                    Thread.sleep(millis);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the interruption is not lost when the thread
                    // ends.
                    Thread.currentThread().interrupt();
                }
            }
        });
        hold.start();
        held.await();
        return hold;
    }
}
