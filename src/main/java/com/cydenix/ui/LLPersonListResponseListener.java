/*
 * Parses the recent-contacts reply into nearListView. Progress is hidden first. An empty array
 * shows the recent-contacts no-data text, a filled one is wrapped in ScidUserAdapter, and a failed
 * success flag toasts the server message. Unlike the colleague list, the raw JSONArray goes to the
 * adapter without parsing or sorting.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.ScidUserAdapter;
import com.android.volley.Response.Listener;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LLPersonListResponseListener implements Listener<JSONObject> {
    final ChooseByLLPerson owner;

    LLPersonListResponseListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    public void parseResponse(JSONObject response) {
        owner.dismissProgress();
        try {
            String success = response.getString("success");
            if (success.equals("true")) { // 返回成功
                JSONArray resultData = response.getJSONArray("data");
                if (resultData.length() <= 0) { // 返回的数据为空
                    // currentTab 1 marks recent contacts as empty. LLPersonRefreshClickListener
                    // then ignores refresh taps until LLPersonAllClickListener resets it.
                    owner.currentTab = 1;
                    owner.showEmptyState(owner.getResources().getString(
                            R.string.loading_nodata_near));
                } else { // 返回的数据有值
                    // 加载数据并显示
                    owner.nearAdapter = new ScidUserAdapter(owner,
                            resultData, owner.uiHandler);
                    owner.nearListView.setAdapter(owner.nearAdapter);
                    owner.refreshState();
                }
            } else { // 返回失败
                String errorMessage = response.getString("message");
                owner.showToast(errorMessage, Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            // A missing success, data or message key lands here and shows the generic load-failure
            // toast.
            e.printStackTrace();
            owner.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        parseResponse(response);
    }
}
