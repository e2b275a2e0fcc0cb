package com.prirono.adimatching.utils;

import android.app.Activity;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.prirono.adimatching.R;

/**
 * Common set-up run in every screen's onCreate: where the screen's layout holds the navigation
 * drawer and the screen handles its items, the drawer's items are handed to it.
 */
public class BaseActivity {

    public BaseActivity(Activity activity) {
        View navView = activity.findViewById(R.id.nav_view);
        if (navView instanceof NavigationView && activity instanceof NavigationView.OnNavigationItemSelectedListener) {
            ((NavigationView) navView).setNavigationItemSelectedListener((NavigationView.OnNavigationItemSelectedListener) activity);
        }
    }
}
