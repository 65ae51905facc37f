/*
 * Holds one company-type row's expand container, checkbox and arrow image, plus its owning
 * adapter, for reuse.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class CmpTypeHolder {
	RelativeLayout container;
	CheckBox checkBox;
	ImageView openView;
    final CmpTypeAdapter  owner;
    CmpTypeHolder(CmpTypeAdapter  adapter){
        owner=adapter;
    }
}
