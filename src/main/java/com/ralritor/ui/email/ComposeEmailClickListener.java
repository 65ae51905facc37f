package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

class ComposeEmailClickListener implements View.OnClickListener {
    final AccountEmailData accountEmailData;

    ComposeEmailClickListener(AccountEmailData accountEmailData) {
        this.accountEmailData = accountEmailData;
    }

    @Override
    public void onClick(View v) {
        // CLEAR_TOP reuses an existing SendEmail in the task and clears activities above it.
        Intent intent = new Intent(accountEmailData, SendEmail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle bundle = new Bundle();
        // Starts a new, empty mail: recipients and sender are passed as empty but valid JSON, "[]"
        // and "{}".
        bundle.putInt("dealType", 3);
        bundle.putString("copyToUsers", new JSONArray().toString());
        bundle.putString("emailContent", "");
        bundle.putString("fromUser", new JSONObject().toString());
        bundle.putString("toUsers", new JSONArray().toString());
        bundle.putString("mailServerId", accountEmailData.mailServerId);
        bundle.putString("email", accountEmailData.account);
        bundle.putString("subject", "");
        bundle.putString("sendDate", "");
        bundle.putString("emailType", accountEmailData.type);
        bundle.putString("accountdata", accountEmailData.accountData.toString());
        intent.putExtras(bundle);
        accountEmailData.startActivityForResult(intent, 18);
    }
}
