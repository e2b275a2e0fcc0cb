/*
 * Activity that only shows the activity_aboutus layout, with no logic of its own.
 */
package com.prirono.adimatching;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class aboutus extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
	}
}
