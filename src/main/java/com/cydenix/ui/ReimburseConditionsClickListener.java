/*
 * Opens Conditions_Reimburse for a result, with LoadType 3 in its extras. The reply returns to
 * AllReimburse under request code 101, so that code must match the one its result handling checks.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ReimburseConditionsClickListener implements View.OnClickListener {
    final AllReimburse owner;
    ReimburseConditionsClickListener(AllReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, Conditions_Reimburse.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle b = new Bundle();
        b.putInt("LoadType", 3);
        intent.putExtras(b);
        owner.startActivityForResult(intent, 101);
    }
}
