/*
 * Supplies grid cells from a list of MItem values. getView reuses a passed-in row when there is
 * one, or else inflates the layout and caches its text and image views in a RecordHolder set as
 * the row's tag. Either way it then writes the item's Text and Icon into those cached views.
 */
package com.prirono.adimatching.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirono.adimatching.R;
import com.prirono.adimatching.api.MItem;

import java.util.ArrayList;

public class MenuGridAdapter extends ArrayAdapter<MItem> {
    /**
     * getView casts this to Activity to get its inflater, so it must be one.
     */
    Context context;
    int layoutResourceId;
    ArrayList<MItem> data = new ArrayList<>();

    public MenuGridAdapter(Context context, int layoutResourceId, ArrayList<MItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RecordHolder holder = null;

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new RecordHolder();
            holder.txtTitle = row.findViewById(R.id.item_text);
            holder.imageItem = row.findViewById(R.id.item_image);

            row.setTag(holder);
        } else {
            holder = (RecordHolder) row.getTag();
        }

        MItem item = data.get(position);
        holder.txtTitle.setText(item.Text);
        // Icon is used as a drawable resource id.
        holder.imageItem.setImageResource(item.Icon);
        return row;

    }

    /**
     * Cached per row so that a reused row needs no findViewById.
     */
    static class RecordHolder {
        TextView txtTitle;
        ImageView imageItem;
    }
}
