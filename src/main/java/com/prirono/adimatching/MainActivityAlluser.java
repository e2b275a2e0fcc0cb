/*
 * Lists profiles found through ServiceCall. On open it sends criteria with only the signed-in
 * member's Gender set and every other criterion "Any". The search and filter dialogs narrow those
 * criteria and send them with page name "All". Replies arrive through searchAll, searchAllsuccess
 * and filterAllsuccess, and all three pass them to showUsers, which fills the list or shows the
 * no-result views. A tapped row opens ProfileActivity with that user as JSON.
 */
package com.prirono.adimatching;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirono.adimatching.adapter.ProfileAdapterAll;
import com.prirono.adimatching.api.User;
import com.prirono.adimatching.api.searcharray;
import com.prirono.adimatching.service.ServiceCall;
import com.prirono.adimatching.utils.BaseActivity;

import java.util.Arrays;

/**
 * Every active profile of the other gender; a tap opens the profile. The bottom bar searches and
 * filters them.
 */
public class MainActivityAlluser extends AppCompatActivity {
    private RecyclerView recyclerView;
    private User[] userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alluser);
        new BaseActivity(this);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nobody signed in, this opens LoginActivity and closes the screen; the return stops
        // onCreate before userinfo[0] is read.
        userinfo = LoginActivity.storedUser(this);
        if (userinfo == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // Sent as a one-element list.
        ServiceCall.selectAll(this, Arrays.asList(anyCriteria()));
    }

    /** The signed-in member's gender and "Any" for every other criterion. */
    private searcharray anyCriteria() {
        searcharray search = new searcharray();
        // Gender comes from index 0 of the stored array, the signed-in member.
        search.Gender = userinfo[0].Gender;
        // Chained assignment: every one of these fields gets the same "Any".
        search.FromAge = search.ToAge = search.MaritalStatus = search.MotherTongue = search.Profession = "Any";
        search.Diet = search.Nativity = search.Education = search.Income = search.Caste = search.SubCaste = "Any";
        search.All = "Any";
        return search;
    }

    public void showSearchdialog() {
        showDialog(true);
    }

    public void showFilterdialog() {
        showDialog(false);
    }

    /** The search or filter dialog, whose criteria are sent with pageName "All", as Matches builds them. */
    private void showDialog(final boolean search) {
        final View dialogView = getLayoutInflater().inflate(search ? R.layout.searchdialog : R.layout.filterdialog, null);
        // setCancelable(false) keeps the dialog open on back presses and outside taps, so only the
        // Ok and Close buttons dismiss it.
        final Dialog dialog = new AlertDialog.Builder(this).setTitle(R.string.app_name).setView(dialogView).setCancelable(false).create();
        dialogView.findViewById(search ? R.id.Oksearch : R.id.Okfilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from anyCriteria, so every criterion the dialog does not set stays "Any"
                // and Gender stays the member's.
                searcharray criteria = anyCriteria();
                criteria.MotherTongue = selected(dialogView, R.id.spinnerMotherTonguedialog);
                criteria.FromAge = selected(dialogView, R.id.spinnerFromdialog);
                criteria.ToAge = selected(dialogView, R.id.spinnerTodialog);
                if (search) {
                    RadioGroup marital = dialogView.findViewById(R.id.MaritalStatusSearch);
                    // The marital status is the text of the checked radio button in
                    // MaritalStatusSearch.
                    criteria.MaritalStatus = ((RadioButton) dialogView.findViewById(marital.getCheckedRadioButtonId())).getText().toString();
                    criteria.Education = selected(dialogView, R.id.spinnerQualification);
                    criteria.Income = selected(dialogView, R.id.spinnerIncome);
                    // In the search dialog, Caste takes its value from the spinner
                    // spinnerSubcastesearch.
                    criteria.Caste = selected(dialogView, R.id.spinnerSubcastesearch);
                    ServiceCall.search(MainActivityAlluser.this, Arrays.asList(criteria), "All");
                } else {
                    // The filter dialog sets only Caste besides mother tongue and age range;
                    // marital status, education and income stay "Any".
                    criteria.Caste = selected(dialogView, R.id.spinnerCastedialog);
                    ServiceCall.filter(MainActivityAlluser.this, Arrays.asList(criteria), "All");
                }
                // The dialog closes right after the request is sent; the results arrive later
                // through the callbacks.
                dialog.dismiss();
            }
        });
        dialogView.findViewById(search ? R.id.Closesearch : R.id.Closefilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private static String selected(View dialogView, int spinner) {
        // Returns the selected item's text, e.g. "Any" when that entry is selected.
        return ((Spinner) dialogView.findViewById(spinner)).getSelectedItem().toString();
    }

    /**
     * The three callbacks share showUsers, so every reply replaces the list in the same way.
     */
    public void searchAll(User[] users) {
        showUsers(users);
    }

    public void searchAllsuccess(User[] users) {
        showUsers(users);
    }

    public void filterAllsuccess(User[] users) {
        showUsers(users);
    }

    private void showUsers(User[] users) {
        // A null or empty reply shows the no-result image and text and hides the list; the
        // previous adapter stays set but hidden.
        boolean empty = users == null || users.length == 0;
        findViewById(R.id.imagenoresult).setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(R.id.textnoresult).setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        // A new adapter is built for each non-empty reply, replacing the earlier one.
        recyclerView.setAdapter(new ProfileAdapterAll(this, Arrays.asList(users)) {
            @Override
            public void onClicked(User user) {
                Intent intent = new Intent(MainActivityAlluser.this, ProfileActivity.class);
                // The user goes to ProfileActivity as JSON written by gsondateonly, the same Gson
                // that parses it there.
                intent.putExtra("USERDATA", ServiceCall.gsondateonly.toJson(user));
                startActivity(intent);
            }
        });
    }
}
