/*
 * Renders one scored entry per row, with the text taken from detail and a medal icon for ranks 1
 * to 3. DateGroupAdapter creates one of these for each date's children array and measures its rows
 * to size the nested list.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的考核列表子项View的 Adapter
 */
public class ScoreListAdapter extends BaseJsonAdapter {

    public ScoreListAdapter(Context context, JSONArray data) {
        super(context, data);
    }

    /**
     * Medal images for ranks 1, 2 and 3, in that order.
     */
    private int[] scoreIcons = new int[]{R.drawable.scores_first,
            R.drawable.scores_second, R.drawable.scores_three};


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View result = convertView;
        ScoreViewHolder holder;
        try {
            JSONObject dicdata = (JSONObject) data.get(position);
            if (result == null) {
                result = LayoutInflater.from(context)
                        .inflate(R.layout.adt_myllperfmc_items, null);
                holder = new ScoreViewHolder(this);
                holder.icon = (ImageView) result.findViewById(R.id.imgv_scores);
                holder.info = (TextView) result.findViewById(R.id.txtv_personinfo);
                result.setTag(holder);
            } else {
                holder = (ScoreViewHolder) result.getTag();
            }
            try {
                // Grey text and a hidden icon are restored first, so a recycled row that showed a
                // medal does not keep it for an unranked entry.
                holder.info.setTextColor(Color.parseColor("#404040"));
                holder.icon.setVisibility(View.GONE);
                String id = dicdata.getString("id");
                // detailId serves as the rank: 1 gives red text, 2 orange and 3 yellow, and any
                // other value keeps the grey default with no icon.
                int rank = dicdata.getInt("detailId");
                if (rank == 1 || rank == 2 || rank == 3) {
                    switch (rank) {
                        case 1:
                            holder.icon.setImageResource(scoreIcons[0]);
                            holder.info.setTextColor(Color.parseColor("#fe0000"));
                            break;
                        case 2:
                            holder.icon.setImageResource(scoreIcons[1]);
                            holder.info.setTextColor(Color.parseColor("#ff6600"));
                            break;
                        case 3:
                            holder.icon.setImageResource(scoreIcons[2]);
                            holder.info.setTextColor(Color.parseColor("#ffc000"));
                            break;
                    }
                    holder.icon.setVisibility(View.VISIBLE);
                }
                // If id, detailId or detail is missing, the catch skips this line and the row
                // keeps its previous text.
                holder.info.setText(dicdata.getString("detail"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
