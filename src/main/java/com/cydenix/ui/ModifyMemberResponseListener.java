/*
 * Loads the member being edited. When "success" is "true", the first object in "data" goes to
 * fillMemberInfo; any other flag only closes progress. A missing key or an empty "data" array
 * throws JSONException and shows a data-error toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyMemberResponseListener implements Response.Listener {
    final ModifyMemberActivity modifyMember;

    ModifyMemberResponseListener(ModifyMemberActivity modifyMemberActivity) {
        this.modifyMember = modifyMemberActivity;
    }

    public void handleMemberResponse(JSONObject response) {
        modifyMember.dismissProgress();
        try {
            if ("true".equals(response.getString("success"))){
                JSONObject jsonObject = response.getJSONArray("data").getJSONObject(0);
                modifyMember.fillMemberInfo(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            modifyMember.showToast("数据异常", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request was made for a JSONObject; anything else throws
        // ClassCastException.
        this.handleMemberResponse((JSONObject) response);
    }
}
