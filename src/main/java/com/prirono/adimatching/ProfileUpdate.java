/*
 * Lists the seven profile sections, all with the same icon, and opens the matching section page on
 * a tap. sections and pages are matched by index, so they must keep the same length and order.
 */
package com.prirono.adimatching;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirono.adimatching.adapter.RecyclerViewAdapter;
import com.prirono.adimatching.utils.BaseActivity;

import java.util.Arrays;

/**
 * The profile's edit menu: one entry for each section page.
 */
public class ProfileUpdate extends AppCompatActivity {
    static final String[] sections = {"Personal", "Physical", "Education", "Astro", "Communication", "Horoscope", "Partner"};
    static final Class<?>[] pages = {PersonalActivity.class, PhysicalActivity.class, EducationActivity.class,
            AstroActivity.class, CommunicationActivity.class, HoroscopeActivity.class, PartnerActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update);
        new BaseActivity(this);
        // One icon per section, all ic_menu.
        int[] icons = new int[sections.length];
        Arrays.fill(icons, R.drawable.ic_menu);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerViewAdapter(this, sections, icons) {
            @Override
            public void onClicked(TextView item) {
                // The tapped row is found by its text, so each row's text must equal its entry in
                // sections; the index then picks the page.
                int index = Arrays.asList(sections).indexOf(item.getText().toString());
                startActivity(new Intent(ProfileUpdate.this, pages[index]));
            }
        });
    }
}
