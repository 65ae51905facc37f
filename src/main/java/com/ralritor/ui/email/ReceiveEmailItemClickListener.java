/*
 * Opens a tapped mail. Its index, read flag and id are first recorded on ReceiveEmailData. Drafts
 * then open in EmailDraftDetail under request code 53, and every other status opens in EmailDetail
 * under request code 15.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

//收件箱项目点击
class ReceiveEmailItemClickListener implements AdapterView.OnItemClickListener {

    private final ReceiveEmailData data;

    ReceiveEmailItemClickListener(ReceiveEmailData data) {
        this.data = data;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // List positions run one ahead of mailArray, so tapping position 3 reads index 2.
            // Position 0 gives -1, which getJSONObject rejects with a JSONException caught below;
            // readCount is already -1 by then, and nothing opens.
            data.readCount = position - 1;
            JSONObject inboxData = data.mailArray.getJSONObject(data.readCount);
            // These fields are set before either screen starts and are left on data afterwards.
            data.readState = inboxData.getInt("isRead");
            data.mailId = inboxData.getString("mailId");
            if (data.status.equals("draft")) {
                Intent in = new Intent(data, EmailDraftDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putString("emailId", data.mailId);
                bundle.putString("status", data.status);
                in.putExtras(bundle);
                data.startActivityForResult(in, 53);
            } else {
                Intent in = new Intent(data, EmailDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putString("emailId", data.mailId);
                bundle.putString("status", data.status);
                in.putExtras(bundle);
                data.startActivityForResult(in, 15);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
