/*
 * Binds a list of User profiles to cards in a RecyclerView and hands taps to a subclass. Each card
 * is inflated from main_list, and ViewHolder finds its child views once. onBindViewHolder then
 * fills them with the user's id and name, age and height, qualification, job, native place,
 * marital note, contact number and first photo. The card, its interest label and its shortlist
 * label each call their own abstract hook with the bound User. The list is kept as passed and is
 * read at every bind.
 */
package com.prirono.adimatching.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyLog;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.prirono.adimatching.R;
import com.prirono.adimatching.api.User;
import com.prirono.adimatching.service.ServiceCall;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public abstract class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {

    private final List<User> mValues;
    private SimpleDateFormat dateFormat ;
    private  Activity activity;

    public ProfileAdapter(Activity activity, List<User> items) {
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        mValues = items;
        this.activity=activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Stored on the holder so the listeners set below report the user this holder shows now,
        // even after it is rebound.
        holder.mItem = mValues.get(position);
        // The name has its first letter upper-cased and the rest lower-cased, so Id 12 and "rAVI"
        // show "12 - Ravi". An empty name would make substring(0,1) throw.
        holder.mNameView.setText(mValues.get(position).Id+" - "+mValues.get(position).Name.substring(0,1).toUpperCase()+mValues.get(position).Name.substring(1).toLowerCase());

        // DOB's text form must suit Timestamp.valueOf (yyyy-mm-dd hh:mm:ss[.f]). Converting to
        // java.sql.Date and back through its string keeps only the calendar day, which Calendar
        // then splits into year, 0-based month and day for getAge.
        Timestamp ts = Timestamp.valueOf(String.valueOf(mValues.get(position).DOB));
        Date dobDate = new Date(ts.getTime());
        Date date = Date.valueOf(String.valueOf(dobDate));
        Calendar dob = Calendar.getInstance();
        dob.setTime(date);
        int month = dob.get(Calendar.MONTH);
        int day = dob.get(Calendar.DAY_OF_MONTH);
        int year = dob.get(Calendar.YEAR);
        System.out.println(dobDate);

        // For example, age 33 and height "5.8" show "33 Yrs , 5.8".
        holder.mAgeView.setText(getAge(year, month, day)+ " Yrs , " + mValues.get(position).Heigth);
        holder.mDegreeView.setText(mValues.get(position).Qualification);
        // Job and Nativity get the same first-letter capitalisation as the name and must not be
        // empty.
        holder.mJobView.setText(mValues.get(position).Job.substring(0,1).toUpperCase()+mValues.get(position).Job.substring(1).toLowerCase());
        holder.mCityView.setText(mValues.get(position).Nativity.substring(0,1).toUpperCase()+mValues.get(position).Nativity.substring(1).toLowerCase());
        // Only Divorce and Widow/Widower show this view. It is hidden first, so a recycled holder
        // does not keep the text of the user it showed before.
        holder.mPeopleView.setVisibility(View.GONE);
        // Any status other than the three tested keeps the view hidden. A null MaritalStatus would
        // throw here.
        if (mValues.get(position).MaritalStatus.equals("Unmarried")) {
            holder.mPeopleView.setVisibility(View.GONE);
        } else if (mValues.get(position).MaritalStatus.equals("Divorce")) {
            holder.mPeopleView.setVisibility(View.VISIBLE);
            holder.mPeopleView.setText("Divorce");
        } else if (mValues.get(position).MaritalStatus.equals("Widow/Widower")) {
            holder.mPeopleView.setVisibility(View.VISIBLE);
            if ("male".equals(mValues.get(position).Gender)) {
                holder.mPeopleView.setText("Widower");
            } else {
                holder.mPeopleView.setText("Widow");
            }
        }
        holder.mContactView.setText(mValues.get(position).ContactNumber);

        Uri imageUri;
        // Only the first image is shown, so imageDetails needs at least one entry. The slash test
        // joins the parts with exactly one separator: "/a.jpg" and "a.jpg" both give Imageviewpath
        // + "/a.jpg".
        if(mValues.get(position).imageDetails.get(0).ImageUrl.startsWith("/")) {
            imageUri = Uri.parse(ServiceCall.Imageviewpath + mValues.get(position).imageDetails.get(0).ImageUrl);
        }
        else {
            imageUri = Uri.parse(ServiceCall.Imageviewpath + "/" + mValues.get(position).imageDetails.get(0).ImageUrl);
        }

        // Glide ties the load to the activity given to the constructor.
        Glide.with(activity).load(imageUri).into(holder.imageview);

        // Listeners are replaced on every bind and read holder.mItem only when tapped.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicked(holder.mItem);
                VolleyLog.d(VolleyLog.TAG, "Datas: " + holder.mItem);

            }
        });

        holder.txtInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInterestClicked(holder.mItem);
            }
        });
        holder.txtShortlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShortlistClicked(holder.mItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Each hook gets the User bound to the tapped card, and the subclass decides what a tap does.
     */
    public abstract void onShortlistClicked(User item);
    public abstract void onInterestClicked(User item);
    public abstract void onClicked(User item);

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mNameView;
        public final TextView mAgeView;
        public final TextView mDegreeView;
        public final TextView mJobView;
        public final TextView mCityView;
        public final TextView mContactView;
        public final TextView txtInterest;
        public final TextView txtShortlist;
        public final SimpleDraweeView imageview;
        public final TextView mPeopleView;
        public User mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // The R.id.id view carries the name line and R.id.content carries the contact number.
            mNameView = view.findViewById(R.id.id);
            mAgeView = view.findViewById(R.id.Age);
            mDegreeView = view.findViewById(R.id.Degree);
            mJobView = view.findViewById(R.id.Job);
            mCityView = view.findViewById(R.id.City);
            mContactView = view.findViewById(R.id.content);
            imageview = view.findViewById(R.id.item_image);
            mPeopleView = view.findViewById(R.id.people);
            txtInterest= view.findViewById(R.id.interest);
            txtShortlist= view.findViewById(R.id.shortlist);
        }

        @Override
        public String toString() {
            // Adds the shown contact number to the default holder text.
            return super.toString() + " '" + mContactView.getText() + "'";
        }
    }


    /**
     * month is 0-based, as Calendar gives it. Returns whole years, minus one when this year's
     * birthday has not yet come. Example: born 15 Aug 1990, on 10 Aug 2024 gives 2024 - 1990 = 34,
     * monthDiff = 0, dayDiff = -5, so 33.
     */
    private String getAge(int year, int month, int day) {

        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Only year, month and day are read back from dob, so the time fields left at the current
        // time do not matter.
        dob.set(year, month, day);

        int today_year = today.get(Calendar.YEAR);
        // Both months get the same +1, so the shift cancels in monthDiff.
        int today_month = today.get(Calendar.MONTH) + 1;
        int today_day = today.get(Calendar.DAY_OF_MONTH);

        int age = today_year - dob.get(Calendar.YEAR);

        int monthDiff = today_month - (dob.get(Calendar.MONTH) + 1);
        int dayDiff = today_day - dob.get(Calendar.DAY_OF_MONTH);

        // A negative monthDiff, or a zero monthDiff with a negative dayDiff, means this year's
        // birthday is still ahead.
        if (monthDiff < 0) {
            age--;
        } else if (monthDiff == 0) {
            if (dayDiff < 0) {
                age--;
            }
        }
        return String.valueOf(age);
    }

}
