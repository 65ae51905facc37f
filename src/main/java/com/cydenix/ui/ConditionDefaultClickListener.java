/*
 * Ends the conditions screen by passing 0 to finishWithResult, the counterpart of the "all"
 * option, which passes -1.
 */
package com.cydenix.ui;

import android.view.View;

class ConditionDefaultClickListener implements View.OnClickListener {

    final ImportentConrolConditionsAty activity;

    ConditionDefaultClickListener(ImportentConrolConditionsAty importentConrolConditionsAty) {
        this.activity = importentConrolConditionsAty;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishWithResult(0);
    }
}
