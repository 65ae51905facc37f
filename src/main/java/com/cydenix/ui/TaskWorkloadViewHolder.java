/*
 * Finds the workload section's views once in its constructor from the view it is given, and keeps
 * them in fields for the ImptTask screen.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.component.QCListView;
import com.ralritor.R;

class TaskWorkloadViewHolder {
TextView dateRangeView,planTaskView;		
LinearLayout workloadLayout;//任务量布局
Button changeDateButton;
QCListView workloadList;
 /**
  * rootView keeps the same view that every id above was looked up in, and it is set only by the
  * constructor.
  */
 private View rootView;
 final ImptTask task;
 public TaskWorkloadViewHolder(ImptTask task,View view) {
	 this.task=task;
	 
  dateRangeView= (TextView) view.findViewById(R.id.tv_dateRange);
planTaskView=(TextView) view.findViewById(R.id.tv_planTask);

 workloadList= (QCListView) view.findViewById(R.id.listv_workload);
  
  changeDateButton=(Button) view.findViewById(R.id.btn_changeDate);
 
  
  workloadLayout=(LinearLayout) view.findViewById(R.id.rll_workload);
  rootView=view;
 }
 
}
