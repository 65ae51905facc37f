/*
 * Ends the conditions screen by passing -1 to finishWithResult; the default option passes 0
 * instead.
 */
package com.cydenix.ui;

import android.view.View;

class ConditionAllClickListener implements View.OnClickListener {

    final ImportentConrolConditionsAty activity;

    ConditionAllClickListener(ImportentConrolConditionsAty importentConrolConditionsAty) {
        this.activity = importentConrolConditionsAty;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishWithResult(-1);
    }
}
