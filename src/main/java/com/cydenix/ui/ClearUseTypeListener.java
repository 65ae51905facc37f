/*
 * Makes the UseType screen return an empty result string, where confirming returns "OK".
 */
package com.cydenix.ui;

import android.view.View;

class ClearUseTypeListener implements View.OnClickListener {
    final UseType owner;

    ClearUseTypeListener(UseType usetype) {
        owner = usetype;
    }

    public void onClick(View view) {
        owner.returnResult("");
    }
}
