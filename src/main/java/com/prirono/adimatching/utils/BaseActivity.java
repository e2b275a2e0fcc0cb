package com.prirono.adimatching.utils;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.prirono.adimatching.R;

/**
 * Common set-up run in every screen's onCreate: where the screen's layout holds the navigation
 * drawer and the screen handles its items, the drawer's items are handed to it; where it holds the
 * bottom Search / Filter bar, its items open the screen's showSearchdialog / showFilterdialog.
 */
public class BaseActivity {

    public BaseActivity(final Activity activity) {
        View navView = activity.findViewById(R.id.nav_view);
        if (navView instanceof NavigationView && activity instanceof NavigationView.OnNavigationItemSelectedListener) {
            ((NavigationView) navView).setNavigationItemSelectedListener((NavigationView.OnNavigationItemSelectedListener) activity);
        }
        View bottomNav = activity.findViewById(R.id.navigationbottom);
        if (bottomNav instanceof BottomNavigationView) {
            ((BottomNavigationView) bottomNav).setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    try {
                        activity.getClass().getMethod(item.getItemId() == R.id.search ? "showSearchdialog" : "showFilterdialog").invoke(activity);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    return true;
                }
            });
        }
    }
}
