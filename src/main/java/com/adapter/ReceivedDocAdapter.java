/*
 * Binds each received document's JSON object to a row of item_official_document, reusing rows
 * through a ReceivedDocViewHolder stored as the view tag. The status string selects the row's
 * icon, and title, sender, source, content and date fill the text views. A JSON error is logged
 * and the view is still returned.
 */
package com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceivedDocAdapter extends BaseJsonAdapter {

    /**
     * Tag for the parse error logged in getView.
     */
    public static final String TAG = ReceivedDocAdapter.class.getSimpleName();

    public ReceivedDocAdapter(Context context, JSONArray data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject jso;
        ReceivedDocViewHolder holder = null;
        try {
            // getJSONObject throws a JSONException when the element at this position is not an
            // object, which ends up in the catch below.
            jso = data.getJSONObject(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_official_document, null);
                holder = new ReceivedDocViewHolder(this);
                holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_statu);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.subTitle = (TextView) convertView.findViewById(R.id.tv_subTitle);
                holder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ReceivedDocViewHolder) convertView.getTag();
            }

            // The five known status strings each pick one icon, and the final branch clears the
            // icon so a reused row never keeps the icon of the document it showed before.
            String status = jso.getString("status");
            if ("已发布".equals(status)) {
                holder.statusIcon.setImageResource(R.drawable.gw_yifabu);
            } else if ("未发布".equals(status)) {
                holder.statusIcon.setImageResource(R.drawable.gw_weifabu);
            }else if ("已结束".equals(status)) {
                holder.statusIcon.setImageResource(R.drawable.gw_yijiesu);
            }else if ("待查阅".equals(status)) {
                holder.statusIcon.setImageResource(R.drawable.gw_daichayue);
            }else if ("已查阅".equals(status)) {
                holder.statusIcon.setImageResource(R.drawable.gw_yichayue);
            } else {
                holder.statusIcon.setImageDrawable(null);
            }

            String title = jso.getString("title");
            holder.title.setText(title);


            // The subtitle joins two fields with a comma and a space, so userName "X" and from "Y"
            // give "X, Y".
            String userName = jso.getString("userName");
            String from = jso.getString("from");
            holder.subTitle.setText(userName + ", " + from);

            // The remark line shows the document's "content" field.
            String remark = jso.getString("content");
            holder.remark.setText(remark);

            String date = jso.getString("date");
            holder.time.setText(date);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "json解析出错: " + e.getMessage());
        }
        return convertView;
    }

}
