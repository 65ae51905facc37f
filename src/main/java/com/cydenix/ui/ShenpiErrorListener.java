/*
 * On a Volley request failure, closes the ImptShenpi progress indicator and shows the
 * loading_failed string resource as its message; pull-to-load is left unchanged.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

//--------------------获取数据出现问题的处理--------------------
class ShenpiErrorListener implements Response.ErrorListener {

  @Override
  public void onErrorResponse(VolleyError error) {
   shenpi.dismissProgress();
   shenpi.showMessage( shenpi.getResources().getString(R.string.loading_failed));
  }

  final ImptShenpi shenpi;
  ShenpiErrorListener(ImptShenpi shenpi) {
	  this.shenpi=shenpi;
  }
 }
