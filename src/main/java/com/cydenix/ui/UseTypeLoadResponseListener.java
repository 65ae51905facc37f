/*
 * Fills the UseType list. On success "true" it wraps the data array in a CostNatureAdapter that
 * shares owner.handler and sets it on typeList; any other value shows the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.CostNatureAdapter;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UseTypeLoadResponseListener implements com.android.volley.Response.Listener {
    final UseType owner;

    UseTypeLoadResponseListener(UseType usetype) {
        owner = usetype;
    }

    public void handleResponse(JSONObject jsonobject) {
        owner.dismissProgress();
        try {
            if (jsonobject.getString("success").equals("true")) {
                JSONArray jsonarray = jsonobject.getJSONArray("data");
                // An empty array sets emptyFlag to 1 and shows the no-data state, but the adapter
                // is still set below, with no rows.
                if (jsonarray.length() <= 0) {
                    owner.emptyFlag = 1;
                    owner.showEmptyState(owner.getResources().getString(R.string.loading_nodata));
                }
                // Passing owner.handler lets the adapter post messages to UseType.
                CostNatureAdapter costnatureadapter = new CostNatureAdapter(owner, jsonarray, owner.handler);
                owner.typeList.setAdapter(costnatureadapter);
            } else {
                owner.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            // A missing success, data or message key reaches this short toast.
            owner.showToast("\u52a0\u8f7d\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458", Toast.LENGTH_SHORT);
        }
    }

    public void onResponse(Object obj) {
        handleResponse((JSONObject)obj);
    }
}
