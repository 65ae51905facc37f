/*
 * Opens NoticeDetail for the tapped notice. It passes the notice's bulletinId as taskId, its
 * status as operate, and an OpenType of 1.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开公告详情
 */
class PublicNoticeItemClickListener implements AdapterView.OnItemClickListener {
    private final PublicNoticeActivity activity;
    PublicNoticeItemClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        JSONObject notice;
        // These empty defaults never reach the bundle, because any JSON failure returns early.
        String taskId = "";
        String operate = "";

        try {
            // position minus 1 maps list row 1 to cachedNotices index 0; a row outside the cached
            // array throws JSONException.
            notice = activity.cachedNotices.getJSONObject(position-1);
            operate = notice.getString("status");
            taskId = notice.getString("bulletinId");
            operate = notice.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // If parsing fails, the detail page is not opened.
        Intent intent = new Intent(activity, NoticeDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("operate", operate);
        bundle.putString("taskId", taskId);
        bundle.putInt("OpenType", 1);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
