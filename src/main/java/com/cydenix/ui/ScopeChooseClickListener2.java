/*
 * Opens Choose_Zhihui with the title "知会范围" and type "10" to pick the notify scope for a
 * suggestion.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ScopeChooseClickListener2 implements View.OnClickListener {
    final SendSuggest outer;
    ScopeChooseClickListener2(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        Intent intent = (new Intent(outer, Choose_Zhihui.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "知会范围");
        bundle.putString("type", "10");
        intent.putExtras(bundle);
        // Unlike the other pickers this uses startActivity, so no result comes back here; sending
        // reads the notify list from AppDataDao.queryZhihuiPersons instead.
        outer.startActivity(intent);
    }
}
