/*
 * Lists the profiles returned for the signed-in user and lets that user search, filter, open a
 * profile, change screens from the drawer, log out or deactivate. selectExistAll parses the stored
 * user array from the default SharedPreferences into the static userinfo. It then sends
 * userinfo[0].Id and Gender to ServiceCall.selectInterestprofiles on a worker thread and fills the
 * RecyclerView with a ProfileAdapter on the UI thread, or shows a no-result image and text. The
 * filter and search dialogs, and the deactivate item, also read userinfo[0], so they need a
 * successful load first. filtersuccess and searchsuccess redraw the same list from a users array.
 */
package com.prirono.adimatching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterestActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Both parsers are shared statically. gsondate reads dates with a time of day, while
     * gsondateonly reads and writes plain dd/MM/yyyy dates and handles every profile list and
     * every user passed on to ProfileActivity.
     */
    public static Gson gsondate = new GsonBuilder().setDateFormat("dd/MM/yyyy HH:mm:ss").create();
    public static Gson gsondateonly = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
    /**
     * Set in onCreate before selectExistAll first runs; selectExistAll reads it at once and would
     * fail if it were still null.
     */
    private static SharedPreferences settings = null;
    /**
     * Rebound from the open dialog's view on each OK tap, so they point at the views of the last
     * dialog used rather than at this activity's layout.
     */
    public Spinner MotherTongue, Caste, Income, Education, AgeFrom, AgeTo, State, SubCaste;
    public RadioGroup MaritalStatus;
    /**
     * Replaced on every selectExistAll call; element 0 is taken as the signed-in user by the
     * worker thread, both dialogs and the deactivate item.
     */
    public static User[] userinfo;
    SwipeRefreshLayout mSwipeRefreshLayout;
    public TextView Profilename, emailshow;
    public SimpleDraweeView imageview;
    private RecyclerView recyclerView;
    private View progressmainView, mainView;
    private ProfileAdapter adapter;
    private User userlist;

    boolean foundOne = false;
    boolean doubleBackToExitPressedOnce = false;

    private Bitmap bitmap;
    private String imageurl = null;
    private DrawerLayout mDrawerLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_interest);
            // permitAll lifts every StrictMode check for the main thread, on which ServiceCall
            // writes the request bodies of the search and filter dialogs.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // Set up the shared preferences
            settings = PreferenceManager.getDefaultSharedPreferences(this);
            recyclerView = findViewById(R.id.list);
            // The list itself is the view that showProgress fades out, so hiding "main" content
            // hides the profiles.
            mainView = recyclerView;
            progressmainView = findViewById(R.id.progress);
            // First load of the list; the floating button below repeats the same stored-user check
            // and network fetch on each tap.
            selectExistAll();
            new BaseActivity(this);
            FloatingActionButton fab = findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectExistAll();
                }
            });

    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each navigation target finishes this activity, so back from the new screen does not
        // return here.
        if (id == R.id.nav_profile) {
            Intent i = new Intent(InterestActivity.this, ProfileUpdate.class);
            startActivity(i);
            finish();
        } else if (id == R.id.nav_imageupload) {
            Intent i = new Intent(InterestActivity.this,ImageUploadActivity.class);
            startActivity(i);
            finish();

        } else if (id == R.id.nav_email) {
            Intent i = new Intent(InterestActivity.this,EmailActivity.class);
            startActivity(i);
            finish();

        }
        else if (id == R.id.nav_send) {
            // The deactivation request carries only the user's Id and Active set to -1, wrapped in
            // a one-element list; this activity stays open while it is sent.
            User user = new User();
            user.Id = userinfo[0].Id;
            user.Active = -1;
            ArrayList<User> users = new ArrayList<User>();
            users.add(user);
            ServiceCall.updateDeactivate(this, users);

        } else if (id == R.id.nav_logout) {
            // Logout wipes every key in the splash screen's preferences, applied asynchronously,
            // before opening the login screen.
            SharedPreferences.Editor editor = splashscreen.getSettings().edit();
            editor.clear();
            editor.apply();
            Intent i = new Intent(InterestActivity.this,LoginActivity.class);
            startActivity(i);
            finish();

        }

        // Runs for every item, including the deactivate item that starts no new screen, and
        // returning true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    public void showFilterdialog() {
        // Builds a new dialog on each call. Because it is not cancelable, only its OK or Close
        // button can dismiss it.
        final View dialogView = getLayoutInflater().inflate(R.layout.filterdialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final FButton updatebtn = dialogView.findViewById(R.id.Okfilter);
        final FButton closebtn = dialogView.findViewById(R.id.Closefilter);
        final Dialog dialog = builder.create();
        updatebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final searcharray search = new searcharray();

                // Spinners are looked up at tap time from this dialog's own view, so the
                // selections read are the ones the user just made.
                MotherTongue = dialogView.findViewById(R.id.spinnerMotherTonguedialog);
                Caste = dialogView.findViewById(R.id.spinnerCastedialog);
                AgeFrom = dialogView.findViewById(R.id.spinnerFromdialog);
                AgeTo = dialogView.findViewById(R.id.spinnerTodialog);

                search.Caste = Caste.getSelectedItem().toString();
                search.MotherTongue = MotherTongue.getSelectedItem().toString();
                search.FromAge = AgeFrom.getSelectedItem().toString();
                search.ToAge = AgeTo.getSelectedItem().toString();
                // The gender sent is copied from the signed-in user's record rather than chosen in
                // the dialog; criteria the dialog lacks are fixed to "Any".
                search.Gender = userinfo[0].Gender;
                search.MaritalStatus = "Any";
                search.Education = "Any";
                search.Income = "Any";
                search.Profession = "Any";
                search.Nativity = "Any";
                search.SubCaste = "Any";
                // Arrays.asList wraps the single criteria object in a fixed-size one-element list
                // before it is handed to ServiceCall.filter.
                List<searcharray> searchlist = Arrays.asList(search);
                ServiceCall.filter(InterestActivity.this, searchlist, "One");
                dialog.dismiss();
            }
        });

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    public void showSearchdialog() {
        // Same shape as the filter dialog but with marital status, qualification and income added;
        // OK sends the criteria through ServiceCall.search.
        final View dialogView = getLayoutInflater().inflate(R.layout.searchdialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final FButton updatebtn = dialogView.findViewById(R.id.Oksearch);
        final FButton closebtn = dialogView.findViewById(R.id.Closesearch);
        final Dialog dialog = builder.create();
        updatebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final searcharray search = new searcharray();

                MaritalStatus = dialogView.findViewById(R.id.MaritalStatusSearch);
                Education = dialogView.findViewById(R.id.spinnerQualification);
                Income = dialogView.findViewById(R.id.spinnerIncome);
                // The caste criterion is taken from the subcaste spinner, and the separate
                // SubCaste field is sent as "Any".
                Caste = dialogView.findViewById(R.id.spinnerSubcastesearch);
                MotherTongue = dialogView.findViewById(R.id.spinnerMotherTonguedialog);
                AgeFrom = dialogView.findViewById(R.id.spinnerFromdialog);
                AgeTo = dialogView.findViewById(R.id.spinnerTodialog);
                // The marital-status group must have a button checked when OK is tapped, because
                // the text of the checked button is read straight from the view it returns.
                int selectedId = MaritalStatus.getCheckedRadioButtonId();
                RadioButton maritalstatusradio = dialogView.findViewById(selectedId);
                search.MaritalStatus = maritalstatusradio.getText().toString();

                MaritalStatus.setOnCheckedChangeListener(
                        new RadioGroup.OnCheckedChangeListener() {
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                RadioButton checkedRadioButton = findViewById(checkedId);

                                Toast.makeText(getBaseContext(), checkedRadioButton.getText()
                                        .toString(), Toast.LENGTH_SHORT).show();
                                search.MaritalStatus = checkedRadioButton.getText().toString();
                            }
                        });
                // Profession and Nativity are fixed to "Any"; every other criterion comes from the
                // dialog, and gender again comes from userinfo[0].
                search.Education = Education.getSelectedItem().toString();
                search.Profession = "Any";
                search.Nativity = "Any";
                search.Income = Income.getSelectedItem().toString();
                search.Caste = Caste.getSelectedItem().toString();
                search.MotherTongue = MotherTongue.getSelectedItem().toString();
                search.FromAge = AgeFrom.getSelectedItem().toString();
                search.ToAge = AgeTo.getSelectedItem().toString();
                search.Gender = userinfo[0].Gender;
                search.SubCaste ="Any";
                List<searcharray> searchlist = Arrays.asList(search);
                ServiceCall.search(InterestActivity.this, searchlist, "One");
                dialog.dismiss();
            }
        });

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Returns true once the stored array parses to non-null and the fetch has been started, before
     * any result arrives. With no stored user it opens login, finishes and returns false. A stored
     * value that parses to null also returns false but stays on this screen.
     */
    public boolean selectExistAll() {
        if (settings.contains("userinfo") && settings.getString("userinfo", null) != null) {
            Gson gson = new Gson();
            userinfo = gson.fromJson(settings.getString("userinfo", null), User[].class);
            if(userinfo != null){
                // The Id is copied into a local before the thread starts, while Gender is read
                // from the static array when the worker thread runs.
                Integer Id = userinfo[0].Id;
                // Fetched off the UI thread, both here and on each FAB tap, and shown on it.
                new Thread(() -> {
                ResponseInfo responseInfo = ServiceCall.selectInterestprofiles(Id,userinfo[0].Gender);
                runOnUiThread(() -> {
                // The response body is a JSON user array parsed with dd/MM/yyyy dates; for example
                // an output of "[]" gives a zero-length list and the no-result branch.
                if (responseInfo != null && !responseInfo.getIsError()) {
                    User[] list = gsondateonly.fromJson(responseInfo.getOutput(), User[].class);
                    List<User> users = Arrays.asList(list);
                    ImageView imageView = findViewById(R.id.imagenoresult);
                    TextView textView = findViewById(R.id.textnoresult);
                    recyclerView = findViewById(R.id.list);
                    // An empty result shows the no-result image and text in place of the list. A
                    // failed or null response leaves the screen as it was.
                    if(users.size() != 0) {
                        imageView.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Unlike the search and filter results, this adapter does nothing on
                        // interest or shortlist taps; only a tap on the profile itself acts.
                        adapter = new ProfileAdapter(this,users) {
                            @Override
                            public void onClicked(User user) {
                                VolleyLog.d(VolleyLog.TAG, "Datas: " + user);
                                // The tapped user is serialized with the same date-only format so
                                // ProfileActivity gets it as a JSON extra, and this screen
                                // finishes.
                                String userobj = InterestActivity.gsondateonly.toJson(user);
                                Intent i = new Intent(InterestActivity.this, ProfileActivity.class);
                                i.putExtra("USERDATA", userobj);
                                startActivity(i);
                                finish();
                            }

                            @Override
                            public void onInterestClicked(User user) {
                            }

                            @Override
                            public void onShortlistClicked(User user) {
                            }
                        };

                        recyclerView.setAdapter(adapter);
                    }
                    else {
                        imageView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                });
                }).start();
                return true;
            }
        }
        else {
            Intent i = new Intent(InterestActivity.this,LoginActivity.class);
            startActivity(i);
            finish();
        }
        return false;
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set before the fade starts and set again when it ends, so the final
            // state holds even if the alpha animation is cut short.
            mainView.setVisibility(show ? View.GONE : View.VISIBLE);
            mainView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mainView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            // The progress view runs the opposite fade of the list, so exactly one of the two ends
            // visible: show true ends with progress at alpha 1 and the list gone.
            progressmainView.setVisibility(show ? View.VISIBLE : View.GONE);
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
    void showToast(CharSequence message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }
    /**
     * Redraws the list from filter results: a null array and an empty array both show the
     * no-result image and text and hide the list. Otherwise a new adapter replaces the old one.
     */
    public void filtersuccess(User[] list) {
        ImageView imageView = findViewById(R.id.imagenoresult);
        TextView textView = findViewById(R.id.textnoresult);
        if(list != null) {
            List<User> users = Arrays.asList(list);
            // The list view is looked up again here because the branch for a null array below
            // still relies on the field set in onCreate.
            recyclerView = findViewById(R.id.list);
            if(users.size() != 0) {
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new ProfileAdapter(this,users) {
                    @Override
                    public void onClicked(User user) {
                        VolleyLog.d(VolleyLog.TAG, "Datas: " + user);
                        String userobj = InterestActivity.gsondateonly.toJson(user);
                        Intent i = new Intent(InterestActivity.this, ProfileActivity.class);
                        i.putExtra("USERDATA", userobj);
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void onInterestClicked(User user) {

                        // Interest and shortlist taps in these results go to sendInterest and
                        // addShortlist, which act for the splash screen's stored user.
                        sendInterest(user);
                    }

                    @Override
                    public void onShortlistClicked(User user) {

                        addShortlist(user);
                    }
                };
                recyclerView.setAdapter(adapter);
            }
            else{
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        else{
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
    /**
     * Handles search results with the same rules as filtersuccess: null or empty shows the
     * no-result views, and any users replace the adapter with one that also sends interests and
     * shortlists.
     */
    public void searchsuccess(User[] list) {
        ImageView imageView = findViewById(R.id.imagenoresult);
        TextView textView = findViewById(R.id.textnoresult);
        if(list != null) {
            List<User> users = Arrays.asList(list);
            recyclerView = findViewById(R.id.list);
            if(users.size() != 0) {
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new ProfileAdapter(this,users) {
                    @Override
                    public void onClicked(User user) {
                        VolleyLog.d(VolleyLog.TAG, "Datas: " + user);
                        String userobj = InterestActivity.gsondateonly.toJson(user);
                        Intent i = new Intent(InterestActivity.this, ProfileActivity.class);
                        i.putExtra("USERDATA", userobj);
                        startActivity(i);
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
            }
            else{
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        else{
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
    public void updateDeactiveSuccess() {
        // Shown once deactivation has gone through; the dialog cannot be cancelled, and both of
        // its buttons end the session.
        final View dialogView = getLayoutInflater().inflate(R.layout.deactivedialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final FButton updatebtn = dialogView.findViewById(R.id.Ok);
        final FButton closebtn = dialogView.findViewById(R.id.Close);
        final Dialog dialog = builder.create();
        updatebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // commit writes the cleared preferences synchronously, so the stored user is gone
                // before the login screen starts; the drawer logout uses apply instead.
                SharedPreferences.Editor editor = splashscreen.getSettings().edit();
                editor.clear();
                editor.commit();

                        /* Return to the login screen. */
                Intent mainIntent = new Intent(InterestActivity.this, LoginActivity.class);
                InterestActivity.this.startActivity(mainIntent);
                InterestActivity.this.finish();

            }
        });

        // Close behaves exactly like OK: dismiss, clear the stored settings and return to the
        // login screen.
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                SharedPreferences.Editor editor = splashscreen.getSettings().edit();
                editor.clear();
                editor.commit();

                        /* Return to the login screen. */
                Intent mainIntent = new Intent(InterestActivity.this, LoginActivity.class);
                InterestActivity.this.startActivity(mainIntent);
                InterestActivity.this.finish();
            }
        });

        dialog.show();
    }

    /**
     * Uppercases the first character and lowercases the rest, so "mUMBAI" becomes "Mumbai"; a
     * single character comes back uppercased.
     */
    private String Capital(String name) {
        return name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
    }
    /**
     * Sends an active interest record from the splash screen's stored user (splashscreen.userinfo,
     * not this class's userinfo) to the given user.
     */
    public void sendInterest(User user) {
        Shortlist interest = new Shortlist();
        interest.Userrefid = splashscreen.userinfo[0].Id;
        interest.Shortuserid = user.Id;
        interest.Active = 1;
        ServiceCall.addInterest(interest,InterestActivity.this);
    }
    /**
     * Builds the same record shape as sendInterest but submits it through
     * ServiceCall.addShortlist.
     */
    public void addShortlist(User user) {
        Shortlist shortlist = new Shortlist();
        shortlist.Userrefid = splashscreen.userinfo[0].Id;
        shortlist.Shortuserid = user.Id;
        shortlist.Active = 1;
        ServiceCall.addShortlist(shortlist,InterestActivity.this);
    }
    /**
     * Loads one bitmap from a URL on AsyncTask's background thread and places it in the image view
     * given to the constructor.
     */
    public class DownloadImageFromInternet extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownloadImageFromInternet(ImageView imageView) {
            this.imageView = imageView;
            // The wait toast appears as soon as the task is constructed, before execute is called.
            Toast.makeText(getApplicationContext(), "Please wait, it may take a few minute...", Toast.LENGTH_SHORT).show();
        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used; any further arguments are ignored.
            String imageURL = urls[0];
            Bitmap bimage = null;
            try {
                // try-with-resources closes the stream even when decoding throws. Any failure is
                // logged and leaves the result null.
                try (InputStream in = new java.net.URL(imageURL).openStream()) {
                    bimage = BitmapFactory.decodeStream(in);
                }

            } catch (Exception e) {
                Log.e("Error Message", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return bimage;
        }

        protected void onPostExecute(Bitmap result) {
            // A null result from a failed download or decode still reaches this call and leaves
            // the view with no image.
            imageView.setImageBitmap(result);
        }
    }
}
