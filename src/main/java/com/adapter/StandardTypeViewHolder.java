/*
 * Caches the title and checkbox of an adt_standardtype row so that recycled rows can reuse them.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class StandardTypeViewHolder
{
    final StandardTypeAdapter adapter;
    TextView titleView;
    CheckBox checkBox;

    StandardTypeViewHolder(StandardTypeAdapter adapter)
    {
        this.adapter = adapter;
    }
}
