/*
 * Launch screen that decides where the app starts. onCreate sets a full-screen layout, shows the
 * splash image, initialises Fresco and checks the network. When online, StartAnimations plays a
 * fade and a slide and starts a thread that waits about 3.5 seconds. That thread then calls
 * nextactivity, which opens FirstActivity when stored user info parses or LoginActivity when none
 * is stored. When offline, a dialog is shown whose OK button ends the process. The preferences and
 * the parsed users are held in static fields, readable through getSettings and userinfo.
 */
package com.prirono.adimatching;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.prirono.adimatching.api.User;
import com.prirono.adimatching.utils.BaseActivity;

public class splashscreen extends AppCompatActivity {
    private static int SPLASH_TIME_OUT = 2500;

    private static final String TAG = "Firebase Splash Screen";
    private static ImageView imageView;
    /**
     * Null until nextactivity parses the stored JSON into it.
     */
    public static User[] userinfo;
    public static String dbname;
    private static SharedPreferences settings;
    Thread splashTread;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for a 32-bit RGBA window surface.
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android enforces by throwing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscreen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // permitAll turns off every StrictMode check for the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        settings = PreferenceManager.getDefaultSharedPreferences(splashscreen.this);
        imageView = findViewById(R.id.imageView);
        // The drawable is looked up by name at run time. getIdentifier gives 0 for an unknown
        // name, and getDrawable(0) then throws.
        int ic = getResources().getIdentifier("@drawable/vallalar", null, getPackageName());
        Drawable drawable = getResources().getDrawable(ic);
        imageView.setImageDrawable(drawable);
        // Fresco must be initialised before any SimpleDraweeView is inflated, as the profile cards
        // use one.
        Fresco.initialize(this);


        // Built only for what its constructor does; the instance is not kept.
        new BaseActivity(splashscreen.this);

        if (isOnline()) {
            splash();
        } else {
            showAlertDialog(splashscreen.this, "Internet Connection",
                    "Please Check internet connection !!!", false);
        }
    }

    public String token;

    public void splash() {
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(SPLASH_TIME_OUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    nextactivity();
                }
            }
        };
        // This call also starts the thread that ends the splash.
        StartAnimations();
    }

    private void StartAnimations() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        anim.reset();
        LinearLayout l = findViewById(R.id.lin_lay);
        l.clearAnimation();
        l.startAnimation(anim);

        anim = AnimationUtils.loadAnimation(this, R.anim.translate);
        anim.reset();
        ImageView iv = findViewById(R.id.imageView);
        iv.clearAnimation();
        iv.startAnimation(anim);
        // Waits in 35 steps of 100 ms, 3500 ms in all. An interrupt cuts the wait short, and
        // finally calls nextactivity either way, on this thread rather than the UI thread.
        splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Splash screen pause time
                    while (waited < 3500) {
                        sleep(100);
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    nextactivity();
                }
            }
        };
        splashTread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause ends the activity, so it is never brought back to the front.
        finish();
    }


    /**
     * Routes on the stored "userinfo" JSON. It is parsed into the static userinfo before
     * FirstActivity starts. If the stored text parses to null, or the user has already left this
     * screen (it finishes in onPause), neither activity is started.
     */
    public void nextactivity() {
        if (isFinishing()) {
            return;
        }
        // Needs both the key and a non-null value. If either is missing, LoginActivity opens.
        if ((settings.contains("userinfo")) && (settings.getString("userinfo", null) != null)) {
            // The stored value must be a JSON array of User objects.
            splashscreen.userinfo = new Gson().fromJson(settings.getString("userinfo", null), User[].class);
            if (splashscreen.userinfo != null) {
                startActivity(new Intent(splashscreen.this, FirstActivity.class));
                finish();

            }

        } else {
            startActivity(new Intent(splashscreen.this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Null until some splashscreen has run onCreate in this process.
     */
    public static SharedPreferences getSettings() {
        return settings;
    }

    public void fcminit() {
        new Register().execute();
    }

    /**
     * Returns token, or "Fails" if any exception is caught first.
     */
    private class Register extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                Log.e("RegId", token);
                User[] user = splashscreen.userinfo;
                return token;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e.getMessage());
            }
            return "Fails";
        }
    }


    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // False when there is no active network, when it is neither connected nor connecting, or
        // when it is not available.
        if (netInfo != null && netInfo.isConnectedOrConnecting()
                && netInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * Function to display simple Alert Dialog
     *
     * @param context - context to show the dialog in
     * @param title   - alert dialog title
     * @param message - alert message
     * @param status  - not used
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Finishes this screen and then ends the whole process.
                finish();
                System.exit(0);
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }


}
