/*
 * Caches one work-type row's header text, click area, name text, tick image and divider, with its
 * owning adapter.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class WorkTypeHolder2{
	TextView catalogView;
	RelativeLayout container;
	TextView nameView;
	ImageView checkView;
	TextView lineView;
	final WorkTypeAdapter2 owner;
    WorkTypeHolder2(WorkTypeAdapter2 adapter){
        owner=adapter;
    }
}
