package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class EmailTypeItemClickListener implements AdapterView.OnItemClickListener {
    final AddEmailType addEmailType;

    EmailTypeItemClickListener(AddEmailType addEmailType) {
        this.addEmailType = addEmailType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position indexes emailTypes directly, so the list must show entries in array order.
            // A bad entry is only logged and opens nothing.
            JSONObject jsonObject = addEmailType.emailTypes.getJSONObject(position);
            String emailName = jsonObject.getString("emailName");
            Intent intent = new Intent(addEmailType, AddNewEmail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("emailName", emailName);
            intent.putExtras(bundle);
            addEmailType.startActivityForResult(intent, 12);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
