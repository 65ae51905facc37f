/*
 * Network-failure handler for the attendance load. It dismisses the progress and shows the
 * loading_failed string in the page's no-data view. loadStatus is left as it was, so
 * QueQinRetryListener can still reload.
 */
package com.gallemex;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class QueQinLoadErrorListener implements Response.ErrorListener {

  final QueQin_Jpush page;

  QueQinLoadErrorListener(QueQin_Jpush page) {
    this.page = page;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    page.dismissProgress();
    page.showNoDataMessage(page.getResources().getString(R.string.loading_failed));
  }
}
