/*
 * Abstract popup that takes its context from the anchor view and keeps an optional item list.
 * Inside the constructor it runs the subclass hooks setArguments, initViews, initData and
 * initListeners, in that order. A touch outside the popup dismisses it.
 */
package com.ralritor.flows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public abstract class BasePopupWindow extends PopupWindow {
    protected Context context;
    protected View anchorView;
    protected List items;

    /**
     * Runs inside the superclass constructor, before subclass field initializers, which then
     * overwrite any field set here.
     */
    protected abstract void setArguments(Object... args);

    public BasePopupWindow(View anchor, int width, int height,
                           boolean focusable, List list) {
        // The empty array makes the other constructor skip setArguments.
        this(anchor, width, height, focusable, list, new Object[0]);
    }

    public BasePopupWindow(View anchor, int width, int height,
                           boolean focusable, List list, Object... args) {
        super(anchor, width, height, focusable);
        anchorView = anchor;
        context = anchor.getContext();
        // A null list leaves items null rather than empty.
        if (list != null) {
            items = list;
        }

        if (args != null && args.length > 0) {
            setArguments(args);
        }

        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        // The empty bitmap background and outside-touchable flag let ACTION_OUTSIDE events reach
        // TouchDismissListener.
        setTouchInterceptor(new TouchDismissListener(this));
        initViews();
        initData();
        initListeners();
    }

    public View getViewById(int id) {
        // Searches the anchor's view hierarchy, not the popup's content.
        return anchorView.findViewById(id);
    }

    public abstract void initViews();
    public abstract void initData();
    public abstract void initListeners();
}
