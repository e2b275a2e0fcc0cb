/*
 * Lets the signed-in user set a new email. The current address comes from the stored user. The
 * save button sends a User carrying only Id and the new Email through ServiceCall.updateEmail.
 * updateSuccess then takes the server's reply, stores it as the signed-in user and shows the new
 * address.
 */
package com.prirono.adimatching;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prirono.adimatching.api.User;
import com.prirono.adimatching.service.ServiceCall;
import com.prirono.adimatching.utils.BaseActivity;

/**
 * Changes the signed-in user's email.
 */
public class EmailActivity extends AppCompatActivity {
    TextView current;
    EditText email;
    User userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        new BaseActivity(this);
        current = findViewById(R.id.currentEmail);
        email = findViewById(R.id.newEmail);
        // Index 0 of the stored array is taken as the signed-in user, and its Email fills the
        // current-address view.
        userinfo = LoginActivity.storedUser(this)[0];
        current.setText(userinfo.Email);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = email.getText().toString().trim();
                // Text that is blank after trimming stops here, so nothing is sent.
                if (text.isEmpty()) {
                    Toast.makeText(EmailActivity.this, "Enter the new email", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A fresh User with only Id and Email set; every other field keeps its default.
                User user = new User();
                user.Id = userinfo.Id;
                user.Email = text;
                ServiceCall.updateEmail(EmailActivity.this, user, userinfo.Id);
            }
        });
    }

    /**
     * Callback with the server's reply: it replaces the stored user, so later screens read the new
     * email, and it refreshes the shown address from res[0].
     */
    public void updateSuccess(User[] res) {
        LoginActivity.storeUser(this, res);
        userinfo = res[0];
        current.setText(userinfo.Email);
        Toast.makeText(this, "Email saved", Toast.LENGTH_SHORT).show();
    }
}
