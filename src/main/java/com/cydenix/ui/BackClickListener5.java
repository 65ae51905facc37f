/*
 * Click handler that ends the BaoXiaoStepChooseUser screen through finishWithSelection, with no
 * check on what was chosen.
 */
package com.cydenix.ui;

import android.view.View;

class BackClickListener5 implements View.OnClickListener {
    final BaoXiaoStepChooseUser owner;

    BackClickListener5(BaoXiaoStepChooseUser user) {
        this.owner = user;
    }

    @Override
    public void onClick(View view) {
        this.owner.finishWithSelection();
    }
}
