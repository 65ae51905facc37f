/*
 * Handles the near-users response for Receive_Person. After hiding progress, it shows the near
 * empty view, toasts the server message, or builds a CheckUserAdapter over the returned array and
 * installs it on nearListView. The adapter is also given the activity's handler.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.CheckUserAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonListListener implements Response.Listener<JSONObject> {
    final Receive_Person personActivity;

    PersonListListener(Receive_Person personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        personActivity.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray data = response.getJSONArray("data");
                if (data.length() <= 0) {
                    // nearPage 1 marks an empty result, after which PersonTabClickListener stops
                    // reloading this list.
                    personActivity.nearPage = 1;
                    personActivity.showNearEmpty(personActivity.getResources().getString(R.string.loading_nodata_near));
                } else {
                    personActivity.nearAdapter = new CheckUserAdapter(personActivity, data, personActivity.handler);
                    personActivity.nearListView.setAdapter(personActivity.nearAdapter);
                    // The selected count is refreshed only after the new adapter is in place.
                    personActivity.refreshSelectedCount();
                }
            } else {
                personActivity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            personActivity.showToast("查询数据失败，请联系管理员 ", Toast.LENGTH_SHORT);
        }
    }
}
