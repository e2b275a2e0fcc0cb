/*
 * Shows parallel arrays of labels and drawable ids as rows, and gives the tapped row's TextView to
 * the abstract onClicked. Row i uses values[i] and images[i]. The row count comes from values
 * alone, so images must be at least as long.
 */
package com.prirono.adimatching.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyLog;
import com.prirono.adimatching.R;

public abstract class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private String[] values;
    private Context context;
    private int[] images;

    public RecyclerViewAdapter(Context context, String[] values, int[] images){
        this.values = values;
        this.images = images;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.textView.setText(values[position]);
        // Each bind sets a white background on the label, so reused rows are white too.
        holder.textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.imageView.setImageResource(images[position]);
        // Layout params take raw pixels, so the image is 60 by 60 pixels whatever the screen
        // density. requestLayout applies the change.
        holder.imageView.getLayoutParams().height = 60;
        holder.imageView.getLayoutParams().width = 60;
        holder.imageView.requestLayout();

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass gets the view itself and can read its current text.
                onClicked(holder.textView);
                VolleyLog.d(VolleyLog.TAG, "Datas: " + holder.textView);

            }
        });

    }

    @Override
    public int getItemCount() {
        return values.length;
    }

    public abstract void onClicked(TextView item);


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public TextView textView ;
        public ImageView imageView;

        ViewHolder(View v) {
            super(v);
            mView = v;
            textView = v.findViewById(R.id.textview1);
            imageView = v.findViewById(R.id.Imagefiles);

        }

    }
}
