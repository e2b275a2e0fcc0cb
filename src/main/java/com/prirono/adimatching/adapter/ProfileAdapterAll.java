/*
 * Binds a list of User profiles to main_list cards in the same way as ProfileAdapter, but with a
 * single abstract hook, onClicked. It is called with the bound User when a whole card is tapped,
 * and there are no interest or shortlist listeners here. ViewHolder finds the child views once.
 * onBindViewHolder fills name, age and height, qualification, job, place, marital note, contact
 * number and first photo from the user at the position.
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
import com.prirono.adimatching.MainActivityAlluser;
import com.prirono.adimatching.R;
import com.prirono.adimatching.api.User;
import com.prirono.adimatching.service.ServiceCall;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public abstract class ProfileAdapterAll extends RecyclerView.Adapter<ProfileAdapterAll.ViewHolder> {

    private final List<User> mValues;
    private SimpleDateFormat dateFormat ;
    private Activity activity;

    /**
     * Accepts only a MainActivityAlluser, though it is stored as a plain Activity for Glide.
     */
    public ProfileAdapterAll(MainActivityAlluser activity, List<User> items) {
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
        // Kept on the holder so a tap reports the user currently bound.
        holder.mItem = mValues.get(position);
        // Example: Id 7 and name "aRUN" show "7 - Arun". Name needs at least one character.
        holder.mNameView.setText(mValues.get(position).Id+" - "+mValues.get(position).Name.substring(0,1).toUpperCase()+mValues.get(position).Name.substring(1).toLowerCase());

        // The DOB string is parsed as a JDBC timestamp, then reduced to its date and split by
        // Calendar. The month passed to getAge is 0-based.
        Timestamp ts = Timestamp.valueOf(String.valueOf(mValues.get(position).DOB));
        Date dobDate = new Date(ts.getTime());
        Date date = Date.valueOf(String.valueOf(dobDate));
        Calendar dob = Calendar.getInstance();
        dob.setTime(date);
        int month = dob.get(Calendar.MONTH);
        int day = dob.get(Calendar.DAY_OF_MONTH);
        int year = dob.get(Calendar.YEAR);
        System.out.println(dobDate);

        // Reads like "23 Yrs , 5.6" for age 23 and height "5.6".
        holder.mAgeView.setText(getAge(year, month, day)+ " Yrs , " + mValues.get(position).Heigth);

        holder.mDegreeView.setText(mValues.get(position).Qualification);
        holder.mJobView.setText(mValues.get(position).Job.substring(0,1).toUpperCase()+mValues.get(position).Job.substring(1).toLowerCase());
        // Job and Nativity must be non-empty for substring(0,1).
        holder.mCityView.setText(mValues.get(position).Nativity.substring(0,1).toUpperCase()+mValues.get(position).Nativity.substring(1).toLowerCase());
        // Only Divorce and Widow/Widower show this view. It is hidden first, so a recycled holder
        // does not keep the text of the user it showed before.
        holder.mPeopleView.setVisibility(View.GONE);
        // MaritalStatus must be non-null, and unrecognised values stay hidden.
        if (mValues.get(position).MaritalStatus.equals("Unmarried")) {
            holder.mPeopleView.setVisibility(View.GONE);
        } else if (mValues.get(position).MaritalStatus.equals("Divorce")) {
            holder.mPeopleView.setVisibility(View.VISIBLE);
            holder.mPeopleView.setText("Divorce");
        } else if (mValues.get(position).MaritalStatus.equals("Widow/Widower")) {
            holder.mPeopleView.setVisibility(View.VISIBLE);
            // Gender is compared exactly to lower-case "male". Any other value, including null,
            // gives "Widow".
            if ("male".equals(mValues.get(position).Gender)) {
                holder.mPeopleView.setText("Widower");
            } else {
                holder.mPeopleView.setText("Widow");
            }
        }
        holder.mContactView.setText(mValues.get(position).ContactNumber);
        Uri imageUri;
        // Only the first image is used. With or without a leading slash, the URL gets one slash
        // after Imageviewpath, so "p/1.jpg" becomes Imageviewpath + "/p/1.jpg".
        if(mValues.get(position).imageDetails.get(0).ImageUrl.startsWith("/")) {
            imageUri = Uri.parse(ServiceCall.Imageviewpath + mValues.get(position).imageDetails.get(0).ImageUrl);
        }
        else {
            imageUri = Uri.parse(ServiceCall.Imageviewpath + "/" + mValues.get(position).imageDetails.get(0).ImageUrl);
        }
        Glide.with(activity).load(imageUri).into(holder.imageview);
        // The listener reads holder.mItem at tap time, not the user bound when it was set.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicked(holder.mItem);
                VolleyLog.d(VolleyLog.TAG, "Datas: " + holder.mItem);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Called with the tapped card's User.
     */
    public abstract void onClicked(User item);

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mNameView;
        public final TextView mAgeView;
        public final TextView mDegreeView;
        public final TextView mJobView;
        public final TextView mCityView;
        public final TextView mContactView;
        public final SimpleDraweeView imageview;
        public final TextView mPeopleView;
        public User mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mNameView = view.findViewById(R.id.id);
            mAgeView = view.findViewById(R.id.Age);
            mDegreeView = view.findViewById(R.id.Degree);
            mJobView = view.findViewById(R.id.Job);
            mCityView = view.findViewById(R.id.City);
            mContactView = view.findViewById(R.id.content);
            imageview = view.findViewById(R.id.item_image);
            mPeopleView = view.findViewById(R.id.people);
        }

        @Override
        public String toString() {
            // Default text plus the contact number shown.
            return super.toString() + " '" + mContactView.getText() + "'";
        }
    }

    /**
     * 0-based month in. Example: born 20 Mar 2000, on 19 Mar 2024 gives monthDiff = 0,
     * dayDiff = -1, so 24 becomes 23.
     */
    private String getAge(int year, int month, int day) {

        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Time-of-day fields keep their current values; only the date fields are compared.
        dob.set(year, month, day);

        int today_year = today.get(Calendar.YEAR);
        int today_month = today.get(Calendar.MONTH) + 1;
        int today_day = today.get(Calendar.DAY_OF_MONTH);

        int age = today_year - dob.get(Calendar.YEAR);

        // The +1 on both sides cancels, so the difference is the same as with 0-based months.
        int monthDiff = today_month - (dob.get(Calendar.MONTH) + 1);
        int dayDiff = today_day - dob.get(Calendar.DAY_OF_MONTH);

        // A birthday still ahead this year takes one year off.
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
