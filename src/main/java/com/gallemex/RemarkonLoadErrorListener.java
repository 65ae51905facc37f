/*
 * Network-failure handler for the score load. It dismisses the progress and shows loading_failed
 * in the no-data view. loadStatus is left unchanged, so RemarkonRetryListener can still reload.
 */
package com.gallemex;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class RemarkonLoadErrorListener implements Response.ErrorListener {

  final Remarkon_Perfmc_Jpush page;

  RemarkonLoadErrorListener(Remarkon_Perfmc_Jpush page) {
    this.page = page;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    page.dismissProgress();
    page.showNoDataMessage(page.getResources().getString(R.string.loading_failed));
  }
}
