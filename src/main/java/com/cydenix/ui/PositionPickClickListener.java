/*
 * Opens the map-picking activity under request code 13, passing the current position2 text under
 * the "position" key; after the form is cleared that text is empty.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PositionPickClickListener implements View.OnClickListener {
    final SendSuggest outer;
    PositionPickClickListener(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View v) {
        Intent intent = (new Intent(outer, MyBaiduMap.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("position", outer.position2);
        intent.putExtras(bundle);
        outer.startActivityForResult(intent, 13);
    }
}
