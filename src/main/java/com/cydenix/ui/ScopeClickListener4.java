/*
 * Shows the people in noticeArray on the person list screen, with type 1 and a fixed title. A null
 * or empty array makes the tap do nothing.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ScopeClickListener4 implements View.OnClickListener {
    final TaskDetailMain main;

    ScopeClickListener4(TaskDetailMain m) {
        this.main = m;
    }

    public void onClick(View v) {
        if (this.main.noticeArray == null || this.main.noticeArray.length() <= 0) {
            return;
        }
        Intent intent = new Intent(this.main, Show_Person.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "\u77e5\u4f1a\u8303\u56f4");
        bundle.putInt("type", 1);
        // The whole array is passed as its JSON text under the user key.
        bundle.putString("user", this.main.noticeArray.toString());
        intent.putExtras(bundle);
        this.main.startActivity(intent);
    }
}
