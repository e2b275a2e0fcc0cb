/*
 * Shows the signed-in user's list of matches and lets them narrow it, act on profiles and manage
 * their account from a navigation drawer. On creation it loads the stored user array from
 * preferences, fetches matches on a background thread and fills the RecyclerView with a
 * ProfileAdapter whose callbacks open a profile, send interest or shortlist. The bottom bar opens
 * modal filter and search dialogs, each of which builds one searcharray and hands it to
 * ServiceCall. filtersuccess and searchsuccess take a result array and rebuild the list the same
 * way, or show the no-result image and text when nothing is there. The static userinfo array must
 * be loaded before the drawer header, the dialogs and deactivation read its first element.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prirono.adimatching.adapter.ProfileAdapter;
import com.prirono.adimatching.api.ResponseInfo;
import com.prirono.adimatching.api.Shortlist;
import com.prirono.adimatching.api.User;
import com.prirono.adimatching.api.searcharray;
import com.prirono.adimatching.service.AppController;
import com.prirono.adimatching.service.ServiceCall;
import com.prirono.adimatching.utils.BaseActivity;
import com.prirono.adimatching.utils.FButton;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the drawer listener so that taps on drawer items arrive at onNavigationItemSelected
 * below.
 */
public class MainActivity2 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{
    private DrawerLayout mDrawerLayout;
    private RecyclerView recyclerView;
    boolean foundOne = false;
    private View progressmainView;
    private View mainView;
    private ProfileAdapter adapter;
    private Bitmap bitmap;
    public TextView Profilename;
    public TextView emailshow;
    public SimpleDraweeView imageview;
    private String imageurl = null;
    /**
     * Assigned in onCreate from the default shared preferences. selectExistAll reads the
     * "userinfo" key from it, so it must be set before that method runs.
     */
    private static SharedPreferences settings;
    private User userlist;
    /**
     * Filled by selectExistAll from the stored JSON. Element 0 is treated as the signed-in user by
     * the header, both dialogs and deactivation.
     */
    public static User[] userinfo;
    public static Gson gsondate = new GsonBuilder()
            .setDateFormat("dd/MM/yyyy HH:mm:ss").create();
    /**
     * Parses the match lists and serializes the chosen profile that is passed to ProfileActivity,
     * so both directions use a day/month/year date with no time.
     */
    public static Gson gsondateonly = new GsonBuilder()
            .setDateFormat("dd/MM/yyyy").create();
    public Spinner MotherTongue;
    public Spinner Caste;
    public Spinner Income;
    public Spinner State;
    public Spinner AgeFrom;
    public Spinner AgeTo;
    public Spinner SubCaste;
    public Spinner Education;
    public RadioGroup MaritalStatus;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Tag attached to the Volley request queued in addviews.
     */
    private String tag_string_req = "Main Activity";
    LinearLayoutManager linearLayoutManager;
    /**
     * Scroll state of the list's layout manager. onPause captures it and onResume reapplies it.
     */
    Parcelable mListState;
    /**
     * Key under which onRestoreInstanceState looks up the list state in the bundle.
     */
    private String LIST_STATE_KEY = "filterlist";
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);

        // Must come before selectExistAll, which reads the "userinfo" entry through this field.
        settings = PreferenceManager.getDefaultSharedPreferences(this);

        new BaseActivity(this);

        //Recycler View
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(linearLayoutManager);
        mainView = recyclerView;
        progressmainView = findViewById(R.id.progress);
        // Takes an early snapshot so mListState is set from the start. The null checks in
        // onRestoreInstanceState and onResume test this value.
        mListState = linearLayoutManager.onSaveInstanceState();
        // This call must come before the header setup below. selectExistAll is what loads the
        // static userinfo array from preferences, and the header reads userinfo[0] for the name,
        // email and image. Without a stored user it opens the login screen and finishes this one.
        selectExistAll();
        // Stops here so that the header code below does not read userinfo after the activity has
        // been sent to login.
        if (isFinishing()) {
            return;
        }

        FloatingActionButton fabrefresh = findViewById(R.id.fab);
        fabrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the stored user and fetches again, which replaces the adapter and drops
                // any filter or search result on screen.
                selectExistAll();
            }
        });
        BottomNavigationView bottomNav = findViewById(R.id.navigationbottom);
        // A null tint keeps each icon's own colours instead of tinting them.
        bottomNav.setItemIconTintList(null);
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId())
                {
                    case R.id.search:
                        showSearchdialog();
                        break;
                    case R.id.filter:
                        showFilterdialog();
                        break;
                }
                // Returning true marks the tapped item as selected, even for an id that neither
                // case handles.
                return true;
            }
        });

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the toolbar's drawer icon to the drawer. syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string. navigation_drawer_open, R.string. navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

        View headerView = navigationView.getHeaderView(0);
        imageview = headerView.findViewById(R.id.imageView);
        Profilename = headerView.findViewById(R.id.NameProfile);
        emailshow = headerView.findViewById(R.id.emailview);
        // Capital needs a non-empty Name. The image URI needs at least one entry in imageDetails,
        // and its ImageUrl is appended to ServiceCall.Imageviewpath.
        Profilename.setText(Capital(userinfo[0].Name));
        emailshow.setText(userinfo[0].Email);
        Uri imageUri = Uri.parse(ServiceCall.Imageviewpath + userinfo[0].imageDetails.get(0).ImageUrl);
        // The circular rounding is set on the drawee hierarchy before the URI, so the avatar is
        // drawn as a circle.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        imageview.getHierarchy().setRoundingParams(roundingParams);
        imageview.setImageURI(imageUri);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Only a press with the drawer closed goes on to the
        // default handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else  {
            super.onBackPressed();
        }

    }

    @Override
    @SuppressWarnings("StatementWithEmptyBody")
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.

        int id = item.getItemId();

        // Each branch that changes screen also calls finish, so back from the new screen does not
        // come back to this activity.
        if (id == R.id.nav_profile) {
            Intent i = new Intent(MainActivity2.this, ProfileUpdate.class);
            startActivity(i);
            finish();
        } else if (id == R.id.nav_home) {
            startActivity(new Intent(MainActivity2.this, FirstActivity.class));
            finish();
        }  else if (id == R.id.nav_imageupload) {
            startActivity(new Intent(MainActivity2.this, ImageUploadActivity.class));
            finish();
        } else if (id == R.id.nav_email) {
            startActivity(new Intent(MainActivity2.this, EmailActivity.class));
            finish();
        } else if (id == R.id.nav_send) {
            // Deactivation sends a one-element list holding a User with only Id set and Active set
            // to -1. Unlike the other screen branches, this one leaves the activity open.
            User usr = new User();
            usr.Id = userinfo[0].Id;
            usr.Active = -1;
            ArrayList<User> usrlist = new ArrayList<User>();
            usrlist.add(0,usr);
            ServiceCall.updateDeactivate(this,usrlist);
        } else if (id == R.id.nav_logout) {
            // Logout clears the store returned by splashscreen.getSettings, using apply, which
            // writes in the background, and then opens login.
            SharedPreferences.Editor editor = splashscreen.getSettings().edit();
            editor.clear();
            editor.apply();
            startActivity(new Intent(MainActivity2.this, LoginActivity.class));
            finish();
        }
        // Runs after every branch, including the ones that have already called finish.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void showFilterdialog()
    {        final LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.filterdialog, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.app_name);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false); // make this modal ..

        // This is set the material fancy Button
        FButton btOK = dialogView.findViewById(R.id.Okfilter);
        FButton btCancel = dialogView.findViewById(R.id.Closefilter);

        final Dialog alertDialog = dialogBuilder.create();

        btOK.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The spinners are looked up when OK is tapped, so their current selections
                    // are what gets sent. Only caste, mother tongue and the age range come from
                    // the dialog; gender is copied from the user's own record and every other
                    // field is fixed at "Any".
                    searcharray filter = new searcharray();
                    MotherTongue = dialogView.findViewById(R.id.spinnerMotherTonguedialog);
                    Caste = dialogView.findViewById(R.id.spinnerCastedialog);
                    AgeFrom = dialogView.findViewById(R.id.spinnerFromdialog);
                    AgeTo = dialogView.findViewById(R.id.spinnerTodialog);
                    filter.Caste=Caste.getSelectedItem().toString();
                    filter.MotherTongue = MotherTongue.getSelectedItem().toString();
                    filter.FromAge = AgeFrom.getSelectedItem().toString();
                    filter.ToAge = AgeTo.getSelectedItem().toString();
                    filter.Gender = userinfo[0].Gender;
                    filter.MaritalStatus = "Any";
                    filter.Education="Any";
                    filter.Income="Any";
                    filter.Profession="Any";
                    filter.Nativity="Any";
                    filter.SubCaste="Any";
                    // The single filter is wrapped in a fixed-size list of one element, which is
                    // the form ServiceCall.filter takes here.
                    List<searcharray> searchlist  = Arrays.asList(filter);
                    ServiceCall.filter(MainActivity2.this,searchlist,"One");
                alertDialog.dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    public void showSearchdialog()
    {        final LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.searchdialog, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.app_name);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false); // make this modal ..

        // This is set the material fancy Button
        FButton btOK = dialogView.findViewById(R.id.Oksearch);
        FButton btCancel = dialogView.findViewById(R.id.Closesearch);

        final Dialog alertDialog = dialogBuilder.create();

        btOK.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               searcharray search = new searcharray();
                MaritalStatus = dialogView.findViewById(R.id.MaritalStatusSearch);
               Education = dialogView.findViewById(R.id.spinnerQualification);
               Income = dialogView.findViewById(R.id.spinnerIncome);
               Caste = dialogView.findViewById(R.id.spinnerSubcastesearch);
               MotherTongue = dialogView.findViewById(R.id.spinnerMotherTonguedialog);
               AgeFrom = dialogView.findViewById(R.id.spinnerFromdialog);
               AgeTo = dialogView.findViewById(R.id.spinnerTodialog);
               // A marital-status radio button must be checked when OK is tapped. With none
               // checked the id is -1, findViewById returns null and reading its text throws.
               RadioButton radioMaritalButton = dialogView.findViewById(MaritalStatus.getCheckedRadioButtonId());
               search.MaritalStatus = radioMaritalButton.getText().toString();
                MaritalStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton radbutton = findViewById(checkedId);
                        Toast.makeText(getBaseContext(), radbutton.getText().toString(), Toast.LENGTH_SHORT).show();
                        search.MaritalStatus = radbutton.getText().toString();
                    }
                });
               // Education, income, caste (taken from the spinnerSubcastesearch spinner), mother
               // tongue and the age range come from the dialog. Profession, Nativity and SubCaste
               // are fixed at "Any", and gender is the user's own.
               search.Education = Education.getSelectedItem().toString();
               search.Profession = "Any";
               search.Nativity = "Any";
               search.Income = Income.getSelectedItem().toString();
               search.Caste = Caste.getSelectedItem().toString();
               search.MotherTongue = MotherTongue.getSelectedItem().toString();
               search.FromAge = AgeFrom.getSelectedItem().toString();
               search.ToAge = AgeTo.getSelectedItem().toString();
               search.Gender = userinfo[0].Gender;
               search.SubCaste = "Any";
               List<searcharray> searchlist  = Arrays.asList(search);
               // Sent as a one-element list, the same form the filter dialog uses.
               ServiceCall.search(MainActivity2.this,searchlist,"One");
               alertDialog.dismiss();
               }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public boolean selectExistAll() {
        // Needs both an existing key and a non-null string; without either the user is sent to
        // login.
        if (settings.contains("userinfo") && settings.getString("userinfo",null) != null) {
            Gson gson = new Gson();
            // The whole stored array is parsed. A stored JSON value of null gives a null array, so
            // the method returns false without redirecting.
            userinfo = gson.fromJson(settings.getString("userinfo",null), User[].class);
            if(userinfo !=null  ) {
              // The reply is fetched off the UI thread and shown on it. A null reply or an error
              // reply leaves the list as it was.
              new Thread(() -> {
              // Runs on the worker thread. The request uses the first user's Id and Gender and the
              // Caste of the first astrologyDetails entry, so that list must not be empty.
              ResponseInfo msg = ServiceCall.selectExistCasteData(userinfo[0].Id,userinfo[0].Gender,userinfo[0].astrologyDetails.get(0).Caste);
              // Views may only be changed on the UI thread, so the reply is applied inside
              // runOnUiThread.
              runOnUiThread(() -> {
              if (msg != null) {
                  if (!msg.getIsError()) {
                      // Parsed with gsondateonly, so the dates in the reply must use the
                      // day/month/year form.
                      User[] usertemp = gsondateonly.fromJson(msg.getOutput(), User[].class);
                      List<User> list = Arrays.asList(usertemp);
                      ImageView image = findViewById(R.id.imagenoresult);
                      TextView text = findViewById(R.id.textnoresult);
                      if (list.size() != 0) {
                          image.setVisibility(View.GONE);
                          text.setVisibility(View.GONE);
                          recyclerView.setVisibility(View.VISIBLE);
                          // Inside these lambdas "this" is the activity, so the adapter receives
                          // it. The three callbacks repeat those in filtersuccess and
                          // searchsuccess and must be kept in step with them.
                          adapter= new ProfileAdapter(this, list) {
                              @Override
                              public void onClicked(User user) {
                                  VolleyLog.d(VolleyLog.TAG, "Datas: " + user);
                                  String USERUPDATE = gsondateonly.toJson(user);
                                  // The view is recorded before the profile opens. The profile is
                                  // handed to ProfileActivity as a JSON string under "USERDATA".
                                  addviews(user);
                                  Intent intent = new Intent(MainActivity2.this, ProfileActivity.class);
                                  intent.putExtra("USERDATA", USERUPDATE);
                                  startActivity(intent);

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
                          image.setVisibility(View.VISIBLE);
                          text.setVisibility(View.VISIBLE);
                          recyclerView.setVisibility(View.GONE);
                      }
                  }
              }
              });
              }).start();
              // True once the request has started. An empty reply shows the no-result view.
              return true;
            }
        }else {
            startActivity(new Intent(MainActivity2.this, LoginActivity.class));
            finish();
        }
        // Reached when there is no stored user (after the redirect) or when the stored JSON parsed
        // to null.
        return false;
    }

    /**
     * Cross-fades the list and the progress view. Visibility is set before each fade so the
     * incoming view shows while it animates, and the end listeners fix the final state.
     */
    public void showProgress(final boolean show) {
        // Below this API level the views are swapped with no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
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
            progressmainView.setVisibility(show ? View.VISIBLE : View.GONE);
            mainView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    void showToast(CharSequence msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null array and an empty array both show the no-result image and text. A three-element
     * array, for example, replaces the adapter with one of three rows and hides the no-result
     * views.
     */
    public void filtersuccess(User[] filter){

        List<User> list=null;
        ImageView image = findViewById(R.id.imagenoresult);
        TextView text = findViewById(R.id.textnoresult);
        if(filter!=null)
        {
             // Arrays.asList wraps the array without copying it, so the adapter sees the same
             // elements.
             list = Arrays.asList(filter);
             if(list.size()!=0) {
                 image.setVisibility(View.GONE);
                 text.setVisibility(View.GONE);
                 recyclerView.setVisibility(View.VISIBLE);
                 adapter= new ProfileAdapter(this, list) {
                     @Override
                     public void onClicked(User user) {
                         VolleyLog.d(VolleyLog.TAG, "Datas: " + user);
                         String USERUPDATE = gsondateonly.toJson(user);
                         addviews(user);
                         Intent intent = new Intent(MainActivity2.this, ProfileActivity.class);
                         intent.putExtra("USERDATA", USERUPDATE);
                         startActivity(intent);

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
             else {
                 image.setVisibility(View.VISIBLE);
                 text.setVisibility(View.VISIBLE);
                 recyclerView.setVisibility(View.GONE);
             }
        }
        else {
            image.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same branching and adapter callbacks as filtersuccess: null or empty shows the
     * no-result views, anything else replaces the adapter.
     */
    public void searchsuccess(User[] search){
        List<User> list=null;
        ImageView image = findViewById(R.id.imagenoresult);
        TextView text = findViewById(R.id.textnoresult);
        if(search!=null)
        {
            list = Arrays.asList(search);
            if(list.size()!=0) {
                image.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter= new ProfileAdapter(this, list) {
                    @Override
                    public void onClicked(User user) {
                        VolleyLog.d(VolleyLog.TAG, "Datas: " + user);
                        String USERUPDATE = gsondateonly.toJson(user);
                        addviews(user);
                        Intent intent = new Intent(MainActivity2.this, ProfileActivity.class);
                        intent.putExtra("USERDATA", USERUPDATE);
                        startActivity(intent);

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
            else {
                image.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        else {
            image.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons end the session in the same way. commit writes the cleared preferences
     * synchronously, so they are empty before login starts.
     */
    public void updateDeactiveSuccess()
    {
        final LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.deactivedialog, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.app_name);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false); // make this modal ..

        // This is set the material fancy Button
        FButton btOK = dialogView.findViewById(R.id.Ok);
        FButton btCancel = dialogView.findViewById(R.id.Close);

        final Dialog alertDialog = dialogBuilder.create();
        btOK.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                SharedPreferences.Editor editor = splashscreen.getSettings().edit();
                editor.clear();
                editor.commit();
                Intent intent = new Intent(MainActivity2.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                SharedPreferences.Editor editor = splashscreen.getSettings().edit();
                editor.clear();
                editor.commit();
                Intent intent = new Intent(MainActivity2.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "hELLO wORLD" becomes "Hello
     * world". The input must hold at least one character; null or "" throws.
     */
    private String Capital(String profilename) {
        String result=profilename;
        result= result.substring(0, 1).toUpperCase()
                + result.substring(1).toLowerCase();
        return result;
    }

    /**
     * The sender id comes from splashscreen.userinfo, not from this class's userinfo array. Active
     * is set to 1 on the new record.
     */
    public void sendInterest(User user){
        Shortlist shortlist = new Shortlist();
        shortlist.Userrefid = splashscreen.userinfo[0].Id;
        shortlist.Shortuserid = user.Id;
        shortlist.Active=1;
        ServiceCall.addInterest(shortlist,this);
    }

    /**
     * Builds the same record shape as sendInterest but passes it to ServiceCall.addShortlist.
     */
    public void addShortlist(User user){
        Shortlist shortlist = new Shortlist();
        shortlist.Userrefid = splashscreen.userinfo[0].Id;
        shortlist.Shortuserid = user.Id;
        shortlist.Active=1;
        ServiceCall.addShortlist(shortlist,this);
    }

    /**
     * The local userinfo hides the static field and is read from splashscreen instead.
     */
    public void addviews(User user){
        User userinfo = splashscreen.userinfo[0];
        Shortlist shortlist = new Shortlist();
        shortlist.Shortuserid = user.Id;
        shortlist.Userrefid = userinfo.Id;
        shortlist.Active=1;

        // Serialized with a plain Gson, so this body uses no custom date format.
        String USERUPDATE = new Gson().toJson(shortlist);
        if(userinfo!=null) {
            String URL = ServiceCall._URL +"addviews";
            JSONObject jsonObject = null;
            final String mRequestBody = USERUPDATE;
            // Passing a null JSONObject leaves the body to the getBody override, which sends the
            // Shortlist JSON. The response and any error are only logged.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d(VolleyLog.TAG, response.toString());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                }
            }) {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() {
                    try {
                        // Encodes the body as UTF-8 to match the declared content type. A null
                        // body string sends no body.
                        return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
                        return null;
                    }
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(request, tag_string_req);
        }
    }

    /**
     * Fetches one bitmap off the UI thread and sets it on the given ImageView. The toast appears
     * as soon as the task is constructed, before it runs.
     */
    public class DownloadImageFromInternet extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownloadImageFromInternet(ImageView imageView) {
            this.imageView = imageView;
            Toast.makeText(getApplicationContext(), "Please wait, it may take a few minute...", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used, so execute must be given at least one.
            String imageURL = urls[0];
            Bitmap bimage = null;
            // Any failure while opening or reading the stream is logged and leaves bimage null.
            // decodeStream also returns null for data it cannot decode.
            try {
                try (InputStream in = new java.net.URL(imageURL).openStream()) {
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
            // A null result clears the ImageView.
            imageView.setImageBitmap(result);
        }
    }
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);

        // Reads the state under LIST_STATE_KEY only when mListState is already set. If the bundle
        // lacks that key, mListState becomes null and onResume skips restoring.
        if (mListState != null)
        {
            mListState = state.getParcelable(LIST_STATE_KEY);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Saves the scroll position on every pause, for example when ProfileActivity opens, so
        // onResume can put the list back where it was.
        mListState = recyclerView.getLayoutManager().onSaveInstanceState();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mListState != null)
        {
            linearLayoutManager.onRestoreInstanceState(mListState);
        }

    }
}
