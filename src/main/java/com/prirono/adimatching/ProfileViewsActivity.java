/*
 * Shows the profiles returned by the profile-views request for the signed-in user in a
 * RecyclerView, with a navigation drawer and dialogs for filtering and searching. selectExistAll
 * parses the stored "userinfo" JSON into the static userinfo array, fetches rows on a worker
 * thread, and builds a ProfileAdapter on the UI thread. The filter and search dialogs read that
 * user's gender, so selectExistAll must have parsed a non-empty array before they run.
 * filtersuccess and searchsuccess take a User array and rebuild the same list, or show the
 * no-result views. Drawer items open other screens, log out, or send a deactivation request, and
 * updateDeactiveSuccess clears preferences and returns to login.
 */
package com.prirono.adimatching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyLog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prirono.adimatching.adapter.ProfileAdapter;
import com.prirono.adimatching.api.ResponseInfo;
import com.prirono.adimatching.api.Shortlist;
import com.prirono.adimatching.api.User;
import com.prirono.adimatching.api.searcharray;
import com.prirono.adimatching.service.ServiceCall;
import com.prirono.adimatching.utils.BaseActivity;
import com.prirono.adimatching.utils.FButton;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receives drawer menu taps through onNavigationItemSelected. Each branch that leaves the screen
 * finishes this activity, so it does not stay on the back stack.
 */
public class ProfileViewsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private RecyclerView recyclerView;
    private ProfileAdapter adapter;
    /**
     * Reads and writes dates as day/month/year with a 24-hour time of day.
     */
    public static Gson gsondate = new GsonBuilder().setDateFormat("dd/MM/yyyy HH:mm:ss").create();
    /**
     * Date-only converter. It parses the profile-views output and serializes a tapped user into
     * the USERDATA extra, so both sides use the day/month/year pattern.
     */
    public static Gson gsondateonly = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
    /**
     * Parsed from the "userinfo" preference by selectExistAll. Element 0 is treated as the
     * signed-in user by the dialogs and the deactivate item, and they fail on a null or empty
     * array.
     */
    public static User[] userinfo;
    private DrawerLayout mDrawerLayout;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Assigned in onCreate and read by selectExistAll, so the first load must run after it is set.
     */
    private static SharedPreferences settings;
    /**
     * Same view as the list; showProgress fades it out while progressmainView fades in.
     */
    private View mainView;
    private View progressmainView;
    /***************Filter Fields*******************/
    public Spinner MotherTongue, Caste, AgeFrom, AgeTo;
    /***************Search Fields*******************/
    public Spinner Education, Income;
    /**
     * Set only inside the search dialog's Ok handler, from that dialog's layout.
     */
    public RadioGroup MaritalStatus;
    public Spinner State, SubCaste;
    boolean foundOne = false;
    private User userlist;
    public TextView Profilename;
    public SimpleDraweeView imageview;
    public TextView emailshow;
    private Bitmap bitmap;
    boolean doubleBackToExitPressedOnce = false;
    private String imageurl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_shortlist);

        // Lets the request bodies that ServiceCall writes on the main thread through: blocking
        // I/O there is not rejected by the thread checks.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Must come before selectExistAll on the next lines, which reads this field.
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        recyclerView = findViewById(R.id.list);
        // Aliases the list, so the progress toggle hides and shows the RecyclerView itself.
        mainView = recyclerView;
        progressmainView = findViewById(R.id.progress);
        // May open LoginActivity and finish this activity when no stored user exists. In that case
        // the rest of onCreate still runs on a finishing activity.
        selectExistAll();
        new BaseActivity(this);

        FloatingActionButton fab = findViewById(R.id.fab);
        // Reloads from the server on each tap. Taps that come close together each start their own
        // thread.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectExistAll();
            }
        });
    }



    /*
      * Back press
      */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // A back press with the drawer open only closes it; a second press leaves the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /*
    * Navigation bar selection
    */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.nav_profile) {
            Intent register = new Intent(this, ProfileUpdate.class);
            startActivity(register);
            finish();
        } else if (id == R.id.nav_imageupload) {
            Intent register = new Intent(this, ImageUploadActivity.class);
            startActivity(register);
            finish();
        } else if (id == R.id.nav_email) {
            Intent register = new Intent(this, EmailActivity.class);
            startActivity(register);
            finish();
        } else if (id == R.id.nav_send) {
            // Sends a User holding only the signed-in Id and Active set to -1, wrapped in a
            // one-element list, as the deactivation request.
            User user = new User();
            user.Id = userinfo[0].Id;
            user.Active = -1;
            ArrayList<User> users = new ArrayList<>();
            users.add(user);
            ServiceCall.updateDeactivate(this, users);
        } else if (id == R.id.nav_logout) {
            // Clears every entry in the preferences that splashscreen.getSettings() returns, not
            // the settings field read by selectExistAll, before opening the login screen.
            SharedPreferences.Editor editor = splashscreen.getSettings().edit();
            editor.clear();
            editor.apply();
            Intent register = new Intent(this, LoginActivity.class);
            startActivity(register);
            finish();
        }
        // Runs for every item, including those that have just called finish. Returning true marks
        // the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /*
    * Search the filter
    */
    public void showFilterdialog() {
        // Inflated with a null parent, so the dialog's builder supplies the layout context.
        final View dialogView = getLayoutInflater().inflate(R.layout.filterdialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.app_name);
        dialogBuilder.setView(dialogView);
        // Back and outside taps do not close it, so only the Ok and Close buttons dismiss it.
        dialogBuilder.setCancelable(false);
        FButton Ok = dialogView.findViewById(R.id.Okfilter);
        FButton Close = dialogView.findViewById(R.id.Closefilter);
        final Dialog dialog = dialogBuilder.create();
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One criteria object is sent, holding the four dialog choices, the user's gender,
                // and "Any" for every field this dialog lacks.
                searcharray searchobj = new searcharray();
                // Looked up at click time and stored in the public fields, replacing whatever the
                // search dialog stored there earlier.
                MotherTongue = dialogView.findViewById(R.id.spinnerMotherTonguedialog);
                Caste = dialogView.findViewById(R.id.spinnerCastedialog);
                AgeFrom = dialogView.findViewById(R.id.spinnerFromdialog);
                AgeTo = dialogView.findViewById(R.id.spinnerTodialog);
                // Each value is the selected spinner entry's text exactly as the adapter shows it.
                searchobj.Caste = Caste.getSelectedItem().toString();
                searchobj.MotherTongue = MotherTongue.getSelectedItem().toString();
                searchobj.FromAge = AgeFrom.getSelectedItem().toString();
                searchobj.ToAge = AgeTo.getSelectedItem().toString();
                searchobj.Gender = userinfo[0].Gender;
                searchobj.MaritalStatus = "Any";
                searchobj.Education = "Any";
                searchobj.Income = "Any";
                searchobj.Profession = "Any";
                searchobj.Nativity = "Any";
                searchobj.SubCaste = "Any";
                // A fixed-size one-element list wrapping searchobj.
                List<searcharray> listsearch = Arrays.asList(searchobj);
                // The literal "One" is passed through as given, alongside the criteria list.
                ServiceCall.filter(ProfileViewsActivity.this, listsearch, "One");
                dialog.dismiss();
            }
        });

        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
   * Search the all
   */
    public void showSearchdialog() {
        final View dialogView = getLayoutInflater().inflate(R.layout.searchdialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.app_name);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        FButton Ok = dialogView.findViewById(R.id.Oksearch);
        FButton Close = dialogView.findViewById(R.id.Closesearch);
        final Dialog dialog = dialogBuilder.create();
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searcharray searchobj = new searcharray();
                // The ids on the next lines resolve inside searchdialog's layout, even where the
                // same ids also appear in the filter layout.
                MaritalStatus = dialogView.findViewById(R.id.MaritalStatusSearch);
                Education = dialogView.findViewById(R.id.spinnerQualification);
                Income = dialogView.findViewById(R.id.spinnerIncome);
                // Caste comes from the subcaste spinner in this layout, while the SubCaste field
                // stays "Any".
                Caste = dialogView.findViewById(R.id.spinnerSubcastesearch);
                MotherTongue = dialogView.findViewById(R.id.spinnerMotherTonguedialog);
                AgeFrom = dialogView.findViewById(R.id.spinnerFromdialog);
                AgeTo = dialogView.findViewById(R.id.spinnerTodialog);
                // The marital status that is sent is the text of the button checked at the moment
                // Ok is tapped.
                int radioID = MaritalStatus.getCheckedRadioButtonId();
                RadioButton radioButton = dialogView.findViewById(radioID);
                searchobj.MaritalStatus = radioButton.getText().toString();
                // Registered after that value has been read and just before the dialog closes. It
                // only changes searchobj on later check changes, which come after the request is
                // sent.
                MaritalStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {

                        RadioButton radioButtoncheck = findViewById(i);
                        Toast.makeText(getBaseContext(), radioButtoncheck.getText().toString(), Toast.LENGTH_SHORT).show();
                        searchobj.MaritalStatus = radioButtoncheck.getText().toString();
                    }
                });
                searchobj.Education = Education.getSelectedItem().toString();
                searchobj.Profession = "Any";
                searchobj.Nativity = "Any";
                searchobj.Income = Income.getSelectedItem().toString();
                searchobj.Caste = Caste.getSelectedItem().toString();
                searchobj.MotherTongue = MotherTongue.getSelectedItem().toString();
                searchobj.FromAge = AgeFrom.getSelectedItem().toString();
                searchobj.ToAge = AgeTo.getSelectedItem().toString();
                // Gender is taken from the signed-in user, not from the dialog.
                searchobj.Gender = userinfo[0].Gender;
                searchobj.SubCaste = "Any";
                List<searcharray> listsearch = Arrays.asList(searchobj);
                ServiceCall.search(ProfileViewsActivity.this, listsearch, "One");
                dialog.dismiss();
            }
        });

        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
         * Select all data in the recycle view
         */
    public boolean selectExistAll() {

        // Requires the key to be present and its value non-null. Otherwise the user is sent to
        // login.
        if (settings.contains("userinfo") && (settings.getString("userinfo", null) != null)) {
            Gson gsonuser = new Gson();
            // The preference holds a JSON array of users. Element 0 is read below as the signed-in
            // user's Id and Gender.
            userinfo = gsonuser.fromJson(settings.getString("userinfo", null), User[].class);
            if (userinfo != null) {

                // Fetched off the UI thread and shown on it. The floating button runs this whole
                // load again, rebuilding the adapter each time.
                new Thread(() -> {
                // Runs on the worker thread, so the network call does not block the UI. Its result
                // is captured for the UI-thread block.
                ResponseInfo responseInfo = ServiceCall.profileviews(userinfo[0].Id, userinfo[0].Gender);
                runOnUiThread(() -> {
                // A null response or one flagged as an error skips all view changes.
                if (responseInfo != null && !responseInfo.getIsError()) {
                    User[] visiblelistarray = gsondateonly.fromJson(responseInfo.getOutput(), User[].class);
                    List<User> users = Arrays.asList(visiblelistarray);
                    /*recycle view initialize*/
                    ImageView imageviewnoresult = findViewById(R.id.imagenoresult);
                    TextView text = findViewById(R.id.textnoresult);
                    // Looked up again so the field points at the current list view before the
                    // adapter is swapped.
                    recyclerView = findViewById(R.id.list);
                    // An empty array shows the no-result image and text and hides the list,
                    // instead of showing an empty adapter.
                    if (users.size() != 0) {
                        imageviewnoresult.setVisibility(View.GONE);
                        text.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        /*Initial call for the recycle view*/
                        adapter = new ProfileAdapter(ProfileViewsActivity.this, users) {
                            @Override
                            public void onClicked(User user) {
                                VolleyLog.d(VolleyLog.TAG, "Datas: " + user);
                                String userdata = gsondateonly.toJson(user);
                                Intent intentprofession = new Intent(ProfileViewsActivity.this, ProfileActivity.class);
                                intentprofession.putExtra("USERDATA", userdata);
                                startActivity(intentprofession);
                                finish();
                            }

                            // Left empty for profile views, while filter and search results
                            // forward this to sendInterest.
                            @Override
                            public void onInterestClicked(User user) {

                            }

                            // Left empty here, unlike the filter and search lists, which call
                            // addShortlist.
                            @Override
                            public void onShortlistClicked(User user) {

                            }

                        };
                        recyclerView.setAdapter(adapter);
                    } else {
                        imageviewnoresult.setVisibility(View.VISIBLE);
                        text.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                });
                }).start();
                // True once the request has started, whether or not any rows come back.
                return true;
            }
        } else {

            Intent Login = new Intent(this, LoginActivity.class);
            startActivity(Login);
            finish();

        }

        // Reached after the login redirect or when the stored user JSON parses to null. A request
        // that fails or reports an error leaves the list as it was.
        return false;
    }



    /**
     * Shows the progress UI and hides the main view.
     */
    public void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set before the fade starts. The end listener sets it again once the
            // animation ends, so the final state holds.
            mainView.setVisibility(show ? View.GONE : View.VISIBLE);
            mainView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mainView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });


            progressmainView.setVisibility(show ? View.VISIBLE : View.GONE);
            // Mirrors the main view: progress fades to 1 when shown and to 0 when hidden.
            progressmainView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressmainView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressmainView.setVisibility(show ? View.VISIBLE : View.GONE);
            mainView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Displays a short toast message for the user.
     */

    void showToast(CharSequence message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both a null array and an empty array end in the no-result state. Only a non-empty array
     * builds a new adapter.
     */
    public void filtersuccess(User[] filter) {
        ImageView imageviewnoresult = findViewById(R.id.imagenoresult);
        TextView text = findViewById(R.id.textnoresult);
        if (filter != null) {
            List<User> users = Arrays.asList(filter);
            /*recycle view initialize*/
            recyclerView = findViewById(R.id.list);
            if (users.size() != 0) {
                imageviewnoresult.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

            /*Initial call for the recycle view*/
                adapter = new ProfileAdapter(ProfileViewsActivity.this, users) {
                    @Override
                    public void onClicked(User user) {
                        VolleyLog.d(VolleyLog.TAG, "Datas: " + user);
                        String userdata = gsondateonly.toJson(user);
                        Intent intentprofession = new Intent(ProfileViewsActivity.this, ProfileActivity.class);
                        intentprofession.putExtra("USERDATA", userdata);
                        startActivity(intentprofession);
                        finish();
                    }

                    @Override
                    public void onInterestClicked(User user) {
                        sendInterest(user);
                    }

                    @Override
                    public void onShortlistClicked(User user) {
                        addShortlist(user);
                    }

                };
                recyclerView.setAdapter(adapter);
            } else {
                imageviewnoresult.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            imageviewnoresult.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as filtersuccess, applied to search results.
     */
    public void searchsuccess(User[] search) {
        ImageView imageviewnoresult = findViewById(R.id.imagenoresult);
        TextView text = findViewById(R.id.textnoresult);
        if (search != null) {
            List<User> users = Arrays.asList(search);
            /*recycle view initialize*/
            recyclerView = findViewById(R.id.list);
            if (users.size() != 0) {
                imageviewnoresult.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

            /*Initial call for the recycle view*/
                adapter = new ProfileAdapter(ProfileViewsActivity.this, users) {
                    @Override
                    public void onClicked(User user) {
                        VolleyLog.d(VolleyLog.TAG, "Datas: " + user);
                        String userdata = gsondateonly.toJson(user);
                        Intent intentprofession = new Intent(ProfileViewsActivity.this, ProfileActivity.class);
                        intentprofession.putExtra("USERDATA", userdata);
                        startActivity(intentprofession);
                        finish();
                    }

                    @Override
                    public void onInterestClicked(User user) {
                        sendInterest(user);
                    }

                    @Override
                    public void onShortlistClicked(User user) {
                        addShortlist(user);
                    }

                };
                recyclerView.setAdapter(adapter);
            } else {
                imageviewnoresult.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            imageviewnoresult.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /*
      * Account deactivation message box
      */
    public void updateDeactiveSuccess() {
        final View dialogView = getLayoutInflater().inflate(R.layout.deactivedialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.app_name);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        FButton Ok = dialogView.findViewById(R.id.Ok);
        FButton Close = dialogView.findViewById(R.id.Close);
        // Both buttons below do the same thing, so either choice ends the session.
        final Dialog alertDialog = dialogBuilder.create();

        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
                SharedPreferences.Editor editor = splashscreen.getSettings().edit();
                editor.clear();
                // commit writes synchronously, so the cleared preferences are stored before
                // LoginActivity starts. The drawer logout uses apply instead.
                editor.commit();
                Intent Login = new Intent(ProfileViewsActivity.this, LoginActivity.class);
                startActivity(Login);
                finish();

            }
        });
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Identical to Ok: dismiss, clear all preferences, then go to login.
                alertDialog.dismiss();
                SharedPreferences.Editor editor = splashscreen.getSettings().edit();
                editor.clear();
                editor.commit();
                Intent Login = new Intent(ProfileViewsActivity.this, LoginActivity.class);
                startActivity(Login);
                finish();
            }
        });
        alertDialog.show();
    }


    /*
     * Convert first letter Capital
     */
    private String Capital(String text) {
        // Upper-cases the first character and lower-cases the rest, so "hELLO" becomes "Hello".
        // The input needs at least one character, because substring(0, 1) throws on an empty
        // string.
        text = text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
        return text;
    }

    /**
     * Add new interest list into database
     *
     * @param user the user value information
     */
    public void sendInterest(User user) {
        Shortlist shortlistobj = new Shortlist();
        // The sender Id comes from splashscreen.userinfo, not from this class's userinfo array.
        shortlistobj.Userrefid = splashscreen.userinfo[0].Id;
        shortlistobj.Shortuserid = user.Id;
        // Active is set to 1, the same value addShortlist sends.
        shortlistobj.Active = 1;
        ServiceCall.addInterest(shortlistobj, ProfileViewsActivity.this);
    }

    /**
     * Add new shortlist list into database
     *
     * @param user the user value information
     */
    public void addShortlist(User user) {
        Shortlist shortlistobj = new Shortlist();
        shortlistobj.Userrefid = splashscreen.userinfo[0].Id;
        shortlistobj.Shortuserid = user.Id;
        shortlistobj.Active = 1;
        // Same request body as sendInterest, sent to a different ServiceCall endpoint.
        ServiceCall.addShortlist(shortlistobj, ProfileViewsActivity.this);
    }



    /*
     * Download an image in an Async Task
     */
    public class DownloadImageFromInternet extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownloadImageFromInternet(ImageView imageView) {
            this.imageView = imageView;
            // The toast is shown on construction, so the task has to be created on a thread that
            // can show toasts.
            Toast.makeText(getApplicationContext(), "Please wait, it may take a few minute...", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL argument is used, and any further ones are ignored.
            String imageURL = urls[0];
            Bitmap bimage = null;
            try {
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream in = new URL(imageURL).openStream()) {
                    bimage = BitmapFactory.decodeStream(in);
                }

            } catch (Exception e) {
                Log.e("Error Message", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return bimage;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result from a failed download is passed straight to the ImageView.
            imageView.setImageBitmap(result);
        }
    }

}
