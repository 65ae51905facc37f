package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the Choose_Zhihui picker with a fixed title and type "6".
 */
class ScopeClickListener2 implements View.OnClickListener {
    final SendTaskActivity owner;

    ScopeClickListener2(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(owner, Choose_Zhihui.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle localBundle = new Bundle();
        localBundle.putString("title", "知会范围");
        // The type is passed as a String and must match what Choose_Zhihui reads.
        localBundle.putString("type", "6");
        localIntent.putExtras(localBundle);
        // The result arrives under request code 12.
        owner.startActivityForResult(localIntent, 12);
    }
}
