/*
 * Hides the ImptTask menu on any touch and returns false, so the event is not consumed and the
 * view still handles it.
 */
package com.cydenix.ui;

import android.view.MotionEvent;
import android.view.View;

class TaskTouchListener implements View.OnTouchListener {
 @Override
 public boolean onTouch(View v, MotionEvent event) {
	 task. hideMenu();
  return false;
 }

 final ImptTask task;
 TaskTouchListener(ImptTask task) {
  this.task=task;
 }
         
    }
