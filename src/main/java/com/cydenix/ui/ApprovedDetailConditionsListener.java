/*
 * Click handler that opens Conditions_Process for a result, passing the current tabIndex as
 * LoadType so the conditions match the shown tab. The result comes back to the owner under request
 * code 101.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ApprovedDetailConditionsListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailConditionsListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        Intent it = new Intent(owner, Conditions_Process.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("LoadType", owner.tabIndex);
        it.putExtras(bundle);
        owner.startActivityForResult(it, 101);
    }
}
