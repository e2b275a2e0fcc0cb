/*
 * Signs a user in. login checks both fields and sends them with ServiceCall.loginaction, then
 * parses the reply as a ResponseInfo. Unless the reply flags an error, it stores the User array
 * from the reply's output and opens the home grid. storeUser and storedUser are where the
 * signed-in user is written and read by the other screens.
 */
package com.prirono.adimatching;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.prirono.adimatching.api.ResponseInfo;
import com.prirono.adimatching.api.User;
import com.prirono.adimatching.service.ServiceCall;
import com.prirono.adimatching.utils.BaseActivity;

/**
 * Sign-in with an email or contact number and a password. The signed-in user is kept as JSON in the
 * default preferences under "userinfo", where splashscreen and the list screens read it.
 */
public class LoginActivity extends AppCompatActivity {
    EditText username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        new BaseActivity(this);
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        findViewById(R.id.btnForgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotActivity.class));
            }
        });
    }

    /**
     * Runs on the sign-in button; reads the fields, calls the server and picks one of three
     * outcomes.
     */
    public void login() {
        String txtusername = username.getText().toString().trim();
        // The password is not trimmed, so spaces in it are kept.
        String txtpassword = password.getText().toString();
        if (txtusername.isEmpty() || txtpassword.isEmpty()) {
            Toast.makeText(this, "Enter your username and password", Toast.LENGTH_SHORT).show();
            return;
        }
        String result = ServiceCall.loginaction(txtusername, txtpassword);
        // A null result from loginaction means no reply came, and it is shown as a connection
        // failure.
        ResponseInfo resinfo = result == null ? null : new Gson().fromJson(result, ResponseInfo.class);
        if (resinfo == null) {
            Toast.makeText(this, "Unable to reach the server, try again", Toast.LENGTH_SHORT).show();
        } else if (resinfo.getIsError()) {
            Toast.makeText(this, "Invalid username or password", Toast.LENGTH_SHORT).show();
        } else {
            // getOutput holds the user array as JSON; it is stored before FirstActivity opens so
            // the next screens can read it.
            storeUser(this, new Gson().fromJson(resinfo.getOutput(), User[].class));
            startActivity(new Intent(this, FirstActivity.class));
            // finish removes the sign-in screen, so going back from the home grid does not return
            // to it.
            finish();
        }
    }

    /**
     * Keeps the signed-in user in the preferences under "userinfo" and in splashscreen.userinfo.
     */
    public static void storeUser(Activity activity, User[] users) {
        // commit writes synchronously, so the value is saved before the next screen reads it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("userinfo", new Gson().toJson(users)).commit();
        // Also kept in the static splashscreen.userinfo field alongside the preferences.
        splashscreen.userinfo = users;
    }

    /**
     * The signed-in user kept under "userinfo", or null when nobody is signed in.
     */
    public static User[] storedUser(Activity activity) {
        // Gson returns null for a null string, so when nothing is stored this gives null.
        return new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(activity).getString("userinfo", null), User[].class);
    }
}
