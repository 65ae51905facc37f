/*
 * Binds each sent document's JSON object to a row of item_official_document, the layout
 * ReceivedDocAdapter also uses, reusing rows through a SentDocViewHolder stored as the view tag.
 * The status picks the icon, and the title, sender, source, remark and date fill the text views. A
 * JSON error is logged and the view is still returned.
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

public class SentDocAdapter extends BaseJsonAdapter {

    /**
     * Tag for the parse error logged in getView.
     */
    private static final String TAG = SentDocAdapter.class.getSimpleName();


    public SentDocAdapter(Context context, JSONArray data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject jso;
        SentDocViewHolder holder = null;
        try {
            // getJSONObject throws a JSONException when the element at this position is not an
            // object, which ends up in the catch below.
            jso = data.getJSONObject(position);

            // A new row is inflated only when there is no view to reuse, and its five views are
            // looked up once and stored in the holder tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_official_document, null);
                holder = new SentDocViewHolder(this);
                holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_statu);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.subTitle = (TextView) convertView.findViewById(R.id.tv_subTitle);
                holder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (SentDocViewHolder) convertView.getTag();
            }

            // Only these seven status strings set an icon, and any other value sets none.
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
            } else if ("待签收".equals(status)) {
                holder.statusIcon.setImageResource(R.drawable.daiqianshou);
            } else if ("待审核".equals(status)) {
                holder.statusIcon.setImageResource(R.drawable.baoxiao_shenhe);
            }

            String title = jso.getString("title");
            holder.title.setText(title);


            // Sent documents take their sender from "sendUserName" rather than "userName", so
            // sender "X" and from "Y" show as "X, Y".
            String sendUserName = jso.getString("sendUserName");
            String from = jso.getString("from");
            holder.subTitle.setText(sendUserName + ", " + from);

            // The remark line reads "fileRemark" here, where ReceivedDocAdapter reads "content".
            String remark = jso.getString("fileRemark");
            holder.remark.setText(remark);

            String date = jso.getString("date");
            holder.time.setText(date);
        } catch (JSONException e) {
            // A missing key stops binding at that field, so the fields after it keep the text of
            // the document the reused row showed before.
            e.printStackTrace();
            Log.e(TAG, "json解析出错: " + e.getMessage());
        }
        return convertView;
    }

}
