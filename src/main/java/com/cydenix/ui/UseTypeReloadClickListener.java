package com.cydenix.ui;

import android.view.View;

/**
 * Retries loading the types unless the last load returned no data (emptyFlag 1).
 */
class UseTypeReloadClickListener implements View.OnClickListener {
    final UseType owner;

    UseTypeReloadClickListener(UseType usetype) {
        owner = usetype;
    }

    public void onClick(View view) {
        if (owner.emptyFlag != 1) {
            owner.loadUsetypes();
            // The list is shown before the response arrives; the listeners switch back to the
            // empty state if needed.
            owner.typeList.setVisibility(View.VISIBLE);
            owner.emptyLayout.setVisibility(View.GONE);
        }
    }
}
