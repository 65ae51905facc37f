/*
 * Retry click handler: unless loadStatus is 1 after an empty score result, it hides the no-data
 * layout and calls loadScores again.
 */
package com.gallemex;

import android.view.View;

class RemarkonRetryListener implements View.OnClickListener {

  final Remarkon_Perfmc_Jpush page;

  RemarkonRetryListener(Remarkon_Perfmc_Jpush page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    if (page.loadStatus != 1) {
      page.noDataLayout.setVisibility(View.GONE);
      page.loadScores();
    }
  }
}
