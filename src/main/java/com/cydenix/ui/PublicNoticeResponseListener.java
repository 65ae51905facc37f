/*
 * Handles each page of notices. It logs the raw reply and hides the progress indicator. It then
 * either merges the new page into cachedNotices and rebuilds the adapter, or reports an empty
 * result. The refresh, search and reload listeners set pageNumber, offset, pageStatus and
 * cachedNotices before calling loadNotices; this listener reads those fields.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.galvotec.JsonUtils;
import com.ralritor.R;
import com.adapter.ReceivedDocAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告列表数据接收回调
 */
class PublicNoticeResponseListener implements Response.Listener {

    private final PublicNoticeActivity activity;
    PublicNoticeResponseListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    public void handleNoticeData(JSONObject data){
        Log.e(PublicNoticeActivity.TAG, data.toString());
        activity.dismissProgress();
        try {
            if(data.getString("success").equals("true")){
                JSONArray notices = data.getJSONArray("data");
                //检查返回的数据条数

                if(notices.length()<=0){
                    // pageStatus 1 records that the last request came back empty; the reload
                    // button ignores taps until another listener resets it to 0.
                    activity.pageStatus = 1;
                    // The no-data view is used when nothing is cached or this is page 1 or
                    // earlier. A later empty page instead toasts that there is no more data and
                    // disables pull loading.
                    if(activity.cachedNotices == null || activity.cachedNotices.length() <= 0 || activity.pageNumber <= 1){
                        activity.showNoData(activity.getResources().getString(R.string.loading_nodata));
                    }else{
                        activity.showToast("没有更多数据了", Toast.LENGTH_SHORT);
                        activity.noticeListView.setPullLoadEnable(false);
                    }
                }else{
                    //合并历史数据
                    if(activity.cachedNotices == null) activity.cachedNotices = new JSONArray();
                    // The merged array replaces cachedNotices, which the item click listener
                    // indexes by list position.
                    activity.cachedNotices = JsonUtils.mergeArrays(activity.cachedNotices, notices);
                    if(notices.length()<10){
                        //如果查询结果返回数据条数小于 10 条，说明后面没有数据了，则禁止加载
                        activity.noticeListView.setPullLoadEnable(false);
                    }
                    // A new adapter is set over the whole merged array for every page, so
                    // setSelection(offset) restores the scroll position; on page two offset is 9,
                    // the last row of page one.
                    ReceivedDocAdapter adapter = new ReceivedDocAdapter(activity,activity.cachedNotices);
                    activity.noticeListView.setAdapter(adapter);
                    activity.noticeListView.setSelection(activity.offset);

                }
            }else{
                activity.showToast(data.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            // A missing key or wrong type shows a generic failure toast and logs the parse error;
            // the list is left unchanged.
            e.printStackTrace();
            activity.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
            Log.e(PublicNoticeActivity.TAG, "解析json数据失败原因：" + e.getMessage());
        }
    }
    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject; any other type throws
        // ClassCastException.
        JSONObject data = (JSONObject)response;
        handleNoticeData(data);
    }
}
