/*
 * Thin static wrappers that call the native View property methods directly. Callers must reach
 * them only on API 11 or newer, where those methods exist.
 */
package com.nineoldandroids.view;

import android.view.View;

/**
 * Direct access to the View properties that exist from API 11 on.
 */
final class LegacyViewHelper {
  
  static float getScaleX(View view) {
    return view.getScaleX();
  }
  
  static void setAlpha(View view, float alpha) {
    view.setAlpha(alpha);
  }
  
  static void setPivotX(View view, float pivotX) {
    view.setPivotX(pivotX);
  }
  
  static void setPivotY(View view, float pivotY) {
    view.setPivotY(pivotY);
  }
  
  static void setScaleX(View view, float scaleX) {
    view.setScaleX(scaleX);
  }
  
  static void setScaleY(View view, float scaleY) {
    view.setScaleY(scaleY);
  }
  
}
