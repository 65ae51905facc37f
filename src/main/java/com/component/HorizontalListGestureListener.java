/*
 * Turns touch gestures on the horizontal list into scrolling and item callbacks. Down and fling
 * events go straight to the list, scrolls shift nextX and request a layout, and taps and long
 * presses find the child under the finger and report its adapter position.
 */
package com.component;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * The child's location and the event's raw coordinates are both screen positions, so the test
     * holds wherever the list sits on screen.
     */
    private boolean isPointInView(MotionEvent event, View view) {
        Rect rect = new Rect();
        int[] b = new int[2];
        view.getLocationOnScreen(b);
        rect.set(b[0], b[1], b[0] + view.getWidth(), b[1] + view.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childcount = this.listView.getChildCount();
        for (int i=0;i<childcount;i++) {
            View child = this.listView.getChildAt(i);
            if (isPointInView(e,child)) {
                if (this.listView.onItemLongClickListener != null) {
                    // Child i maps to adapter position leftViewIndex + 1 + i, so with
                    // leftViewIndex −1 the first child is item 0; only the first child hit is
                    // reported.
                    this.listView.onItemLongClickListener.onItemLongClick(this.listView, child, this.listView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(i + this.listView.leftViewIndex + 1));
                }
                break;
            }
        }

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized(this.listView){
            // distanceX is positive when the finger moves left, which advances nextX; the lock is
            // the one the data observer uses, and requestLayout makes the list lay out again with
            // the new offset.
            this.listView.nextX += (int)distanceX;
        }
        this.listView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        int childcount = this.listView.getChildCount();
        for (int i=0;i<childcount;i++){
            View child = this.listView.getChildAt(i);
            if (isPointInView(e, child)) {
                if (this.listView.onItemClickListener != null){
                    this.listView.onItemClickListener.onItemClick(this.listView, child, this.listView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                }
                // A tap fires both the click and the selection listener, each only if set, with
                // the same position and id.
                if (this.listView.onItemSelectedListener != null) {
                    this.listView.onItemSelectedListener.onItemSelected(this.listView, child, this.listView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                }
                break;
            }
        }
        return true;
    }
}
