/*
 * Gives one static API for reading and setting a view's scale, alpha and pivot at any platform
 * level. Each method checks ViewAnimationProxy.isPreHoneycomb on every call. On older platforms it
 * routes to the view's proxy, which stores the value and redraws through an attached animation.
 * Otherwise it calls the native View method through LegacyViewHelper.
 */
package com.nineoldandroids.view;

import android.view.View;

import com.nineoldandroids.view.proxy.ViewAnimationProxy;

public final class ViewHelper {
  
  /**
   * On old platforms the value comes from the proxy's field, not from the view. It reflects only
   * what was set through this helper.
   */
  public static float getScaleX(View view) {
    return ViewAnimationProxy.isPreHoneycomb ? ViewAnimationProxy.forView(//
        view).getScaleX() : LegacyViewHelper.getScaleX(view);
  }
  
  public static void setAlpha(View view, float alpha) {
    if (ViewAnimationProxy.isPreHoneycomb) {
      ViewAnimationProxy.forView(view).setAlpha(alpha);
    } else {
      LegacyViewHelper.setAlpha(view, alpha);
    }
  }
  
  public static void setPivotX(View view, float pivotX) {
    if (ViewAnimationProxy.isPreHoneycomb) {
      ViewAnimationProxy.forView(view).setPivotX(pivotX);
    } else {
      LegacyViewHelper.setPivotX(view, pivotX);
    }
  }
  
  public static void setPivotY(View view, float pivotY) {
    if (ViewAnimationProxy.isPreHoneycomb) {
      ViewAnimationProxy.forView(view).setPivotY(pivotY);
    } else {
      LegacyViewHelper.setPivotY(view, pivotY);
    }
  }
  
  public static void setScaleX(View view, float scaleX) {
    if (ViewAnimationProxy.isPreHoneycomb) {
      ViewAnimationProxy.forView(view).setScaleX(scaleX);
    } else {
      LegacyViewHelper.setScaleX(view, scaleX);
    }
  }
  
  public static void setScaleY(View view, float scaleY) {
    if (ViewAnimationProxy.isPreHoneycomb) {
      ViewAnimationProxy.forView(view).setScaleY(scaleY);
    } else {
      LegacyViewHelper.setScaleY(view, scaleY);
    }
  }
  
}
