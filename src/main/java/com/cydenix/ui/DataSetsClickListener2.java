/*
 * Opens the DataSets screen with the owner's current dataset JSON under the zljdata key and waits
 * for its result under request code 500.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DataSetsClickListener2 implements android.view.View.OnClickListener {
    final SendTempReport owner;

    DataSetsClickListener2(SendTempReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // datasetJson is passed as it stands, including the empty string left by
        // SendTempClearFormListener.
        bundle.putString("zljdata", owner.datasetJson);
        Intent intent = new Intent(owner, DataSets.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        owner.startActivityForResult(intent, 500);
    }
}
