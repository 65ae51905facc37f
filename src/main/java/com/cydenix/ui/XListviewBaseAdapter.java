package com.cydenix.ui;

import android.widget.BaseAdapter;

/**
 * Base of the row adapters that screens hand to an XListView.
 */
public abstract class XListviewBaseAdapter extends BaseAdapter {
}
