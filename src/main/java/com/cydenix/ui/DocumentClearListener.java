/*
 * Empties both date fields of the document filter. The next search reads them back as empty and
 * asks the user to pick dates.
 */
package com.cydenix.ui;

import android.view.View;

class DocumentClearListener implements View.OnClickListener {
    final AllDocument documentActivity;

    DocumentClearListener(AllDocument activity) {
        documentActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.documentActivity.beginTimeText.setText("");
        this.documentActivity.endTimeText.setText("");
    }
}
