/*
 * Opens Run_Standard to pick standards for a suggestion, with request code 22 for the result in
 * SendSuggest; CLEAR_TOP reuses an instance already in the task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class StandardChooseClickListener2 implements View.OnClickListener {
    final SendSuggest outer;
    StandardChooseClickListener2(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        Intent intent = (new Intent(outer, Run_Standard.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        outer.startActivityForResult(intent, 22);
    }
}
