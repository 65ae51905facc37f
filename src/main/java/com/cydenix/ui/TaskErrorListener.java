/*
 * On a Volley request failure, closes the ImptTask progress indicator and shows the loading_failed
 * string in its no-data view; noDataFlag keeps its current value.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

//--------------------获取数据出现问题的处理--------------------
class TaskErrorListener implements Response.ErrorListener {

  @Override
  public void onErrorResponse(VolleyError error) {
   task.dismissProgress();
   task.showNoData( task.getResources().getString(R.string.loading_failed));
  }

  final ImptTask task;
  TaskErrorListener(ImptTask task) {
	  this.task=task;
  }
 }
