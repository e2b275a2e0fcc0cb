/*
 * Drives the profile-editing screens against the stub server. The edit menu must open each section
 * page, and every section page must save typed values into the stored user JSON. Bad dates and an
 * empty job must be refused without changing the server's record. A changed email must become
 * usable for sign-in, and a picked photo must be uploaded and served back at its stored URL. The
 * save helper types into one child of a section page's fields layout, presses Save and waits for
 * the resulting toast.
 */
package com.prirono.adimatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prirono.adimatching.api.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.URL;

public class EditProfileTest extends AppTestBase {

    /**
     * The stored preference holds a JSON array of users, and the signed-in user is its first
     * element.
     */
    static User storedUser() {
        return new Gson().fromJson(stored(), User[].class)[0];
    }

    /** Opens a section page, types text into its field at index, saves and waits for the reply. */
    private SectionActivity save(Class<? extends SectionActivity> page, int index, String text) {
        SectionActivity section = Robolectric.buildActivity(page).setup().get();
        ((EditText) ((LinearLayout) section.findViewById(R.id.fields)).getChildAt(index)).setText(text);
        // Clearing earlier toasts lets the wait below see this save's message rather than one left
        // over from before.
        ShadowToast.reset();
        section.findViewById(R.id.btnSave).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return section;
    }

    @Test
    public void editMenuOpensEachSectionPage() {
        signIn("ravi@example.com", "ravi123");
        ProfileUpdate menu = Robolectric.buildActivity(ProfileUpdate.class).setup().get();
        RecyclerView list = menu.findViewById(R.id.list);
        // The RecyclerView creates row holders only after measure and layout; a 1080 by 4000
        // layout gives room for position 5, the row that opens the horoscope page.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(HoroscopeActivity.class.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void everySectionPageSavesUnderItsPageName() {
        signIn("ravi@example.com", "ravi123");
        // The index picks a child of the fields layout; for example, index 0 of the physical page
        // takes the height "6.1", which later reads back as user.Heigth.
        SectionActivity physical = save(PhysicalActivity.class, 0, "6.1");
        assertEquals("Physical details saved", ShadowToast.getTextOfLatestToast());
        assertEquals("6.1", ((EditText) ((LinearLayout) physical.findViewById(R.id.fields)).getChildAt(0)).getText().toString());
        // Dates are typed as dd/MM/yyyy, so 01/02/1991 comes back as a DOB of 1991-02-01 in the
        // check below.
        save(PersonalActivity.class, 1, "01/02/1991");
        save(EducationActivity.class, 2, "architect");
        save(AstroActivity.class, 0, "Thiruvathirai");
        save(CommunicationActivity.class, 4, "Kerala");
        save(HoroscopeActivity.class, 13, "Guru");
        save(PartnerActivity.class, 7, "Pillai");
        User user = storedUser();
        assertEquals("6.1", user.Heigth);
        assertEquals("1991-02-01", new java.sql.Date(user.DOB.getTime()).toString());
        assertEquals("architect", user.Job);
        assertEquals("Thiruvathirai", user.astrologyDetails.get(0).Star);
        assertEquals("Kerala", user.State);
        assertEquals("Guru", user.R2);
        assertEquals("Pillai", user.Caste2);
        // No save touched Name, so it must keep its seeded value: each page may change only its
        // own fields.
        assertEquals("ravi kumar", user.Name);
    }

    @Test
    public void sectionPagesRefuseBadDateAndEmptyJob() {
        signIn("ravi@example.com", "ravi123");
        // An ISO-formatted date and 31/02/1996, a day February never has, must both be refused
        // with the format warning.
        save(PersonalActivity.class, 1, "1991-02-01");
        assertEquals("Enter dates as dd/MM/yyyy", ShadowToast.getTextOfLatestToast());
        save(PersonalActivity.class, 1, "31/02/1996");
        assertEquals("Enter dates as dd/MM/yyyy", ShadowToast.getTextOfLatestToast());
        save(EducationActivity.class, 2, "");
        assertEquals("Enter your Job", ShadowToast.getTextOfLatestToast());
        // Signing in again reloads the user from the server; DOB and Job still hold their seeded
        // values, so none of the refused saves reached it.
        signIn("ravi@example.com", "ravi123");
        assertEquals("1992-04-10", new java.sql.Date(storedUser().DOB.getTime()).toString());
        assertEquals("engineer", storedUser().Job);
    }

    @Test
    public void changeEmail() {
        signIn("ravi@example.com", "ravi123");
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class).setup().get();
        ((EditText) email.findViewById(R.id.newEmail)).setText("ravi.kumar@example.com");
        email.findViewById(R.id.btnSave).performClick();
        waitFor(() -> "Email saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ravi.kumar@example.com", ((TextView) email.findViewById(R.id.currentEmail)).getText().toString());
        assertEquals("ravi.kumar@example.com", storedUser().Email);
        // Signing in under the new address works only if the server stored the change.
        signIn("ravi.kumar@example.com", "ravi123");
        assertTrue(stored().contains("ravi.kumar@example.com"));
    }

    @Test
    public void uploadPhoto() throws Exception {
        signIn("ravi@example.com", "ravi123");
        Activity upload = Robolectric.buildActivity(ImageUploadActivity.class).setup().get();
        upload.findViewById(R.id.btnChoose).performClick();
        // The choose button starts a chooser for a result, and the actual pick intent is wrapped
        // in its EXTRA_INTENT extra.
        Intent chooser = shadowOf(upload).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri photo = Uri.parse("content://media/external/images/77");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        // Registers these eight bytes as the content of the picked uri, so the upload has data to
        // read.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(bytes));
        // Delivering the pick as the chooser's result is what starts the upload.
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor(() -> "Photo updated".equals(ShadowToast.getTextOfLatestToast()));
        String url = storedUser().imageDetails.get(0).ImageUrl;
        assertTrue(url.startsWith("/uploads/"));
        // Fetches the file back from the stub server at the stored path; its length must equal the
        // eight bytes sent.
        assertEquals(bytes.length, new URL("http://" + System.getProperty("adimatching.server") + url).openStream().readAllBytes().length);
    }
}
