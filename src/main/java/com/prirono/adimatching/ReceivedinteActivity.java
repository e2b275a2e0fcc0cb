/*
 * Shows a list of profiles fetched from the server for the signed-in user, plus dialogs that send
 * filter and search requests and a navigation drawer for profile, upload, email, deactivate and
 * logout. On create, and again on each floating button tap, selectExistAll reads the stored
 * "userinfo" JSON from the default preferences into the static userinfo array. It then fetches the
 * list on a worker thread and, on the UI thread, swaps the RecyclerView adapter or shows a
 * no-result placeholder. filtersuccess and searchsuccess apply the same swap to arrays handed to
 * them, and their adapters also send interest or shortlist requests. Code that reads userinfo[0]
 * depends on selectExistAll having loaded it first.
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
import android.view.LayoutInflater;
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
 * Also the navigation drawer's item listener; onBackPressed and onNavigationItemSelected both look
 * up R.id.drawer_layout each time they run.
 */
public class ReceivedinteActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate and read by selectExistAll; being static, it keeps the preferences of
     * the most recently created instance, which are the application's default preferences either
     * way.
     */
    private static SharedPreferences settings;
    /**
     * Day-first date format with a 24-hour time of day.
     */
    public static Gson gsondate = new GsonBuilder().setDateFormat("dd/MM/yyyy HH:mm:ss").create();
    /**
     * Date-only format; it parses the server's profile list and also serializes a tapped profile
     * into the USERDATA extra, so both directions use the same format.
     */
    public static Gson gsondateonly = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerView;
    private ProfileAdapter adapter;
    private View progressmainView;
    private View mainView;
    public TextView emailshow;
    public SimpleDraweeView imageview;
    /**
     * Filled by selectExistAll from stored JSON. Because it is static, it outlives this activity
     * instance and is shared by all instances. Index 0 is treated as the signed-in user.
     */
    public static User[] userinfo;
    public TextView Profilename;
    public Spinner MotherTongue, Income, Caste, SubCaste, AgeFrom, AgeTo, Education, State;
    public RadioGroup MaritalStatus;
    boolean foundOne = false;
    private User userlist;
    boolean doubleBackToExitPressedOnce = false;
    private Bitmap bitmap;
    private DrawerLayout mDrawerLayout;
    private String imageurl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_interest);
        // ServiceCall writes request bodies on the UI thread. permitAll turns off StrictMode's
        // disk and network checks for this thread so those writes are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        recyclerView = findViewById(R.id.list);
        // mainView is the list itself, so showProgress fades the RecyclerView against the progress
        // view.
        mainView = recyclerView;
        progressmainView = findViewById(R.id.progress);

        // Runs before BaseActivity is constructed. If no user is stored, it has already started
        // LoginActivity and called finish(), but finish() does not stop onCreate, which still
        // wires the button below.
        selectExistAll();

        new BaseActivity(ReceivedinteActivity.this);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new server request without waiting for earlier ones; every
                // request that succeeds replaces the adapter, so the last one to finish decides
                // what is shown.
                selectExistAll();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it fall through to
        // the default behavior.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The profile, image upload and email items each replace this activity, because finish()
        // removes it from the back stack.
        if (id == R.id.nav_profile) {
            startActivity(new Intent(this, ProfileUpdate.class));
            finish();

        } else if (id == R.id.nav_imageupload) {
            startActivity(new Intent(this, ImageUploadActivity.class));
            finish();

        } else if (id == R.id.nav_email) {
            startActivity(new Intent(this, EmailActivity.class));
            finish();

        } else if (id == R.id.nav_send) {
            // Sends a one-element list whose user carries only the signed-in Id and Active set to
            // -1. userinfo must already be loaded, or userinfo[0] throws.
            User user = new User();
            user.Id = userinfo[0].Id;
            user.Active = -1;
            ArrayList<User> users = new ArrayList<>();
            users.add(user);
            ServiceCall.updateDeactivate(this, users);
        } else if (id == R.id.nav_logout) {
            // Logout wipes every key in the splash screen's preferences with apply(), which writes
            // to disk in the background, before opening the login screen.
            SharedPreferences preferences = splashscreen.getSettings();
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.apply();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

        // Reached for every item, including ones that matched no branch; returning true keeps the
        // tapped item shown as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens a non-cancellable filter dialog. Back and outside taps do nothing, so only the Ok and
     * Close buttons dismiss it.
     */
    public void showFilterdialog() {
        LayoutInflater inflater = getLayoutInflater();
        final View filterView = inflater.inflate(R.layout.filterdialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setView(filterView);
        builder.setCancelable(false);
        FButton savefilter = filterView.findViewById(R.id.Okfilter);
        FButton closefilter = filterView.findViewById(R.id.Closefilter);
        final Dialog alertDialog = builder.create();
        savefilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spinners are looked up at tap time from the dialog's own view and stored in the
                // activity fields, replacing whatever the last dialog left there. Each spinner
                // needs a selected item, because getSelectedItem() returns null on an empty
                // spinner and toString() would then throw.
                searcharray searcharray = new searcharray();
                MotherTongue = filterView.findViewById(R.id.spinnerMotherTonguedialog);
                Caste = filterView.findViewById(R.id.spinnerCastedialog);
                AgeFrom = filterView.findViewById(R.id.spinnerFromdialog);
                AgeTo = filterView.findViewById(R.id.spinnerTodialog);
                searcharray.Caste = Caste.getSelectedItem().toString();
                searcharray.MotherTongue = MotherTongue.getSelectedItem().toString();
                searcharray.FromAge = AgeFrom.getSelectedItem().toString();
                searcharray.ToAge = AgeTo.getSelectedItem().toString();
                // Gender is copied from the signed-in user. Fields that the dialog has no control
                // for are sent as "Any".
                searcharray.Gender = userinfo[0].Gender;
                searcharray.MaritalStatus = "Any";
                searcharray.Education = "Any";
                searcharray.Income = "Any";
                searcharray.Profession = "Any";
                searcharray.Nativity = "Any";
                searcharray.SubCaste = "Any";
                // Arrays.asList wraps the single criteria object in a fixed-size list of one.
                List<searcharray> list = Arrays.asList(searcharray);

                ServiceCall.filter(ReceivedinteActivity.this, list, "One");
                alertDialog.dismiss();
            }
        });
        closefilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Built the same way as the filter dialog, but it also reads marital status, education and
     * income.
     */
    public void showSearchdialog() {
        LayoutInflater inflater = getLayoutInflater();
        final View searchView = inflater.inflate(R.layout.searchdialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setView(searchView);
        builder.setCancelable(false);
        FButton savesearch = searchView.findViewById(R.id.Oksearch);
        FButton closesearch = searchView.findViewById(R.id.Closesearch);
        final Dialog searchdialog = builder.create();
        savesearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searcharray search = new searcharray();
                // As in the filter dialog, the controls are fetched from the dialog view at tap
                // time into the shared activity fields.
                MaritalStatus = searchView.findViewById(R.id.MaritalStatusSearch);
                Education = searchView.findViewById(R.id.spinnerQualification);
                Income = searchView.findViewById(R.id.spinnerIncome);
                Caste = searchView.findViewById(R.id.spinnerSubcastesearch);
                MotherTongue = searchView.findViewById(R.id.spinnerMotherTonguedialog);
                AgeFrom = searchView.findViewById(R.id.spinnerFromdialog);
                AgeTo = searchView.findViewById(R.id.spinnerTodialog);

                //get selected radio button from radioGroup
                int selectedId = MaritalStatus.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                RadioButton radioGenderSearchButton = searchView.findViewById(selectedId);
                // A radio button must be checked. With none checked, the group returns -1,
                // findViewById finds no view, and getText() throws.
                search.MaritalStatus = radioGenderSearchButton.getText().toString();
                MaritalStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton radioButton = findViewById(checkedId);
                        Toast.makeText(getBaseContext(), radioButton.getText().toString(), Toast.LENGTH_SHORT).show();
                        search.MaritalStatus = radioButton.getText().toString();
                    }
                });
                search.Education = Education.getSelectedItem().toString();
                search.Profession = "Any";
                search.Nativity = "Any";
                search.Income = Income.getSelectedItem().toString();
                // Caste is read from the spinner with the sub-caste id, while SubCaste itself goes
                // out as "Any".
                search.Caste = Caste.getSelectedItem().toString();
                search.MotherTongue = MotherTongue.getSelectedItem().toString();
                search.FromAge = AgeFrom.getSelectedItem().toString();
                search.ToAge = AgeTo.getSelectedItem().toString();
                // Gender again comes from userinfo[0], so the search also needs selectExistAll to
                // have loaded it.
                search.Gender = userinfo[0].Gender;
                search.SubCaste = "Any";
                List<searcharray> list = Arrays.asList(search);
                ServiceCall.search(ReceivedinteActivity.this, list, "One");
                searchdialog.dismiss();
            }
        });
        closesearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchdialog.dismiss();
            }
        });
        searchdialog.show();
    }


    /**
     * Loads one bitmap from a URL off the UI thread and sets it on the given ImageView when done.
     */
    public class DownloadImageFromInternet extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownloadImageFromInternet(ImageView imageView) {
            this.imageView = imageView;
            // The toast is shown from the constructor, so the task has to be created on a thread
            // that can show toasts, normally the UI thread.
            Toast.makeText(getApplicationContext(), "Please wait, it may take a few minute...", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used; any further ones are ignored.
            String imageURL = urls[0];
            Bitmap bimage = null;
            try {
                // try-with-resources closes the stream whether or not decoding succeeds;
                // decodeStream returns null for data it cannot decode.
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
            // Runs on the UI thread; a null result clears the ImageView instead of keeping its old
            // image.
            imageView.setImageBitmap(result);
        }
    }


    /**
     * Loads the signed-in user from preferences and starts fetching this screen's profile list.
     * The views are updated later, after this method has returned.
     */
    public boolean selectExistAll() {

        // Both checks must pass; otherwise the user is sent to the login screen.
        if (settings.contains("userinfo") && settings.getString("userinfo", null) != null) {
            Gson gson = new Gson();
            // Gson yields null for a JSON null literal. In that case the fetch is skipped and the
            // method returns false without going to login.
            userinfo = gson.fromJson(settings.getString("userinfo", null), User[].class);
            if (userinfo != null) {
                // Fetched off the UI thread and shown on it. A null result or an error result
                // leaves the current list and placeholder untouched.
                new Thread(() -> {
                // Runs on the worker thread, so the blocking request does not freeze the UI; it is
                // keyed by the first user's Id and Gender.
                ResponseInfo newresultinfo = ServiceCall.selectrecInterest(userinfo[0].Id, userinfo[0].Gender);
                runOnUiThread(() -> {
                if (newresultinfo != null && !newresultinfo.getIsError()) {
                    // The output is a JSON array of users with date-only fields; an empty array
                    // leads to the placeholder below.
                    User[] userlist = gsondateonly.fromJson(newresultinfo.getOutput(), User[].class);
                    List<User> users = Arrays.asList(userlist);

                    ImageView emptyView = findViewById(R.id.imagenoresult);
                    TextView textnoresult = findViewById(R.id.textnoresult);

                    recyclerView = findViewById(R.id.list);
                    if (users.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        textnoresult.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // This adapter's interest and shortlist callbacks are empty, so in this
                        // list only a tap on the profile itself does anything.
                        adapter = new ProfileAdapter(ReceivedinteActivity.this, users) {
                            @Override
                            public void onClicked(User user) {
                                VolleyLog.d(VolleyLog.TAG, "Datas: " + user);
                                String jsondata = gsondateonly.toJson(user);
                                // The tapped user travels as JSON under USERDATA, written by the
                                // same date-only Gson that parsed it. This activity then finishes,
                                // so back does not return here.
                                Intent intent = new Intent(ReceivedinteActivity.this, ProfileActivity.class);
                                intent.putExtra("USERDATA", jsondata);
                                startActivity(intent);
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


                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        textnoresult.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                });
                }).start();
                // True once the request has started, whatever it answers.
                return true;
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        // False covers two cases: no stored user, or an unparsable stored user.
        return false;
    }

    /**
     * Cross-fades the list and the progress view: show=true hides the list and shows progress, and
     * false does the reverse.
     */
    public void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is applied before the fade starts and applied again in onAnimationEnd.
            mainView.setVisibility(show ? View.GONE : View.VISIBLE);
            mainView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mainView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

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

    void showToast(CharSequence msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Shows the given users in the list, or the no-result image and text when the array is null or
     * empty. It touches views, so it must run on the UI thread.
     */
    public void filtersuccess(User[] usersuccess) {
        ImageView emptyView = findViewById(R.id.imagenoresult);
        TextView textnoresult = findViewById(R.id.textnoresult);

        if (usersuccess != null) {
            List<User> users = Arrays.asList(usersuccess);

            recyclerView = findViewById(R.id.list);
            if (users.size() != 0) {
                emptyView.setVisibility(View.GONE);
                textnoresult.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Unlike the adapter in selectExistAll, this one sends interests and shortlists
                // for the tapped user.
                adapter = new ProfileAdapter(ReceivedinteActivity.this, users) {
                    @Override
                    public void onClicked(User user) {
                        VolleyLog.d(VolleyLog.TAG, "Datas: " + user);
                        String jsondata = gsondateonly.toJson(user);
                        Intent intent = new Intent(ReceivedinteActivity.this, ProfileActivity.class);
                        intent.putExtra("USERDATA", jsondata);
                        startActivity(intent);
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
                emptyView.setVisibility(View.VISIBLE);
                textnoresult.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        } else {
            emptyView.setVisibility(View.VISIBLE);
            textnoresult.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Same display logic as filtersuccess, applied to search results.
     */
    public void searchsuccess(User[] usersuccess) {
        ImageView emptyView = findViewById(R.id.imagenoresult);
        TextView textnoresult = findViewById(R.id.textnoresult);

        if (usersuccess != null) {
            List<User> users = Arrays.asList(usersuccess);

            recyclerView = findViewById(R.id.list);
            if (users.size() != 0) {
                emptyView.setVisibility(View.GONE);
                textnoresult.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new ProfileAdapter(ReceivedinteActivity.this, users) {
                    @Override
                    public void onClicked(User user) {
                        VolleyLog.d(VolleyLog.TAG, "Datas: " + user);
                        String jsondata = gsondateonly.toJson(user);
                        Intent intent = new Intent(ReceivedinteActivity.this, ProfileActivity.class);
                        intent.putExtra("USERDATA", jsondata);
                        startActivity(intent);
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
                emptyView.setVisibility(View.VISIBLE);
                textnoresult.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        } else {
            emptyView.setVisibility(View.VISIBLE);
            textnoresult.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons lead to the same outcome: the dialog closes, the splash screen's preferences
     * are cleared, and the login screen replaces this one.
     */
    public void updateDeactiveSuccess() {

        LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.deactivedialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setView(view);
        builder.setCancelable(false);
        FButton ok = view.findViewById(R.id.Ok);
        FButton close = view.findViewById(R.id.Close);
        final Dialog alertDialog = builder.create();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                SharedPreferences preferences = splashscreen.getSettings();
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                // commit() writes synchronously, so the cleared preferences are on disk before
                // LoginActivity starts, unlike the apply() used for logout.
                editor.commit();
                Intent intent = new Intent(ReceivedinteActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                SharedPreferences preferences = splashscreen.getSettings();
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
                Intent intent = new Intent(ReceivedinteActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "hELLO" becomes "Hello". s must
     * be non-null and non-empty, because substring(0, 1) throws on an empty string.
     */
    private String Capital(String s) {
        s = s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
        return s;
    }

    /**
     * Builds an active (1) Shortlist record from the signed-in user to the tapped user and sends
     * it as an interest. The sender Id comes from splashscreen.userinfo, not this class's
     * userinfo, so that array must be loaded too.
     */
    public void sendInterest(User user) {
        Shortlist shortlisted = new Shortlist();
        shortlisted.Userrefid = splashscreen.userinfo[0].Id;
        shortlisted.Shortuserid = user.Id;
        shortlisted.Active = 1;
        ServiceCall.addInterest(shortlisted, this);
    }

    /**
     * Builds the same record as sendInterest, but passes it to ServiceCall.addShortlist.
     */
    public void addShortlist(User user) {
        Shortlist shortlisted = new Shortlist();
        shortlisted.Userrefid = splashscreen.userinfo[0].Id;
        shortlisted.Shortuserid = user.Id;
        shortlisted.Active = 1;
        ServiceCall.addShortlist(shortlisted, this);
    }



}
