/*
 * Opens Choose_Zhihui to pick the notify scope, passing its title and type "8" as string extras;
 * the pick returns under request code 12.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ScopeChooserClickListener implements android.view.View.OnClickListener {
    final SendTempReport owner;

    ScopeChooserClickListener(SendTempReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // CLEAR_TOP reuses an existing Choose_Zhihui in the task and closes the screens above it,
        // instead of stacking another.
        Intent intent = new Intent(owner, Choose_Zhihui.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "知会范围");
        bundle.putString("type", "8");
        intent.putExtras(bundle);
        owner.startActivityForResult(intent, 12);
    }
}
