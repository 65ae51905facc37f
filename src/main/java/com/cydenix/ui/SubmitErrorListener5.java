/*
 * Handles a failed Volley submission by hiding the progress display and showing a short failure
 * toast. It leaves sendState unchanged, so the user can submit again.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SubmitErrorListener5 implements Response.ErrorListener {
  final SendResult5 owner;

  SubmitErrorListener5(final SendResult5 result) {
    owner = result;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    owner.dismissProgress();
    owner.showToast("处理失败，请稍后再试!", Toast.LENGTH_SHORT);
  }
}
