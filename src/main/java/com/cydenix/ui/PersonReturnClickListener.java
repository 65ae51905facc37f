/*
 * Click handler that ends the LL_Person screen's selection by calling returnSelection with two
 * empty strings.
 */
package com.cydenix.ui;

import android.view.View;

class PersonReturnClickListener implements View.OnClickListener {

    final LL_Person owner;

    PersonReturnClickListener(LL_Person owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.returnSelection("", "");
    }

}
