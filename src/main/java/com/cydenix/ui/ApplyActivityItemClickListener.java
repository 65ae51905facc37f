/*
 * Routes taps on the ApplyActivity grid by position. Positions 0 through 7 each open one screen
 * with FLAG_ACTIVITY_CLEAR_TOP. Position 8 runs an AuthSdk authorization sequence whose final step
 * happens in ApplyActivityInitCallback. Any other position does nothing.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.ralritor.ui.email.MainEmail;
import com.qcremote.DefaultApplication;
import com.sdk.auth.api.AuthSdk;
import com.sdk.model.UserToken;

class ApplyActivityItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyActivity owner;

    ApplyActivityItemClickListener(ApplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is the item's index in the grid's adapter, so reordering the items changes
        // which screen each tap opens.
        switch (position) {
        case 0: {
            // If the target already runs in this task, the activities above it are closed instead
            // of a second copy being stacked. Every case below uses the same flag.
            Intent intent = new Intent(owner, ApplyWorkReport.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
        }
            break;
        case 1: {
            Intent intent = new Intent(owner, SignOn_Result.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
        }
            break;
        case 2: {
            Intent intent = new Intent(owner, AddressList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
        }
            break;
        case 3: {
            Intent intent = new Intent(owner, ApprovedDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
        }
            break;
        case 4: {
            Intent intent = new Intent(owner, ApplyReimburse.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
        }
            break;
        case 5: {
            Intent intent = new Intent(owner, OfficialDocumentActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
        }
            break;
        case 6: {
            Intent intent = new Intent(owner, ImportentControlActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
        }
            break;
        case 7: {
            Intent intent = new Intent(owner, MainEmail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
        }
            break;
        case 8: {
            // Both SDK checks must pass before any profile data is read or sent. They use the
            // application context rather than the activity.
            boolean isSIMSDKInit = AuthSdk.getInstance().isIntegrationSupported(owner.getApplicationContext());
            boolean isLogin = AuthSdk.getInstance().isInstalled(owner.getApplicationContext());
            // If either check is false, the flow falls back to an ACTION_VIEW intent for a web
            // address, which the system hands to a browser, and the SDK is not called.
            if (!isSIMSDKInit || !isLogin) {
                Uri uri = Uri.parse("http://www.nearyun.com/");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                owner.startActivity(it);
                // Passing 0 for both animations suppresses the transition when switching to the
                // viewer.
                owner.overridePendingTransition(0, 0);
            } else {

                // The profile values come from the "User_Info" store. The token and profile are
                // captured here and handed to the callback for authorize.
                final UserToken client = new UserToken(owner.userId, owner.token);
                final String phone = DefaultApplication.readString("User_Info", "phone");
                final String nickName = DefaultApplication.readString("User_Info", "nickName");
                final String userPhoto = DefaultApplication.readString("User_Info", "userPhoto");
                final String company = DefaultApplication.readString("User_Info", "company");
                // The progress shown here stays up until ApplyActivityInitCallback dismisses it in
                // either of its outcomes.
                owner.showLoading("\u521d\u59cb\u5316\u79fb\u52a8\u4f1a\u8bae\u4e2d\uff0c\u8bf7\u7a0d\u540e..", false);
                // Only company and phone travel on to the callback with the token, since authorize
                // takes them again. nickName and userPhoto are used only in this submission.
                AuthSdk.getInstance().submitUserInfo(phone, nickName, userPhoto, company, new ApplyActivityInitCallback(this, client, company, phone));
            }
        }
            break;
        }
    }

}
