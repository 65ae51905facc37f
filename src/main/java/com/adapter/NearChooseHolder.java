package com.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches a choice row's checkbox and divider, reused through the view tag.
 */
final class NearChooseHolder{
	CheckBox checkBox;
	TextView lineBottom;
}
