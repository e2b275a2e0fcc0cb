/*
 * Base for the profile section pages. A subclass passes a page name, User field names and labels
 * matched by index. onCreate adds one EditText per label, and show fills them by reading the named
 * public User fields by reflection. save writes the trimmed texts back into the stored user and
 * sends it with ServiceCall.update under the page name. updateSuccess stores the reply and refills
 * the inputs.
 */
package com.prirono.adimatching;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prirono.adimatching.api.User;
import com.prirono.adimatching.service.ServiceCall;
import com.prirono.adimatching.utils.BaseActivity;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One section page of the profile: shows the named User fields of the signed-in user, filled from the
 * stored "userinfo", and saves them with ServiceCall.update under the page name.
 */
public abstract class SectionActivity extends AppCompatActivity {
    private final String page;
    /**
     * Names of public User fields, read and written by reflection; a name User lacks ends in
     * IllegalStateException.
     */
    private final String[] fields;
    /**
     * Hints for the inputs; inputs are built from labels but read by the index of fields, so both
     * arrays need the same length.
     */
    private final String[] labels;
    /**
     * Holds one input per label, in label order, so inputs.get(i) belongs to fields[i].
     */
    private final List<EditText> inputs = new ArrayList<>();
    /**
     * One format for showing and parsing dates; the constructor makes it non-lenient, so
     * impossible dates fail to parse.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    protected SectionActivity(String page, String[] fields, String[] labels) {
        this.page = page;
        this.fields = fields;
        this.labels = labels;
        dateFormat.setLenient(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section);
        new BaseActivity(this);
        setTitle(page);
        LinearLayout box = findViewById(R.id.fields);
        for (String label : labels) {
            EditText input = new EditText(this);
            input.setHint(label);
            box.addView(input);
            inputs.add(input);
        }
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Filled after the inputs exist, since show writes into them by index.
        show(LoginActivity.storedUser(this)[0]);
    }

    private void show(User user) {
        try {
            for (int i = 0; i < fields.length; i++) {
                Object value = User.class.getField(fields[i]).get(user);
                // Dates show as dd/MM/yyyy, null as empty text and other values by toString, e.g.
                // a Date for 5 Mar 1990 shows "05/03/1990".
                inputs.get(i).setText(value instanceof Date ? dateFormat.format((Date) value) : value == null ? "" : value.toString());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void save() {
        // Starts from the stored user, so the fields of other pages keep their values when this
        // page is saved.
        User user = LoginActivity.storedUser(this)[0];
        try {
            for (int i = 0; i < fields.length; i++) {
                String text = inputs.get(i).getText().toString().trim();
                // Every profile card capitalises Job and Nativity, so neither may be saved empty.
                if (text.isEmpty() && (fields[i].equals("Job") || fields[i].equals("Nativity"))) {
                    Toast.makeText(this, "Enter your " + labels[i], Toast.LENGTH_SHORT).show();
                    return;
                }
                Field field = User.class.getField(fields[i]);
                // Timestamp fields get the text parsed as dd/MM/yyyy; every other field gets the
                // trimmed text itself.
                field.set(user, field.getType() == Timestamp.class ? new Timestamp(dateFormat.parse(text).getTime()) : text);
            }
        } catch (java.text.ParseException e) {
            Toast.makeText(this, "Enter dates as dd/MM/yyyy", Toast.LENGTH_SHORT).show();
            return;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The whole user goes to the server, with page passed along.
        ServiceCall.update(this, user, page);
    }

    /**
     * Callback with the server's reply: it replaces the stored user and refills the inputs from
     * res[0].
     */
    public void updateSuccess(User[] res) {
        LoginActivity.storeUser(this, res);
        show(res[0]);
        Toast.makeText(this, page + " details saved", Toast.LENGTH_SHORT).show();
    }
}
