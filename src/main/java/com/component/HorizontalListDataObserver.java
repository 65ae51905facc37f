/*
 * Relays adapter changes to the horizontal list: a change sets dataChanged, an invalidation resets
 * the list, then both redraw and relayout.
 */
package com.component;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // Same lock the gesture listener holds when moving nextX.
        synchronized(this.listView){
            this.listView.dataChanged = true;
        }
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
