/*
 * List adapter for AddEmailType that shows one icon per entry of a JSON array, taking row n's
 * image from imageResIds at index n. getView uses view-holder recycling: a new row is inflated and
 * tagged with an EmailTypeViewHolder, and a recycled row reuses its tag.
 */
package com.ralritor.ui.email;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralritor.R;
import com.adapter.BaseJsonAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EmailTypeAdapter extends BaseJsonAdapter {
    /**
     * Must have at least as many entries as the data array, because getView indexes it by list
     * position.
     */
    private int[] imageResIds;
    final AddEmailType owner;

    public EmailTypeAdapter(AddEmailType t, Context context, JSONArray paramArrayList, int[] e) {
        super(context, paramArrayList);
        this.owner = t;
        this.imageResIds = e;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmailTypeViewHolder localViewHolder;
        try {
            // The row's JSON object is not used. This read is what can throw JSONException, for
            // example for a position outside the array.
            JSONObject localJSONObject = (JSONObject) this.data.get(position);
            View localView;
            if (convertView == null) {
                View view = LayoutInflater.from(this.context).inflate(R.layout.adt_addemailtype, null);
                localViewHolder = new EmailTypeViewHolder(this);
                localViewHolder.icon = (ImageView) view.findViewById(R.id.imgv_type);
                localView = view;
                view.setTag(localViewHolder);
            } else {
                localView = convertView;
                localViewHolder = (EmailTypeViewHolder) localView.getTag();
            }
            localViewHolder.icon.setImageResource(imageResIds[position]);
            return localView;
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        // Reached only after a JSONException; it returns whatever view the list passed in, which
        // may be null.
        return convertView;
    }
}
