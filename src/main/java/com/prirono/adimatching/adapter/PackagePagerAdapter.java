/*
 * Feeds a three-tab pager whose titles and fragments share one index order: 0 Silver, 1 Gold, 2
 * Platinum. getItem creates a new fragment for the index asked.
 */
package com.prirono.adimatching.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prirono.adimatching.fragments.FragmentGold;
import com.prirono.adimatching.fragments.FragmentSilver;
import com.prirono.adimatching.fragments.platinum;

public class PackagePagerAdapter extends FragmentPagerAdapter {
    String[] tabTitles = {"Silver", "Gold", "Platinum"};

    public PackagePagerAdapter(FragmentManager fm, Context con) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentSilver();
            case 1:
                return new FragmentGold();
            case 2:
                return new platinum();

            // Any index outside 0 to 2 also yields a Silver fragment.
            default:
                return new FragmentSilver();
        }
    }

    @Override
    public int getCount() {
        // The tab count is the title count, so a new tab needs both a title and a case above.
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return tabTitles[position];
    }
}
