/*
 * Click handler that opens Remarkon_Contents from the performance page with
 * FLAG_ACTIVITY_CLEAR_TOP. It passes type 1, an empty optionId, the page's userId as "subUserId"
 * and its date as "date".
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Remarkon_Contents;

class RemarkonContentsListener implements View.OnClickListener {

  final Remarkon_Perfmc_Jpush page;

  RemarkonContentsListener(Remarkon_Perfmc_Jpush page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(page, Remarkon_Contents.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Bundle bundle = new Bundle();
    bundle.putInt("type", 1);
    bundle.putString("optionId", "");
    bundle.putString("subUserId", page.userId);
    bundle.putString("date", page.date);
    intent.putExtras(bundle);
    page.startActivity(intent);
  }
}
