/*
 * Sends the typed email or contact number to the server with ServiceCall.updateForgot and shows
 * the text it returns. When the result is null, a retry message is shown instead.
 */
package com.prirono.adimatching;

import android.os.Bundle;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prirono.adimatching.service.ServiceCall;
import com.prirono.adimatching.utils.BaseActivity;

/**
 * Asks the server to send the password of the account with the given email or contact number.
 */
public class ForgotActivity extends AppCompatActivity {
    EditText info;
    TextView reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        new BaseActivity(this);
        info = findViewById(R.id.forgotInfo);
        reply = findViewById(R.id.forgotReply);
        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so input that is only spaces counts as empty.
                String text = info.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(ForgotActivity.this, "Enter your email or contact number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uri.encode percent-encodes the text before it is passed on, e.g. "a b" becomes
                // "a%20b"; the call hands back its reply as a String, so the result is shown at
                // once.
                String result = ServiceCall.updateForgot(ForgotActivity.this, Uri.encode(text));
                // A null result is treated as no connection; any other text is shown as the server
                // sent it.
                reply.setText(result == null ? "Unable to reach the server, try again" : result);
            }
        });
    }
}
