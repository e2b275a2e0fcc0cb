package com.prirono.adimatching;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
 * Every active profile of the other gender; a tap opens the profile.
 */
public class MainActivityAlluser extends AppCompatActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alluser);
        new BaseActivity(this);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        User[] userinfo = LoginActivity.storedUser(this);
        if (userinfo == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        searcharray search = new searcharray();
        search.Gender = userinfo[0].Gender;
        search.FromAge = search.ToAge = search.MaritalStatus = search.MotherTongue = search.Profession = "Any";
        search.Diet = search.Nativity = search.Education = search.Income = search.Caste = search.SubCaste = "Any";
        search.All = "Any";
        ServiceCall.selectAll(this, Arrays.asList(search));
    }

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
        boolean empty = users == null || users.length == 0;
        findViewById(R.id.imagenoresult).setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(R.id.textnoresult).setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        recyclerView.setAdapter(new ProfileAdapterAll(this, Arrays.asList(users)) {
            @Override
            public void onClicked(User user) {
                Intent intent = new Intent(MainActivityAlluser.this, ProfileActivity.class);
                intent.putExtra("USERDATA", ServiceCall.gsondateonly.toJson(user));
                startActivity(intent);
            }
        });
    }
}
