/*
 * A click listener whose onClick does nothing; the stored owner is not read here.
 */
package com.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ReplyAdapter owner;

    EmptyClickListener(ReplyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
