/*
 * Renders task rows from a JSONArray: a status icon and label from the operate text, a sender
 * line, the content, a process text, an optional standards list and an attachment summary. Values
 * are read with optString and optJSONArray, so absent keys give empty values instead of aborting
 * the bind. Because rows are recycled, the attachment block, divider line and standards list are
 * reset on every bind before the current entry decides what to show. The Handler given to the
 * constructor is passed on to each StandardAdapter2.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务列表View的 Adapter
 */
public class TaskListAdapter extends BaseJsonAdapter {

    private Handler handler;

    public TaskListAdapter(Context context,
                           JSONArray data,
                           Handler handler) {
        super(context, data);
        this.handler = handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View result = convertView;
        TaskViewHolder holder;
        try {
            JSONObject dicdata = (JSONObject) data.get(position);
            if (result == null) {
                result = LayoutInflater.from(context)
                        .inflate(R.layout.adt_myhandtask, null);
                holder = new TaskViewHolder(this);
                holder.icon = (ImageView) result.findViewById(R.id.img_vleft);
                holder.title = (TextView) result.findViewById(R.id.txtv_title);
                holder.state = (TextView) result.findViewById(R.id.txtv_state);
                holder.secondTitle = (TextView) result.findViewById(R.id.txtv_secondtitle);
                holder.content = (TextView) result.findViewById(R.id.txtv_contents);
                holder.standardList = (ListView) result.findViewById(R.id.listv_standard);
                holder.fileLayout = (RelativeLayout) result.findViewById(R.id.rltv_fujian);
                holder.fileCount = (TextView) result.findViewById(R.id.txtv_fujiannums);
                holder.recvTimes = (TextView) result.findViewById(R.id.txtv_recvtimes);
                holder.line = (TextView) result.findViewById(R.id.txtv_line);
                result.setTag(holder);
            } else {
                holder = (TaskViewHolder) result.getTag();
            }

            try {
                // Attachments stay hidden unless this entry has at least one file.
                holder.fileLayout.setVisibility(View.GONE);
                holder.line.setVisibility(View.VISIBLE);
                if ((data.length() - 1) == position) {
                    //最后一条数据的底部分割线
                    holder.line.setVisibility(View.GONE);
                }
                // A missing key reads as an empty string or array, so every field below is still
                // bound for this row.
                String taskId = dicdata.optString("taskId");
                String operate = dicdata.optString("operate");
                String content = dicdata.optString("content");

                holder.content.setText(content);
                holder.state.setText(operate);
                // An operate value outside these seven clears the icon.
                if (operate.equals("执行中")) {
                    holder.icon.setBackgroundResource(R.drawable.zhixingzhong);
                } else if (operate.equals("已完成")) {
                    holder.icon.setBackgroundResource(R.drawable.wancheng);
                } else if (operate.equals("待审批")) {
                    holder.icon.setBackgroundResource(R.drawable.shenpi);
                } else if (operate.equals("待确认")) {
                    holder.icon.setBackgroundResource(R.drawable.queren);
                } else if (operate.equals("已取消")) {
                    holder.icon.setBackgroundResource(R.drawable.yiquxiao);
                } else if (operate.equals("已暂停")) {
                    holder.icon.setBackgroundResource(R.drawable.yizanting);
                } else if (operate.equals("未完成")) {
                    holder.icon.setBackgroundResource(R.drawable.weiwancheng);
                } else {
                    holder.icon.setBackgroundResource(0);
                }

                String sendUserId = dicdata.optString("sendUserId");
                String sendUser = dicdata.optString("sendUser");
                String sendTime = dicdata.optString("sendTime");
                String from = dicdata.optString("from");
                // Sender, send time and source are joined with single spaces, so a missing part
                // leaves extra spaces instead of being dropped.
                String twoTitle = sendUser + " " + sendTime + " " + from;
                holder.secondTitle.setText(twoTitle);
                holder.content.setText(content);

                holder.recvTimes.setText(dicdata.optString("process"));

                //绑定考核标准
                JSONArray standard = dicdata.optJSONArray("stand");
                if (standard == null) {
                    standard = new JSONArray();
                }
                // The previous entry's adapter is cleared first, so an entry without standards
                // never shows another entry's list.
                holder.standardList.setAdapter(null);
                if (standard.length() > 0) {
                    StandardAdapter2 standardAdapter = new StandardAdapter2(
                            context, standard, handler);
                    holder.standardList.setAdapter(standardAdapter);
                    DefaultApplication.setListViewHeight(holder.standardList);
                } else {
                    // With no standards, the list collapses to zero height, undoing any height set
                    // while it was bound to an earlier entry.
                    ViewGroup.LayoutParams params = holder.standardList.getLayoutParams();
                    params.height = 0;
                    holder.standardList.setLayoutParams(params);
                }

                //设置附件信息
                JSONArray filearr = dicdata.optJSONArray("file");
                if (filearr == null) {
                    filearr = new JSONArray();
                }
                int fileLength = filearr.length();
                // One file shows its name, and several show a count such as 附件：2个.
                if (fileLength > 0) {
                    holder.fileLayout.setVisibility(View.VISIBLE);
                    if (fileLength > 1) {
                        holder.fileCount.setText("附件：" + String.valueOf((filearr.length())) + "个");
                    } else {
                        // This call still throws if the single element is not an object, which
                        // ends the bind in the inner catch before the title is set.
                        JSONObject fdic = filearr.getJSONObject(0);

                        holder.fileCount.setText("附件：" + fdic.optString("name"));
                    }
                }

                // An empty or missing title falls back to 任务.
                String title = dicdata.optString("title");
                if (title.equals("")) {
                    title = "任务";
                }
                holder.title.setText(title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
