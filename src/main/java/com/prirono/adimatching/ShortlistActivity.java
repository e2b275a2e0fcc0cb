/*
 * Shows the signed-in user's shortlisted profiles in a RecyclerView, with drawer actions to edit
 * the profile, upload images, send email, deactivate the account or log out. onCreate reads the
 * stored account and calls selectExistAll, which fetches the shortlist on a worker thread and then
 * builds a ProfileAdapter on the UI thread. The filter and search dialogs each build a single
 * searcharray and pass it to ServiceCall. filtersuccess and searchsuccess rebuild the list from a
 * User array, and wire interest and shortlist taps to sendInterest and addShortlist. The static
 * userinfo array, filled by selectExistAll, is shared by the drawer and dialog handlers, which all
 * read its first entry.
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

public class ShortlistActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * gsondate parses date-times as "dd/MM/yyyy HH:mm:ss" and gsondateonly uses "dd/MM/yyyy". Here
     * gsondateonly is used both to parse the shortlist response and to turn a tapped profile into
     * the USERDATA extra, so a profile's dates are written in the same format they were read in.
     */
    public static Gson gsondate = new GsonBuilder().setDateFormat("dd/MM/yyyy HH:mm:ss").create();
    public static Gson gsondateonly = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
    /**
     * Static, and assigned in onCreate from the default SharedPreferences before selectExistAll
     * reads the "userinfo" JSON from it.
     */
    private static SharedPreferences settings;
    /**
     * Static and public, and replaced on every selectExistAll call with the parsed stored JSON.
     * The deactivate, filter and search handlers index [0], so they need an earlier call to have
     * parsed a non-empty array.
     */
    public static User[] userinfo;
    boolean foundOne = false;
    private RecyclerView recyclerView;
    private ProfileAdapter adapter;
    private User userlist;

    public SimpleDraweeView imageview;
    public Spinner AgeFrom, AgeTo, SubCaste, MotherTongue, Education, Income, State,Caste;
    public RadioGroup MaritalStatus;
    public TextView emailshow, Profilename;
    SwipeRefreshLayout mSwipeRefreshLayout;
    boolean doubleBackToExitPressedOnce = false;
    private View mainView;
    private View progressmainView;
    private DrawerLayout mDrawerLayout;
    private Bitmap bitmap;
    private String imageurl = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_shortlist);
        // Lifts the thread policy on this thread so blocking calls made from it, such as the
        // request bodies that ServiceCall writes, are not rejected.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Must be assigned before the selectExistAll call below, which reads it straight away.
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        recyclerView = findViewById(R.id.list);
        // mainView is the list itself, so showProgress swaps the RecyclerView with the progress
        // view rather than a wider container.
        mainView = recyclerView;
        progressmainView = findViewById(R.id.progress);

        // The first load. With no stored account it starts login and finishes this activity
        // instead.
        selectExistAll();

        // Created with this activity and not stored in any field.
        new BaseActivity(ShortlistActivity.this);

        // The floating button runs the same shortlist load again, so it replaces whatever a filter
        // or search last put in the list.
        FloatingActionButton fab=findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectExistAll();
            }
        });

    }


    /**
     * Back first closes an open drawer. Only when the drawer is already closed does the default
     * back behaviour run.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();


        }
    }

    /**
     * nav_profile, nav_imageupload, nav_email and nav_logout start another screen and finish this
     * one. nav_send stays on this screen, and other ids do nothing. In every case the drawer is
     * closed and true is returned so the item counts as handled.
     */
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_profile) {
            Intent intent = new Intent(ShortlistActivity.this, ProfileUpdate.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.nav_imageupload) {
            Intent intent = new Intent(ShortlistActivity.this, ImageUploadActivity.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.nav_email) {
            Intent intent = new Intent(ShortlistActivity.this, EmailActivity.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.nav_send) {
            // The deactivation request carries a fresh User with only Id, taken from the first
            // stored account, and Active set to -1. It is wrapped in a one-entry list for
            // ServiceCall.updateDeactivate.
            User user = new User();
            user.Id =userinfo[0].Id;
            user.Active =-1;


            ArrayList<User> users = new ArrayList<>();
            users.add(user);
            ServiceCall.updateDeactivate(ShortlistActivity.this, users);

        } else if (id == R.id.nav_logout) {
            // Logout clears every key in splashscreen's settings. apply() writes to disk in the
            // background, and the in-memory preferences are already empty when login starts.
            SharedPreferences.Editor editor = splashscreen.getSettings().edit();
            editor.clear();
            editor.apply();
            Intent in = new Intent(ShortlistActivity.this, LoginActivity.class);
            startActivity(in);
            finish();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * The dialog is not cancellable, so only its OK and Close buttons close it. The spinners are
     * looked up inside the OK handler, when it is pressed, and are stored in the activity's public
     * fields.
     */
    public void showFilterdialog() {
        final View dialogView = getLayoutInflater().inflate(R.layout.filterdialog, null);
        AlertDialog.Builder builderfilter = new AlertDialog.Builder(this);
        builderfilter.setTitle(R.string.app_name);
        builderfilter.setView(dialogView);
        builderfilter.setCancelable(false);

        final FButton OkFilter, CloseFilter;

        OkFilter = dialogView.findViewById(R.id.Okfilter);
        CloseFilter = dialogView.findViewById(R.id.Closefilter);
        final Dialog alertDialog = builderfilter.create();

        OkFilter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Only caste, mother tongue and the age range come from the dialog. Gender is
                // copied from the stored account, and marital status, education, income,
                // profession, nativity and sub-caste are all sent as "Any".
                searcharray filter = new searcharray();
                MotherTongue = dialogView.findViewById(R.id.spinnerMotherTonguedialog);
                Caste = dialogView.findViewById(R.id.spinnerCastedialog);
                AgeFrom = dialogView.findViewById(R.id.spinnerFromdialog);
                AgeTo = dialogView.findViewById(R.id.spinnerTodialog);

                filter.Caste = Caste.getSelectedItem().toString();
                filter.MotherTongue = MotherTongue.getSelectedItem().toString();
                filter.FromAge= AgeFrom.getSelectedItem().toString();
                filter.ToAge = AgeTo.getSelectedItem().toString();
                filter.Gender = userinfo[0].Gender;
                filter.MaritalStatus = "Any";
                filter.Education = "Any";
                filter.Income = "Any";
                filter.Profession= "Any";
                filter.Nativity= "Any";
                filter.SubCaste = "Any";

                // ServiceCall.filter takes a list, so the single filter goes in a fixed-size
                // one-element list. The "One" argument is passed through unchanged.
                List<searcharray> searchlist = Arrays.asList(filter);
                ServiceCall.filter(ShortlistActivity.this, searchlist, "One");
                alertDialog.dismiss();

            }
        });


        CloseFilter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }


    /**
     * Built like the filter dialog, but OK also reads marital status, education and income from
     * this dialog's own views.
     */
    public void showSearchdialog() {
        final View dialogView = getLayoutInflater().inflate(R.layout.searchdialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setView(dialogView);
        builder.setCancelable(false);

        final FButton OkSearch, CloseSearch;

        OkSearch = dialogView.findViewById(R.id.Oksearch);
        CloseSearch = dialogView.findViewById(R.id.Closesearch);
        final Dialog searchDialog = builder.create();

        OkSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searcharray search = new searcharray();

                MaritalStatus = dialogView.findViewById(R.id.MaritalStatusSearch);
                Education = dialogView.findViewById(R.id.spinnerQualification);
                Income = dialogView.findViewById(R.id.spinnerIncome);
                // The Caste criterion is read from the sub-caste search spinner, while the
                // SubCaste field itself is sent as "Any".
                Caste = dialogView.findViewById(R.id.spinnerSubcastesearch);
                MotherTongue = dialogView.findViewById(R.id.spinnerMotherTonguedialog);
                AgeFrom = dialogView.findViewById(R.id.spinnerFromdialog);
                AgeTo = dialogView.findViewById(R.id.spinnerTodialog);


                // The marital status that is sent is the text of the radio button checked at the
                // moment OK is pressed.
                int selectedIdMaritalStatus = MaritalStatus.getCheckedRadioButtonId();
                RadioButton maritalStatusButton = dialogView.findViewById(selectedIdMaritalStatus);
                search.MaritalStatus = maritalStatusButton.getText().toString();
                MaritalStatus.setOnCheckedChangeListener(  new RadioGroup.OnCheckedChangeListener() {

                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        RadioButton checkedRadioButton = findViewById(checkedId);
                        Toast.makeText(getBaseContext(), checkedRadioButton.getText().toString(), Toast.LENGTH_SHORT).show();
                        search.MaritalStatus=checkedRadioButton.getText().toString();
                    }

                });

                search.Education = Education.getSelectedItem().toString();
                search.Profession= "Any";
                search.Nativity= "Any";
                search.Income = Income.getSelectedItem().toString();
                search.Caste = Caste.getSelectedItem().toString();
                search.MotherTongue = MotherTongue.getSelectedItem().toString();
                search.FromAge= AgeFrom.getSelectedItem().toString();
                search.ToAge = AgeTo.getSelectedItem().toString();
                // Gender again comes from the first stored account, not from the dialog.
                search.Gender = userinfo[0].Gender;
                search.SubCaste = "Any";

                // As in the filter dialog, the one criterion object is wrapped in a one-element
                // list and sent with "One", this time to ServiceCall.search.
                List<searcharray> searchlist = Arrays.asList(search);
                ServiceCall.search(ShortlistActivity.this, searchlist, "One");
                searchDialog.dismiss();
            }
        });


        CloseSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });

        searchDialog.show();

    }
    /**
     * Loads the shortlist into the list view. If no account is stored it opens login and finishes
     * instead. It returns true once the lookup has started; the list is shown when the service
     * answers without error, whether or not any rows came back. It returns false after the login
     * redirect or when the stored value parses to null. No response, or one flagged as an error,
     * leaves the list as it was.
     */
    public boolean selectExistAll() {
        // A missing key and a key stored as null both count as not logged in.
        if (!settings.contains("userinfo") || settings.getString("userinfo", null) == null) {
            Intent intent = new Intent(ShortlistActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }else{
            Gson gson = new Gson();
            // The string is non-null here. A stored JSON literal null parses to a null array,
            // which skips the fetch and makes the method return false.
            userinfo = gson.fromJson(settings.getString("userinfo", null), User[].class);
            if (userinfo != null) {
                // Fetched off the UI thread and shown on it. It passes the first stored account's
                // id and gender.
                new Thread(() -> {
                // This call runs on the worker thread and must finish before the UI-thread block
                // below reads its result.
                ResponseInfo responseInfo = ServiceCall.selectShortlistedprofiles(userinfo[0].Id,userinfo[0].Gender);
                // Views are touched only inside runOnUiThread, because the response is obtained on
                // the worker thread.
                runOnUiThread(() -> {
                if (responseInfo != null) {
                    if (!responseInfo.getIsError()) {
                        // The output string is parsed with the date-only format. Arrays.asList
                        // gives a fixed-size list backed by the parsed array.
                        List<User> lists = Arrays.asList(gsondateonly.fromJson(responseInfo.getOutput(), User[].class));


                        ImageView nodata = findViewById(R.id.imagenoresult);
                        TextView nodatatext = findViewById(R.id.textnoresult);

                        recyclerView = findViewById(R.id.list);
                        // A non-empty result hides the no-result image and text and shows the
                        // list. An empty one does the reverse. For example, zero shortlisted
                        // profiles leaves only the placeholder visible.
                        if(lists.size() !=0){
                            nodata.setVisibility(View.GONE) ;
                            nodatatext.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);


                            // Inside the lambda, this still refers to the activity, so the
                            // activity is the adapter's context. Each successful load replaces the
                            // previous adapter.
                            adapter = new ProfileAdapter(this, lists) {
                                @Override
                                public void onClicked(User data) {
                                    VolleyLog.d(VolleyLog.TAG, "Datas: " + data);

                                    // The tapped profile is serialized with the date-only Gson and
                                    // passed as the USERDATA extra. This activity then finishes,
                                    // so backing out of the profile does not return here.
                                    String userdata = gsondateonly.toJson(data);
                                    Intent intent = new Intent(ShortlistActivity.this, ProfileActivity.class);
                                    intent.putExtra("USERDATA", userdata);
                                    startActivity(intent);
                                    finish();


                                }

                                @Override
                                public void onInterestClicked(User data) {

                                }

                                @Override
                                public void onShortlistClicked(User data) {

                                }
                            };
                            recyclerView.setAdapter(adapter);
                        }else{
                            nodata.setVisibility(View.VISIBLE);
                            nodatatext.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }
                });
                }).start();
                // This returns as soon as the thread starts, before any response arrives. True
                // only means the fetch was begun.
                return true;
            }
        }
        return false;
    }
    /**
     * On API level 13 and above, the list and the progress view fade over the platform's short
     * animation time. Each view's visibility is set before its fade starts and set again in
     * onAnimationEnd. setListener replaces any listener left from an earlier call, so only the
     * latest show value is applied at the end. Older versions just switch the visibilities.
     */
    public void showProgress(final boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            mainView.setVisibility(show ? View.GONE : View.VISIBLE);
            mainView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mainView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            progressmainView.setVisibility(show ? View.VISIBLE : View.GONE);
            progressmainView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressmainView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            progressmainView.setVisibility(show ? View.VISIBLE : View.GONE);
            mainView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    void showToast(CharSequence message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null array and an empty array both end the same way: the no-result image and text are
     * shown and the list is hidden. A non-empty array gets a new adapter that replaces the old
     * one.
     */
    public void filtersuccess(User[] dataList) {
        ImageView nodata = findViewById(R.id.imagenoresult);
        TextView nodatatext = findViewById(R.id.textnoresult);

        if(dataList != null) {
            List<User> lists = Arrays.asList(dataList);

            recyclerView = findViewById(R.id.list);
            if(lists.size() !=0){
                nodata.setVisibility(View.GONE);
                nodatatext.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);


                adapter = new ProfileAdapter(this, lists) {
                    @Override
                    public void onClicked(User data) {
                        VolleyLog.d(VolleyLog.TAG, "Datas: " + data);

                        // This matches selectExistAll's tap handling: the profile is serialized
                        // with the date-only format, ProfileActivity is opened, and this activity
                        // finishes.
                        String userdata = gsondateonly.toJson(data);
                        Intent intent = new Intent(ShortlistActivity.this, ProfileActivity.class);
                        intent.putExtra("USERDATA", userdata);
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void onInterestClicked(User data) {
                        // Unlike the adapter built in selectExistAll, this one forwards interest
                        // and shortlist taps to this activity's request methods.
                        sendInterest(data);
                    }

                    @Override
                    public void onShortlistClicked(User data) {
                        addShortlist(data);
                    }


                };
                recyclerView.setAdapter(adapter);
            }else{
                nodata.setVisibility(View.VISIBLE);
                nodatatext.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }else{
            nodata.setVisibility(View.VISIBLE);
            nodatatext.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles search results exactly as filtersuccess handles filter results, including a null or
     * empty array leading to the placeholder.
     */
    public void searchsuccess(User[] dataList) {
        ImageView nodata = findViewById(R.id.imagenoresult);
        TextView nodatatext = findViewById(R.id.textnoresult);

        if(dataList != null) {
            List<User> lists = Arrays.asList(dataList);

            recyclerView = findViewById(R.id.list);
            if(lists.size() !=0){
                nodata.setVisibility(View.GONE);
                nodatatext.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);


                adapter = new ProfileAdapter(this, lists) {
                    @Override
                    public void onClicked(User data) {
                        VolleyLog.d(VolleyLog.TAG, "Datas: " + data);

                        String userdata = gsondateonly.toJson(data);
                        Intent intent = new Intent(ShortlistActivity.this, ProfileActivity.class);
                        intent.putExtra("USERDATA", userdata);
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void onInterestClicked(User data) {
                        sendInterest(data);
                    }

                    @Override
                    public void onShortlistClicked(User data) {
                        addShortlist(data);
                    }


                };
                recyclerView.setAdapter(adapter);
            }else{
                nodata.setVisibility(View.VISIBLE);
                nodatatext.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }else{
            nodata.setVisibility(View.VISIBLE);
            nodatatext.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * OK and Close do the same thing. Each dismisses the dialog, clears every key in
     * splashscreen's settings and opens login, so the user is signed out whichever button is
     * pressed. commit() writes synchronously before login starts.
     */
    public void updateDeactiveSuccess() {
        final View dialogView = getLayoutInflater().inflate(R.layout.deactivedialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setView(dialogView);
        builder.setCancelable(false);

        final FButton Ok, Close;

        Ok = dialogView.findViewById(R.id.Ok);
        Close = dialogView.findViewById(R.id.Close);
        final Dialog alertDialog = builder.create();

        Ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                SharedPreferences.Editor editor = splashscreen.getSettings().edit();
                editor.clear();
                editor.commit();
                Intent in = new Intent(ShortlistActivity.this, LoginActivity.class);
                startActivity(in);
                finish();
            }
        });

        Close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();

                SharedPreferences.Editor editor = splashscreen.getSettings().edit();
                editor.clear();
                editor.commit();
                Intent in = new Intent(ShortlistActivity.this, LoginActivity.class);
                startActivity(in);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "mUMBAI" becomes "Mumbai". An
     * empty string makes substring(0, 1) throw StringIndexOutOfBoundsException.
     */
    private String Capital(String inputString) {
        return inputString.substring(0, 1).toUpperCase() + inputString.substring(1).toLowerCase();
    }


    /**
     * The first URL argument is read on a background thread and decoded into a Bitmap, which
     * onPostExecute then sets on the given ImageView on the UI thread. Any failure is logged and
     * gives a null bitmap, which clears the image.
     */
    public class DownloadImageFromInternet extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownloadImageFromInternet(ImageView imageView) {
            this.imageView = imageView;
            // The wait toast appears when the task is constructed, which is before execute is
            // called.
            Toast.makeText(getApplicationContext(), "Please wait, it may take a few minute...", Toast.LENGTH_SHORT).show();
        }

        protected Bitmap doInBackground(String... urls) {
            String imageURL = urls[0];
            Bitmap bimage = null;
            try {
                // Try-with-resources closes the stream whether decoding returns normally or
                // throws.
                try (InputStream in = new URL(imageURL).openStream()) {
                    bimage = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                Log.e("Error Message", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return bimage;
        }

        protected void onPostExecute(Bitmap result) {
            imageView.setImageBitmap(result);

        }
    }
    /**
     * The sender id comes from splashscreen.userinfo, not this class's userinfo. The record links
     * that id to the tapped profile's id with Active set to 1.
     */
    public void sendInterest(User user) {
        Shortlist shortlist = new Shortlist();
        shortlist.Userrefid = splashscreen.userinfo[0].Id;
        shortlist.Shortuserid = user.Id;
        shortlist.Active = 1;
        ServiceCall.addInterest(shortlist, ShortlistActivity.this);
    }

    /**
     * Builds the same record shape as sendInterest but sends it to ServiceCall.addShortlist.
     */
    public void addShortlist(User user) {
        Shortlist shortlist = new Shortlist();
        shortlist.Userrefid = splashscreen.userinfo[0].Id;
        shortlist.Shortuserid = user.Id;
        shortlist.Active = 1;
        ServiceCall.addShortlist(shortlist, ShortlistActivity.this);
    }
}
