/*
 * Click handler that ends the Receive_Person screen through finishWithResult with an empty string,
 * so no chosen user id is returned.
 */
package com.cydenix.ui;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final Receive_Person personActivity;

    ClearSearchClickListener(Receive_Person personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onClick(View v) {
        personActivity.finishWithResult("");
    }
}
