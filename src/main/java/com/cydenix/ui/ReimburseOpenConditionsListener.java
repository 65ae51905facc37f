/*
 * Click handler that opens Conditions_Reimburse for picking conditions, passing LoadType 2 in the
 * extras.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ReimburseOpenConditionsListener implements View.OnClickListener {

    final LLReimburse owner;

    ReimburseOpenConditionsListener(LLReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, Conditions_Reimburse.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("LoadType", 2);
        intent.putExtras(bundle);
        // Request code 101 identifies this reply in LLReimburse's onActivityResult.
        owner.startActivityForResult(intent, 101);
    }

}
