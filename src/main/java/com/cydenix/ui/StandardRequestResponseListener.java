/*
 * Chains a second request onto each reply it receives. It posts a form request for the recent
 * standards with the activity's userId and token and an empty type. Its reply is routed to
 * activity.nearListener and activity.nearErrorListener. The request is queued on
 * activity.requestQueue with the shared DefaultApplication.retryPolicy.
 */
package com.cydenix.ui;

import com.android.volley.Response.Listener;
import com.ralritor.net2.FormPostRequest;
import com.ralritor.net.ApiUrls;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 加载最近标准
 */
class StandardRequestResponseListener implements Listener<JSONObject> {

    final StandardActivity activity;

    StandardRequestResponseListener(StandardActivity activity) {
        this.activity = activity;
    }

    public void requestRecentStandards(JSONObject response) {
        //最近标准
        Map<String, String> stParam = new HashMap<String, String>();
        stParam.put("userId", activity.userId);
        stParam.put("type", "");
        stParam.put("token",activity.token);
        FormPostRequest nearStandRequest = new FormPostRequest(
                ApiUrls.recentStandardUrl, activity.nearListener,
                activity.nearErrorListener, stParam);
        nearStandRequest.setRetryPolicy(DefaultApplication.retryPolicy);
        activity.requestQueue.add(nearStandRequest);
    }

    @Override
    public void onResponse(JSONObject arg0) {
        requestRecentStandards(arg0);
    }
}
