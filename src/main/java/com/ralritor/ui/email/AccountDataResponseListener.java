package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AccountDataResponseListener implements Response.Listener {
    final AccountEmailData accountEmailData;

    AccountDataResponseListener(AccountEmailData accountEmailData) {
        this.accountEmailData = accountEmailData;
    }

    /**
     * A count of "0" shows as empty text, while any other value is shown as sent, e.g. "12" stays
     * "12".
     */
    public void parseAccountData(JSONObject emailData) {
        Log.d("账号数据", emailData.toString());
        accountEmailData.dismissProgress();
        // A missing key throws partway through. Texts set before it keep their new values, later
        // ones keep their old ones, and a generic error is shown.
        try {
            String success = emailData.getString("success");
            if (success.equals("true")) {
                accountEmailData.countData = emailData.getJSONObject("data");
                accountEmailData.rcvNumsText.setText((accountEmailData.countData.getString("inbox").equals("0") ? "" : accountEmailData.countData.getString("inbox")));
                accountEmailData.sendNumsText.setText((accountEmailData.countData.getString("send").equals("0") ? "" : accountEmailData.countData.getString("send")));
                accountEmailData.starNumsText.setText((accountEmailData.countData.getString("favorite").equals("0") ? "" : accountEmailData.countData.getString("favorite")));
                accountEmailData.draftNumsText.setText((accountEmailData.countData.getString("draft").equals("0") ? "" : accountEmailData.countData.getString("draft")));
                accountEmailData.recycleNumsText.setText((accountEmailData.countData.getString("trash").equals("0") ? "" : accountEmailData.countData.getString("trash")));
            } else {
                accountEmailData.showToast(emailData.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            accountEmailData.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object response) {
        // The request must deliver a JSONObject, or this cast fails.
        parseAccountData((JSONObject) response);
    }
}
