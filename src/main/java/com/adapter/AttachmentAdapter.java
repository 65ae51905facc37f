/*
 * Renders each JSON attachment entry as a row whose label shows the entry's name. The row's click
 * area posts the entry's path and name to the supplied Handler through AttachmentClickListener2.
 * Rows are recycled through an AttachmentHolder2 stored as the view tag. The list reports every
 * row as disabled, so only the inner click area reacts to taps.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentAdapter extends BaseJsonAdapter {

    /**
     * Receives the messages built by AttachmentClickListener2, which reaches it through its host
     * field.
     */
    Handler handler;

    public AttachmentAdapter(Context context, JSONArray data, Handler h) {
        super(context, data);
        handler = h;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int pos, View convertView, ViewGroup parent) {
        View v = convertView;
        AttachmentHolder2 holder;
        try {
            JSONObject item = (JSONObject) data.get(pos);
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.adt_fujian,
                        null);
                holder = new AttachmentHolder2(this);
                holder.iconView = (ImageView) v.findViewById(R.id.imgv_fujian);
                holder.nameView = (TextView) v
                        .findViewById(R.id.txtv_fujiantitle);
                holder.clickArea = (RelativeLayout) v
                        .findViewById(R.id.rltv_fujian);
                v.setTag(holder);
            } else {
                holder = (AttachmentHolder2) v.getTag();
            }
            holder.nameView.setTextColor(Color.parseColor("#999999"));
            String standName = item.getString("name");
            holder.nameView.setText("附件：" + standName);
            String fileUrl = item.getString("path");
            // A new listener replaces the recycled row's old one on every bind, so a reused view
            // never posts the previous entry's file.
            holder.clickArea.setOnClickListener(new AttachmentClickListener2(
                    this, fileUrl, standName));
        } catch (JSONException e) {
            // When an entry lacks a name or path key, binding stops at that step and the row keeps
            // whatever was already set on it.
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Together with isEnabled returning false, the list treats no row as selectable, so only
        // the click area's own listener handles taps.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
