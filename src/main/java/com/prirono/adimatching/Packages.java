/*
 * Shows the package pages in tabs and asks the server, through ServiceCall.CheckPackage1, for the
 * signed-in user's subscription by id. loadsucc keeps the reply and getsub hands it out. getsub
 * returns null until that reply has arrived.
 */
package com.prirono.adimatching;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prirono.adimatching.adapter.PackagePagerAdapter;
import com.prirono.adimatching.api.SubscribeMaster;
import com.prirono.adimatching.api.User;
import com.prirono.adimatching.service.ServiceCall;
import com.prirono.adimatching.utils.BaseActivity;

/**
 * The packages (Silver, Gold, Platinum) in tabs. The user's current subscription is asked for on
 * open and kept for the pages' Book buttons.
 */
public class Packages extends AppCompatActivity {
    private SubscribeMaster subscribeMaster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packages);
        new BaseActivity(this);
        ViewPager pager = findViewById(R.id.pager);
        // The pager adapter gets this activity, which it can use to reach getsub.
        pager.setAdapter(new PackagePagerAdapter(getSupportFragmentManager(), this));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        User[] userinfo = LoginActivity.storedUser(this);
        // Index 0 is the signed-in user; its id is sent as a string.
        ServiceCall.CheckPackage1(this, String.valueOf(userinfo[0].Id));
    }

    /**
     * Callback with the subscription reply; it is only stored here.
     */
    public void loadsucc(SubscribeMaster subscribeMaster) {
        this.subscribeMaster = subscribeMaster;
    }

    public SubscribeMaster getsub() {
        return subscribeMaster;
    }
}
