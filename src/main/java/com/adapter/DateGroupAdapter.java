/*
 * Shows one row per date, each holding a nested list of that date's children entries drawn by
 * ScoreListAdapter. Because the nested ListView sits inside another list, fitListHeight measures
 * every child row and sets the inner list's height so that all of them show at once. Taps on a
 * child go to a DateItemClickListener that carries the row's date and its children array.
 */
package com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateGroupAdapter extends BaseJsonAdapter {

    public DateGroupAdapter(Context context, JSONArray data) {
        super(context, data);
    }

    /**
     * Sums the unconstrained measured heights of all child rows, then adds the dividers between
     * them and a fixed 16 pixels. Three 40-pixel rows with a 1-pixel divider give 120 + 2 + 16 =
     * 138.
     */
    private void fitListHeight(ScoreListAdapter adapter, ListView innerList) {

        Log.i("count:", String.valueOf(adapter.getCount()));
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the reusable view makes the adapter inflate a fresh row just for
            // measuring.
            View listItem = adapter.getView(i, null, innerList);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = innerList.getLayoutParams();
        params.height = totalHeight + (innerList.getDividerHeight() * (adapter.getCount() - 1)) + 16;

        innerList.setLayoutParams(params);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View result = convertView;
        // The outer catch covers reading the row object; the inner one covers a missing date or
        // children key once the holder is in place.
        try {
            DateViewHolder holder;
            JSONObject dicdata = (JSONObject) data.get(position);
            if (result == null) {
                result = LayoutInflater.from(context)
                        .inflate(R.layout.adt_myllperfmc, null);
                holder = new DateViewHolder(this);

                holder.dateText = (TextView) result.findViewById(R.id.txtv_times);
                holder.innerList = (ListView) result.findViewById(R.id.listv_inner_myllperfmc);
                result.setTag(holder);
            } else {
                holder = (DateViewHolder) result.getTag();
            }
            try {
                String date = dicdata.getString("date");
                holder.dateText.setText(date);

                final JSONArray list = dicdata.getJSONArray("children");

                // A new inner adapter and click listener are built on every bind, so a recycled
                // row never keeps the previous date's children.
                ScoreListAdapter scoreListAdapter = new ScoreListAdapter(context, list);

                holder.innerList.setAdapter(scoreListAdapter);
                holder.innerList.setOnItemClickListener(
                        new DateItemClickListener(this, date, list));
                fitListHeight(scoreListAdapter, holder.innerList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
