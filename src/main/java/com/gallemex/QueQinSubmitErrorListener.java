/*
 * Network-failure handler for the attendance submission. It dismisses the progress and shows a
 * try-later toast, and it leaves sendState unchanged so the guards still allow another attempt.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class QueQinSubmitErrorListener implements Response.ErrorListener {

  final QueQin_Jpush page;

  QueQinSubmitErrorListener(QueQin_Jpush page) {
    this.page = page;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    page.dismissProgress();
    page.showToast("处理失败，请稍后再试!", Toast.LENGTH_SHORT);
  }
}
