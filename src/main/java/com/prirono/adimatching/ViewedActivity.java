/*
 * Shows a list of profiles fetched from the server for the stored user, with a navigation drawer,
 * search and filter dialogs, and actions to open a profile, send interest or add to a shortlist.
 * selectExistAll reads the user array saved as JSON under "userinfo" in the default preferences
 * into the static userinfo field. It then calls ServiceCall.ViewedProfiles on a worker thread and,
 * back on the UI thread, either builds a ProfileAdapter or shows the no-result image and text. The
 * filter and search dialogs each pack one searcharray and pass it to ServiceCall, and
 * filtersuccess and searchsuccess rebuild the list from a User array in the same way. The dialogs
 * and the deactivate item read userinfo[0], so selectExistAll must have filled it first, which
 * onCreate does before any of them can be opened.
 */
package com.prirono.adimatching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyLog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prirono.adimatching.adapter.ProfileAdapter;
import com.prirono.adimatching.api.ResponseInfo;
import com.prirono.adimatching.api.Shortlist;
import com.prirono.adimatching.api.User;
import com.prirono.adimatching.api.searcharray;
import com.prirono.adimatching.service.ServiceCall;
import com.prirono.adimatching.utils.BaseActivity;
import com.prirono.adimatching.utils.FButton;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewedActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener{

	private DrawerLayout mDrawerLayout;
	public SimpleDraweeView imageview;
	public TextView Profilename;
	public TextView emailshow;
	private RecyclerView recyclerView;
	private ProfileAdapter adapter;
	private User userlist;
	/**
	 * Parses and writes dates with both date and time, for example "05/03/1990 14:30:00".
	 */
	public static Gson gsondate = new GsonBuilder().setDateFormat("dd/MM/yyyy HH:mm:ss").create();
	/**
	 * Date-only format such as "05/03/1990". Used both to parse the profile list and to serialize
	 * the User passed to ProfileActivity, so both sides see the same date text.
	 */
	public static Gson gsondateonly = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
	private Bitmap bitmap;
	boolean foundOne = false;
	public Spinner MotherTongue;
	public Spinner Education ;
	public Spinner Income ;
	public Spinner Caste ;
	public Spinner AgeFrom;
	public Spinner AgeTo;
	public RadioGroup MaritalStatus;
	public Spinner SubCaste ;
	/**
	 * Static, so it is shared by every instance of this screen. selectExistAll refills it on each
	 * load, and index 0 is treated as the signed-in user for Gender, Id and deactivation.
	 */
	public static User[] userinfo;
	boolean doubleBackToExitPressedOnce = false;
	/**
	 * Default shared preferences, assigned in onCreate before selectExistAll reads the "userinfo"
	 * key from them.
	 */
	private static SharedPreferences settings ;
	private View mainView;
	/**
	 * The progress indicator that showProgress swaps with mainView.
	 */
	private View progressmainView;
	private String imageurl = null;
	public Spinner State;
	SwipeRefreshLayout mSwipeRefreshLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_shortlist);

		// The permissive policy lets ServiceCall write the search and filter request bodies on the
		// UI thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		settings =
				PreferenceManager.getDefaultSharedPreferences(this);
		recyclerView = findViewById(R.id.list);
		// The list itself is the view hidden while progress is shown.
		mainView = recyclerView;
		progressmainView = findViewById(R.id.progress);
		// Runs the first load at once, so userinfo is set before any dialog or drawer item can
		// read it.
		selectExistAll();

		new BaseActivity(ViewedActivity.this);

		FloatingActionButton fab = findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The floating button repeats the whole load, which also re-reads userinfo from
				// preferences.
				selectExistAll();
			}
		});

	}



	@Override
	public void onBackPressed() {
		// Back first closes an open drawer and only leaves the screen when the drawer is already
		// closed.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}

	}
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		// Each navigation target finishes this screen after starting the next one, so back does
		// not return here.
		if (id == R.id.nav_profile) {

			Intent profileintent = new Intent(this,
					ProfileUpdate.class);
			startActivity(profileintent);
			finish();

		} else if (id == R.id.nav_imageupload) {

			Intent imageuploadintent = new Intent(ViewedActivity.this,
					ImageUploadActivity.class);
			startActivity(imageuploadintent);
			finish();
		} else if (id == R.id.nav_email) {

			Intent emailintent = new Intent(ViewedActivity.this, EmailActivity.class);
			startActivity(emailintent);
			finish();
		} else if (id == R.id.nav_send) {

			// The deactivation request carries only the user's Id and an Active value of -1. Any
			// other User fields stay at their defaults.
			User user = new User();
			user.Id=userinfo[0].Id;
			user.Active=-1;
			ArrayList<User> users=new ArrayList<>();
			users.add(user);
			ServiceCall.updateDeactivate(ViewedActivity.this,users);

		}else if (id == R.id.nav_logout) {
			Intent logoutintent = new Intent(ViewedActivity.this,
					LoginActivity.class);
			// Clears the preferences returned by splashscreen.getSettings(). apply() writes them
			// asynchronously, while updateDeactiveSuccess uses the blocking commit().
			SharedPreferences.Editor editor = splashscreen.getSettings().edit();
			editor.clear();
			editor.apply();
			startActivity(logoutintent);
			finish();

		}

		// Reached for every item, including deactivate, which stays on this screen.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * Builds a non-cancelable filter dialog, so it closes only through its two buttons. Only
	 * caste, mother tongue and the age range come from the dialog, and every other criterion is
	 * sent as "Any".
	 */
	public void showFilterdialog() {
		final View dialogView= getLayoutInflater().inflate(R.layout.filterdialog,null);
		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
		alertDialogBuilderUserInput.setTitle(R.string.app_name);
		alertDialogBuilderUserInput.setView(dialogView);
		alertDialogBuilderUserInput
				.setCancelable(false);
		FButton Okfilter = dialogView.findViewById(R.id.Okfilter);
		FButton Closefilter = dialogView.findViewById(R.id.Closefilter);
		final Dialog alertDialog = alertDialogBuilderUserInput.create();
		Okfilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searcharray searchInfo = new searcharray();
				// Spinners are looked up inside the inflated dialog view, not the activity layout,
				// and stored in fields that the search dialog also reuses.
				MotherTongue = dialogView.findViewById(R.id.spinnerMotherTonguedialog);
				Caste = dialogView.findViewById(R.id.spinnerCastedialog);
				AgeFrom = dialogView.findViewById(R.id.spinnerFromdialog);
				AgeTo = dialogView.findViewById(R.id.spinnerTodialog);
				searchInfo.Caste=Caste.getSelectedItem().toString();
				searchInfo.MotherTongue=MotherTongue.getSelectedItem().toString();
				searchInfo.FromAge=AgeFrom.getSelectedItem().toString();
				searchInfo.ToAge = AgeTo.getSelectedItem().toString();
				// Gender is copied from the signed-in user rather than chosen in the dialog.
				searchInfo.Gender=userinfo[0].Gender;
				searchInfo.MaritalStatus="Any";
				searchInfo.Education="Any";
				searchInfo.Income="Any";
				searchInfo.Profession="Any";
				searchInfo.Nativity="Any";
				searchInfo.SubCaste="Any";

				// ServiceCall takes a list, so the single criteria object is wrapped in a
				// one-element fixed-size list.
				List<searcharray> searchlist=Arrays.asList(searchInfo);
				ServiceCall.filter(ViewedActivity.this,searchlist,"One");
				alertDialog.dismiss();
			}
		});

		Closefilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();


	}

	/**
	 * Builds the non-cancelable search dialog. Marital status, education, income, caste, mother
	 * tongue and age range come from the dialog, while profession, nativity and sub-caste are
	 * fixed to "Any".
	 */
	public void showSearchdialog() {
		final View dialogView= getLayoutInflater().inflate(R.layout.searchdialog,null);
		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
		alertDialogBuilderUserInput.setTitle(R.string.app_name);
		alertDialogBuilderUserInput.setView(dialogView);
		alertDialogBuilderUserInput
				.setCancelable(false);
		FButton Oksearch = dialogView.findViewById(R.id.Oksearch);
		FButton Closesearch = dialogView.findViewById(R.id.Closesearch);

		final Dialog alertDialog = alertDialogBuilderUserInput.create();
		Oksearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searcharray searchInfo = new searcharray();

				MaritalStatus = dialogView.findViewById(R.id.MaritalStatusSearch);
				Education = dialogView.findViewById(R.id.spinnerQualification);
				Income = dialogView.findViewById(R.id.spinnerIncome);
				// The caste value is read from the spinner whose id refers to sub-caste, while
				// SubCaste itself is sent as "Any".
				Caste = dialogView.findViewById(R.id.spinnerSubcastesearch);
				MotherTongue = dialogView.findViewById(R.id.spinnerMotherTonguedialog);
				AgeFrom = dialogView.findViewById(R.id.spinnerFromdialog);
				AgeTo = dialogView.findViewById(R.id.spinnerTodialog);

				// Marital status is taken from the checked radio button's label, found in the
				// dialog view by the checked id.
				int selectedId = MaritalStatus.getCheckedRadioButtonId();
				RadioButton radioButton = dialogView.findViewById(selectedId);
				searchInfo.MaritalStatus = radioButton.getText().toString();
				// Registered during the OK click, so it only reacts to checks made after this
				// point. Each change shows the label as a toast and writes it into the same
				// searchInfo object.
				MaritalStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,int id) {
						RadioButton checkedRadioButton = findViewById(id);
						Toast.makeText(getBaseContext(), checkedRadioButton.getText().toString(), Toast.LENGTH_SHORT).show();
						searchInfo.MaritalStatus = checkedRadioButton.getText().toString();
					}
				});
				searchInfo.Education = Education.getSelectedItem().toString();
				searchInfo.Profession="Any";
				searchInfo.Nativity="Any";
				searchInfo.Income = Income.getSelectedItem().toString();
				searchInfo.Caste = Caste.getSelectedItem().toString();
				searchInfo.MotherTongue = MotherTongue.getSelectedItem().toString();
				searchInfo.FromAge = AgeFrom.getSelectedItem().toString();
				searchInfo.ToAge = AgeTo.getSelectedItem().toString();
				searchInfo.Gender=userinfo[0].Gender;
				searchInfo.SubCaste="Any";

				// Same one-element wrapping as the filter dialog, this time sent to
				// ServiceCall.search.
				List<searcharray> searchlist=Arrays.asList(searchInfo);
				ServiceCall.search(ViewedActivity.this,searchlist,"One");
				alertDialog.dismiss();
			}
		});

		Closesearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();


	}

	/**
	 * Returns true once the server call has started; the list is rebuilt when it succeeds. Without
	 * stored user info it opens LoginActivity and finishes this screen.
	 */
	public boolean selectExistAll() {
		boolean flag = false;
		Gson gson;
		// Both checks are needed: the key can exist with no string stored, and only a real JSON
		// string goes on to parsing.
		if (settings.contains("userinfo") && settings.getString("userinfo",null) != null) {
			gson = new Gson();
			// The stored JSON is an array of users, and every later use reads element 0.
			userinfo =gson.fromJson(settings.getString("userinfo",null),
					User[].class);
			if (userinfo!= null) {
				// Fetched off the UI thread and shown on it.
				new Thread(() -> {
				// The network call runs off the UI thread. All view changes are posted back with
				// runOnUiThread, because views may only be touched on the UI thread.
				ResponseInfo responseInfo= ServiceCall.ViewedProfiles(userinfo[0].Id,userinfo[0].Gender);
				runOnUiThread(() -> {

				// A null response or one flagged as an error leaves the current list and views as
				// they are, without any message.
				if (responseInfo != null && !responseInfo.getIsError()) {

					User[]Profile = gsondateonly.fromJson(responseInfo.getOutput(), User[].class);

					// Arrays.asList gives a fixed-size view of the parsed array. An empty JSON
					// array gives size 0 and selects the no-result branch.
					final List<User> profiledetails = Arrays.asList(Profile);

					final ImageView imagetag = findViewById(R.id.imagenoresult);
					final TextView texttag = findViewById(R.id.textnoresult);

					recyclerView = findViewById(R.id.list);

					if(profiledetails.size() != 0) {
						imagetag.setVisibility(View.GONE);
						texttag.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);

						// In this list, interest and shortlist taps do nothing. Only the list
						// built by filtersuccess and searchsuccess wires them to sendInterest and
						// addShortlist.
						adapter = new ProfileAdapter(this, profiledetails) {


							@Override
							public void onClicked(User user) {
								VolleyLog.d(VolleyLog.TAG, "Datas: " + user);

								// The tapped profile goes to ProfileActivity as a JSON string
								// extra under "USERDATA", and this screen finishes.
								String userdata = gsondateonly.toJson(user);
								Intent intent = new Intent(ViewedActivity.this, ProfileActivity.class);
								intent.putExtra("USERDATA", userdata);
								startActivity(intent);
								finish();
							}

							@Override
							public void onInterestClicked(User user) {
							}

							@Override
							public void onShortlistClicked(User user) {
							}
						};

						recyclerView.setAdapter(adapter);
					}
					else {
						imagetag.setVisibility(View.VISIBLE);
						texttag.setVisibility(View.VISIBLE);
						recyclerView.setVisibility(View.GONE);
					}
				}
				});
				}).start();
				flag = true;
			}
		}else {
			// With no stored user data the screen cannot load anything, so it hands over to login
			// and returns false.
			Intent loginIntent = new Intent(ViewedActivity.this,
					LoginActivity.class);
			startActivity(loginIntent);
			ViewedActivity.this.finish();
		}
		return flag;
	}
	/**
	 * Swaps the list and the progress view. On API 13 and later it sets the final visibility at
	 * once, fades alpha over the system short animation time, and sets visibility again when each
	 * fade ends.
	 */
	public void showProgress(final boolean show) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getResources().getInteger(
					android.R.integer.config_shortAnimTime);
			mainView.setVisibility(show ? View.GONE
					: View.VISIBLE);
			mainView.animate().setDuration(shortAnimTime)
					.alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							// Re-applies the target visibility after the fade, so the view ends in
							// the intended state once the alpha animation has finished.
							mainView.setVisibility(show ? View.GONE
									: View.VISIBLE);

						}
					});


			progressmainView.setVisibility(show ? View.VISIBLE
					: View.GONE);
			progressmainView.animate().setDuration(shortAnimTime)
					.alpha(show ? 1 : 0)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							progressmainView.setVisibility(show ? View.VISIBLE
									: View.GONE);

						}
					});
		} else {
			// Older API levels get an instant swap with no animation.
			progressmainView.setVisibility(show ? View.VISIBLE : View.GONE);
			mainView.setVisibility(show ? View.GONE : View.VISIBLE);

		}
	}

	void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Rebuilds the list from filter results. A null array and an empty array both show the
	 * no-result image and text and hide the list.
	 */
	public void filtersuccess(User[] Profiledata) {

		final ImageView imagetag = findViewById(R.id.imagenoresult);
		final TextView texttag = findViewById(R.id.textnoresult);

		if (Profiledata != null) {

			List<User> profiledetails = Arrays.asList(Profiledata);

			// Looks the list up again before changing its visibility and adapter.
			recyclerView = findViewById(R.id.list);

			if(profiledetails.size() != 0) {
				imagetag.setVisibility(View.GONE);
				texttag.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);

				// Unlike the list from selectExistAll, this adapter forwards interest and
				// shortlist taps to the server calls below.
				adapter = new ProfileAdapter(this, profiledetails) {

					@Override
					public void onClicked(User user) {
						VolleyLog.d(VolleyLog.TAG, "Datas: " + user);

						String userdata = gsondateonly.toJson(user);
						Intent intent = new Intent(ViewedActivity.this, ProfileActivity.class);
						intent.putExtra("USERDATA", userdata);
						startActivity(intent);
						finish();
					}

					@Override
					public void onInterestClicked(User user) {
						sendInterest(user);
					}

					@Override
					public void onShortlistClicked(User user) {
						addShortlist(user);
					}
				};

				recyclerView.setAdapter(adapter);
			}
			else {
				imagetag.setVisibility(View.VISIBLE);
				texttag.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}

		}else {
			imagetag.setVisibility(View.VISIBLE);
			texttag.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}

	}

	/**
	 * Has the same logic as filtersuccess, including the null and empty handling. A change to one
	 * should be matched in the other so that search and filter results behave alike.
	 */
	public void searchsuccess(User[] Profiledata) {

		final ImageView imagetag = findViewById(R.id.imagenoresult);
		final TextView texttag = findViewById(R.id.textnoresult);

		if (Profiledata != null){

			List<User> profiledetails = Arrays.asList(Profiledata);

			recyclerView = findViewById(R.id.list);

			if(profiledetails.size() != 0) {
				imagetag.setVisibility(View.GONE);
				texttag.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);

				adapter = new ProfileAdapter(this, profiledetails) {


					@Override
					public void onClicked(User user) {
						VolleyLog.d(VolleyLog.TAG, "Datas: " + user);

						String userdata = gsondateonly.toJson(user);
						Intent intent = new Intent(ViewedActivity.this, ProfileActivity.class);
						intent.putExtra("USERDATA", userdata);
						startActivity(intent);
						finish();
					}

					@Override
					public void onInterestClicked(User user) {
						sendInterest(user);
					}

					@Override
					public void onShortlistClicked(User user) {
						addShortlist(user);
					}
				};

				recyclerView.setAdapter(adapter);
			}
			else {
				imagetag.setVisibility(View.VISIBLE);
				texttag.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}

		}else {
			imagetag.setVisibility(View.VISIBLE);
			texttag.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}

	}

	/**
	 * Shown after deactivation. OK and Close do the same thing: they clear splashscreen's
	 * preferences with the blocking commit() and go to login, so the user cannot stay on this
	 * screen in either case.
	 */
	public void updateDeactiveSuccess() {
		final View dialogView= getLayoutInflater().inflate(R.layout.deactivedialog,null);
		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
		alertDialogBuilderUserInput.setTitle(R.string.app_name);
		alertDialogBuilderUserInput.setView(dialogView);
		alertDialogBuilderUserInput
				.setCancelable(false);
		FButton Okdiag = dialogView.findViewById(R.id.Ok);
		FButton Closediag = dialogView.findViewById(R.id.Close);

		final Dialog alertDialog = alertDialogBuilderUserInput.create();
		Okdiag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
				SharedPreferences.Editor editor = splashscreen.getSettings().edit();
				editor.clear();
				editor.commit();

				Intent registerIntent = new Intent(ViewedActivity.this,
						LoginActivity.class);
				startActivity(registerIntent);
				ViewedActivity.this.finish();
			}
		});

		Closediag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
				SharedPreferences.Editor editor = splashscreen.getSettings().edit();
				editor.clear();
				editor.commit();

				Intent registerIntent = new Intent(ViewedActivity.this,
						LoginActivity.class);
				startActivity(registerIntent);
				ViewedActivity.this.finish();
			}
		});
		alertDialog.show();
	}

	private String Capital(String value) {
		return value.substring(0, 1).toUpperCase() + value.substring(1).toLowerCase();
	}

	/**
	 * The sender id comes from splashscreen.userinfo, not this class's userinfo field. The record
	 * links sender and target by Id with Active set to 1.
	 */
	public void sendInterest(User user) {
		Shortlist shortlist = new Shortlist();
		shortlist.Userrefid=splashscreen.userinfo[0].Id;
		shortlist.Shortuserid=user.Id;
		shortlist.Active=1;
		ServiceCall.addInterest(shortlist,this);
	}

	/**
	 * Builds the same Shortlist record as sendInterest but sends it through
	 * ServiceCall.addShortlist.
	 */
	public void addShortlist(User user) {
		Shortlist shortlist = new Shortlist();
		shortlist.Userrefid=splashscreen.userinfo[0].Id;
		shortlist.Shortuserid=user.Id;
		shortlist.Active=1;
		ServiceCall.addShortlist(shortlist,this);
	}

	/**
	 * Loads an image from a URL on an AsyncTask worker thread and sets it on the given ImageView.
	 * The constructor shows a wait toast as soon as the task is created, before execute is called.
	 */
	public class DownloadImageFromInternet extends AsyncTask<String, Void, Bitmap> {
		ImageView imageView;

		public DownloadImageFromInternet(ImageView imageView) {
			this.imageView = imageView;
			Toast.makeText(getApplicationContext(), "Please wait, it may take a few minute...", Toast.LENGTH_SHORT).show();
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			// Only the first URL passed to execute is used, and any others are ignored.
			String imageURL = urls[0];
			Bitmap bimage = null;
			try {
				// try-with-resources closes the stream after decoding, and also when decoding
				// throws.
				try (InputStream in = new URL(imageURL).openStream()) {
					bimage = BitmapFactory.decodeStream(in);
				}

			} catch (Exception e) {
				// Any failure, such as a bad URL, a network error or an undecodable stream, is
				// logged, and null is returned.
				Log.e("Error Message", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
			return bimage;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Receives the decoded bitmap on the UI thread. A null result from a failed load is
			// passed to the view as it is.
			imageView.setImageBitmap(result);
		}
	}
}
