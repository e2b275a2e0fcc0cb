/*
 * Builds the home grid from labels, one MItem each with the same ic_menu icon, and a tap on
 * position i opens screens[i]. The two arrays are matched by index, so they must keep the same
 * length and order. Terms and Privacy both open webview, which learns which page to show from the
 * extra "wview".
 */
package com.prirono.adimatching;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.prirono.adimatching.adapter.MenuGridAdapter;
import com.prirono.adimatching.api.MItem;
import com.prirono.adimatching.utils.BaseActivity;

import java.util.ArrayList;

/**
 * Home screen after sign-in: a grid with one entry for each of the app's screens.
 */
public class FirstActivity extends AppCompatActivity {
    /**
     * Grid captions, in the order their entries appear in the grid.
     */
    static final String[] labels = {"Matches", "All Profiles", "Interests Sent", "Interests Received",
            "Shortlisted", "Viewed", "Who Viewed Me", "Edit Profile", "Packages", "About Us", "Contact",
            "Terms", "Privacy"};
    /**
     * Matched by index to labels: entry i opens the screen for labels[i], so an insertion in one
     * array needs the same insertion in the other.
     */
    static final Class<?>[] screens = {MainActivity2.class, MainActivityAlluser.class, InterestActivity.class,
            ReceivedinteActivity.class, ShortlistActivity.class, ViewedActivity.class, ProfileViewsActivity.class,
            ProfileUpdate.class, Packages.class, aboutus.class, contact.class, webview.class, webview.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        new BaseActivity(this);
        ArrayList<MItem> items = new ArrayList<>();
        for (String label : labels) {
            items.add(new MItem(R.drawable.ic_menu, label));
        }
        GridView grid = findViewById(R.id.menugrid);
        grid.setAdapter(new MenuGridAdapter(this, R.layout.grid_item, items));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FirstActivity.this, screens[position]);
                // Only webview entries get the extra; every other screen opens with a plain
                // Intent.
                if (screens[position] == webview.class) {
                    // The label in lower case names the page, e.g. "Terms" gives "terms" and
                    // "Privacy" gives "privacy".
                    intent.putExtra("wview", labels[position].toLowerCase());
                }
                startActivity(intent);
            }
        });
    }
}
