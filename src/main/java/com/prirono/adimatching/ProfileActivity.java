/*
 * Shows one profile. The user arrives as JSON in the extra USERDATA and is parsed with
 * ServiceCall.gsondateonly. Its id, name, age and birth date, qualification, job, nativity,
 * contact number and first image then fill the views.
 */
package com.prirono.adimatching;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prirono.adimatching.api.User;
import com.prirono.adimatching.service.ServiceCall;
import com.prirono.adimatching.utils.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shows one profile, handed in the extra USERDATA as JSON with dd/MM/yyyy dates.
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        new BaseActivity(this);
        // Must be parsed with the same Gson that wrote it, so the dates read back correctly.
        User user = ServiceCall.gsondateonly.fromJson(getIntent().getStringExtra("USERDATA"), User.class);
        ((TextView) findViewById(R.id.profileName)).setText(user.Id + " - " + user.Name);
        // Without a DOB the age view keeps its layout text.
        if (user.DOB != null) {
            Calendar dob = Calendar.getInstance();
            dob.setTime(user.DOB);
            Calendar today = Calendar.getInstance();
            // Age is the year difference, less one while this year's birthday has not yet come,
            // e.g. born 20 Dec 1990 and today 1 Mar 2024 gives 2024 - 1990 = 34, then 33.
            int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            ((TextView) findViewById(R.id.profileAge)).setText(age + " Yrs, born " + new SimpleDateFormat("dd/MM/yyyy").format(user.DOB));
        }
        ((TextView) findViewById(R.id.profileEducation)).setText(user.Qualification);
        ((TextView) findViewById(R.id.profileJob)).setText(user.Job);
        ((TextView) findViewById(R.id.profilePlace)).setText(user.Nativity);
        ((TextView) findViewById(R.id.profileContact)).setText(user.ContactNumber);
        if (user.imageDetails != null && !user.imageDetails.isEmpty()) {
            // Only the first image is shown.
            String url = user.imageDetails.get(0).ImageUrl;
            ((SimpleDraweeView) findViewById(R.id.profileImage)).setImageURI(Uri.parse(ServiceCall.Imageviewpath + (url.startsWith("/") ? "" : "/") + url));
        }
    }
}
