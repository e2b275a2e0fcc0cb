/*
 * Collects a new profile. register rejects the form if any text field is blank and parses the
 * birth date strictly as dd/MM/yyyy. It copies the fields into a User with Active set to 1 and
 * sends it with ServiceCall.register. The callbacks registerSuccess, registerSuccessPay and
 * registerOKPAYMENT then move on, and the first two store the returned user before the home grid
 * opens.
 */
package com.prirono.adimatching;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prirono.adimatching.api.User;
import com.prirono.adimatching.service.ServiceCall;
import com.prirono.adimatching.utils.BaseActivity;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * Form for a new profile, sent with ServiceCall.register, which calls back here.
 */
public class RegisterActivity extends AppCompatActivity {
    EditText name, dob, email, contact, password, caste, mothertongue, qualification, job, nativity, height;
    Spinner gender, maritalstatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        new BaseActivity(this);
        name = findViewById(R.id.regName);
        gender = findViewById(R.id.regGender);
        dob = findViewById(R.id.regDob);
        email = findViewById(R.id.regEmail);
        contact = findViewById(R.id.regContact);
        password = findViewById(R.id.regPassword);
        caste = findViewById(R.id.regCaste);
        mothertongue = findViewById(R.id.regMotherTongue);
        maritalstatus = findViewById(R.id.regMarital);
        qualification = findViewById(R.id.regQualification);
        job = findViewById(R.id.regJob);
        nativity = findViewById(R.id.regNativity);
        height = findViewById(R.id.regHeight);
        findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    public void register() {
        // The spinners are not checked; only these eleven text fields must be non-blank after
        // trimming.
        for (EditText field : new EditText[]{name, dob, email, contact, password, caste, mothertongue, qualification, job, nativity, height}) {
            if (field.getText().toString().trim().isEmpty()) {
                showToastError("Please fill in every field");
                return;
            }
        }
        User user = new User();
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            // Non-lenient parsing rejects dates such as 31/02/2000 instead of rolling them into
            // March.
            format.setLenient(false);
            user.DOB = new Timestamp(format.parse(dob.getText().toString().trim()).getTime());
        } catch (Exception e) {
            showToastError("Enter the date of birth as dd/MM/yyyy");
            return;
        }
        user.Name = name.getText().toString().trim();
        user.Gender = gender.getSelectedItem().toString();
        user.Email = email.getText().toString().trim();
        user.ContactNumber = contact.getText().toString().trim();
        // The password keeps its spaces; only the other texts are trimmed.
        user.Password = password.getText().toString();
        user.Caste = caste.getText().toString().trim();
        user.MotherTongue = mothertongue.getText().toString().trim();
        user.MaritalStatus = maritalstatus.getSelectedItem().toString();
        user.Qualification = qualification.getText().toString().trim();
        user.Job = job.getText().toString().trim();
        user.Nativity = nativity.getText().toString().trim();
        user.Heigth = height.getText().toString().trim();
        // Active 1 marks the new profile as active.
        user.Active = 1;
        ServiceCall.register(this, user);
    }

    /**
     * Stores the returned user, opens the home grid and closes the form.
     */
    public void registerSuccess(User[] res) {
        LoginActivity.storeUser(this, res);
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }

    /**
     * Runs registerSuccess, then opens Packages after the home grid, so it appears on top of it.
     */
    public void registerSuccessPay(User[] res) {
        registerSuccess(res);
        startActivity(new Intent(this, Packages.class));
    }

    /**
     * Opens the home grid and closes the form without storing any user.
     */
    public void registerOKPAYMENT() {
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }

    /**
     * Long toast, used for both the blank-field and the date messages.
     */
    public void showToastError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
