/*
 * Click handler that calls finish on the Remarkon_Perfmc_Jpush page.
 */
package com.gallemex;

import android.view.View;

class RemarkonFinishListener implements View.OnClickListener {

  final Remarkon_Perfmc_Jpush page;

  RemarkonFinishListener(Remarkon_Perfmc_Jpush page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    page.finish();
  }
}
