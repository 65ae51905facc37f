/*
 * Retry click handler: unless loadStatus is 1, meaning an empty result was already received, it
 * hides the no-data layout and loads the attendance again.
 */
package com.gallemex;

import android.view.View;

class QueQinRetryListener implements View.OnClickListener {

  final QueQin_Jpush page;

  QueQinRetryListener(QueQin_Jpush page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    if (page.loadStatus != 1) {
      page.noDataLayout.setVisibility(View.GONE);
      page.loadAttendance();
    }
  }
}
