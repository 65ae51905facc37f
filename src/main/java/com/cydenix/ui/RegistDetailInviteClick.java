/*
 * Click handler on the RegistDetail success dialog that dismisses the dialog and opens Invitecol,
 * passing the trimmed admin name under the userName key in a Bundle.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class RegistDetailInviteClick implements View.OnClickListener {
    final RegistDetail activity;

    RegistDetailInviteClick(RegistDetail activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.successDialog.dismiss();
        String userName = activity.adminNameEdit.getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        Intent intent = new Intent(activity, Invitecol.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if Invitecol is already in the task, the activities above
        // it are closed instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
