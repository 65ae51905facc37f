/*
 * Click handler for the important-control row that FormLoadListener builds. It starts
 * ImptControlDetail from that listener's page with FLAG_ACTIVITY_CLEAR_TOP and passes the control
 * id as the "mcId" extra.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.ImptControlDetail;

class ImptControlClickListener implements View.OnClickListener {

  final FormLoadListener parentListener;
  private final String mcId;

  ImptControlClickListener(FormLoadListener parentListener, String mcId) {
    this.parentListener = parentListener;
    this.mcId = mcId;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(parentListener.page, ImptControlDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Bundle bundle = new Bundle();
    bundle.putString("mcId", mcId);
    intent.putExtras(bundle);
    parentListener.page.startActivity(intent);
  }
}
