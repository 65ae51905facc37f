/*
 * Clears the chosen position by blanking latitude2, longitude2 and position2, hiding the map row
 * and recomputing the content height.
 */
package com.cydenix.ui;

import android.view.View;

class ClearFormClickListener2 implements View.OnClickListener {
    final SendSuggest outer;
    ClearFormClickListener2(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        outer.latitude2 = "";
        outer.longitude2 = "";
        outer.position2 = "";
        outer.mapLayout2.setVisibility(View.GONE);
        outer.updateContentHeight();
    }
}
