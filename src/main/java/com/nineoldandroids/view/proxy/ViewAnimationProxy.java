/*
 * Emulates the API 11 view properties on older platforms. It attaches a zero-length, fill-after
 * Animation to the view and applies the stored alpha, rotation, scale, pivot and translation in
 * applyTransformation at each draw. forView keeps one proxy per view in a weak map and builds a
 * new one when the view's animation has been replaced. Each bounds-changing setter first saves the
 * old transformed bounds with updateViewBounds, then changes the field, then invalidateBounds
 * redraws the union of the old and new bounds in the parent.
 */
package com.nineoldandroids.view.proxy;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewAnimationProxy extends Animation {
  /**
   * Parses the SDK level string, compares it to 11 and is fixed once at class load.
   */
  public static final boolean isPreHoneycomb =
      Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.HONEYCOMB;
  private static final WeakHashMap<View, ViewAnimationProxy> PROXIES =
      new WeakHashMap<View, ViewAnimationProxy>();
  
  private final Camera camera = new Camera();
  private float alpha = 1.0f;
  private boolean pivotSet;
  private float pivotX;
  private float pivotY;
  private float rotationX;
  private float rotationY;
  private float rotationZ;
  private float scaleX = 1.0f;
  private float scaleY = 1.0f;
  private float translationX;
  private float translationY;
  private final RectF viewBounds = new RectF();
  private final RectF dirtyBounds = new RectF();
  private final Matrix transformMatrix = new Matrix();
  private final WeakReference<View> viewRef;
  
  /**
   * Zero duration with fill-after keeps the final transformation applied after the animation ends,
   * so the stored properties stay visible. setAnimation ties the proxy to the view's drawing.
   */
  private ViewAnimationProxy(View view) {
    setDuration(0L);
    setFillAfter(true);
    view.setAnimation(this);
    viewRef = new WeakReference<View>(view);
  }
  
  public static ViewAnimationProxy forView(View view) {
    ViewAnimationProxy proxy = PROXIES.get(view);
    // A proxy is reused only while it is still the view's animation. If another animation was set,
    // a new proxy is attached and starts again from default values.
    if ((proxy == null) || (proxy != view.getAnimation())) {
      proxy = new ViewAnimationProxy(view);
      PROXIES.put(view, proxy);
    }
    return proxy;
  }
  
  /**
   * Applies rotation around the pivot, then scale, then translation. The scale step adds a shift
   * that keeps the pivot fixed: with w = 100, pivot 50 and sX = 2, postScale moves the pivot to
   * 100, and the shift -(50/100)*(200-100) = -50 brings it back to 50.
   */
  private void applyMatrix(Matrix matrix, View view) {
    float w = view.getWidth();
    float h = view.getHeight();
    // Until a pivot setter runs, both axes use the view center. After either setter runs, both
    // axes use the stored fields, and an unset one is 0.
    float centerX = (pivotSet) ? pivotX : (w / 2f);
    float centerY = (pivotSet) ? pivotY : (h / 2f);
    float rX = rotationX;
    float rY = rotationY;
    float rZ = rotationZ;
    if ((rX != 0) || (rY != 0) || (rZ != 0)) {
      Camera camera = this.camera;
      camera.save();
      camera.rotateX(rX);
      camera.rotateY(rY);
      camera.rotateZ(-rZ);
      camera.getMatrix(matrix);
      camera.restore();
      matrix.preTranslate(-centerX, -centerY);
      matrix.postTranslate(centerX, centerY);
    }
    float sX = scaleX;
    float sY = scaleY;
    if ((sX != 1f) || (sY != 1f)) {
      matrix.postScale(sX, sY);
      matrix.postTranslate(-(centerX / w) * ((sX * w) - w), -(centerY / h) * ((sY * h) - h));
    }
    matrix.postTranslate(translationX, translationY);
  }
  
  private void computeBounds(RectF bounds, View view) {
    bounds.set(0f, 0f, view.getWidth(), view.getHeight());
    Matrix transformationMatrix = transformMatrix;
    transformationMatrix.reset();
    applyMatrix(transformationMatrix, view);
    transformationMatrix.mapRect(bounds);
    bounds.offset(view.getLeft(), view.getTop());
    // Keep left <= right and top <= bottom after the transform.
    if (bounds.right < bounds.left) {
      float f = bounds.right;
      bounds.right = bounds.left;
      bounds.left = f;
    }
    if (bounds.bottom < bounds.top) {
      float f = bounds.top;
      bounds.top = bounds.bottom;
      bounds.bottom = f;
    }
  }
  
  private void updateViewBounds() {
    View view = viewRef.get();
    if (view != null) {
      computeBounds(viewBounds, view);
    }
  }
  
  private void invalidateBounds() {
    View view = viewRef.get();
    if ((view == null) || (view.getParent() == null)) {
      return;
    }
    RectF dirty = dirtyBounds;
    computeBounds(dirty, view);
    // The union with the bounds saved before the change repaints both the old and the new drawn
    // area. Floor and ceil round the rectangle outward to whole pixels.
    dirty.union(viewBounds);
    ((View) view.getParent()).invalidate(
        (int) Math.floor(dirty.left), //
        (int) Math.floor(dirty.top), //
        (int) Math.ceil(dirty.right), //
        (int) Math.ceil(dirty.bottom));
  }
  
  public float getScaleX() {
    return scaleX;
  }
  
  /**
   * Alpha doesn't move the view, so the whole view is invalidated instead of bounds in the parent.
   */
  public void setAlpha(float alpha) {
    if (this.alpha != alpha) {
      this.alpha = alpha;
      View view = viewRef.get();
      if (view != null) {
        view.invalidate();
      }
    }
  }
  
  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    View view = viewRef.get();
    if (view != null) {
      t.setAlpha(alpha);
      applyMatrix(t.getMatrix(), view);
    }
  }
  
  public void setPivotX(float pivotX) {
    if (!pivotSet || (this.pivotX != pivotX)) {
      updateViewBounds();
      pivotSet = true;
      this.pivotX = pivotX;
      invalidateBounds();
    }
  }
  
  public void setPivotY(float pivotY) {
    if (!pivotSet || (this.pivotY != pivotY)) {
      updateViewBounds();
      pivotSet = true;
      this.pivotY = pivotY;
      invalidateBounds();
    }
  }
  
  public void setScaleX(float scaleX) {
    if (this.scaleX != scaleX) {
      updateViewBounds();
      this.scaleX = scaleX;
      invalidateBounds();
    }
  }
  
  public void setScaleY(float scaleY) {
    if (this.scaleY != scaleY) {
      updateViewBounds();
      this.scaleY = scaleY;
      invalidateBounds();
    }
  }
  
}
