/*
 * Looks up every child view of a plan row once, in the constructor, from the view passed in, and
 * keeps them in fields for the code that binds plan data. The fields fall into header views
 * (status icon, title, subtitle, remark, time, progress), detail text fields (task, workload,
 * budget, current step, finish date) and the LinearLayout that wraps each detail field.
 */
package com.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritor.R;

class PlanViewHolder {
    ImageView statusIcon;
    TextView title;
    TextView subTitle;
    TextView remark;
    TextView time;
    private TextView progress;
    LinearLayout contentReview;

    TextView planTask;
    TextView workload;
    TextView budget;
    TextView currentStep;
    TextView planFinishDate;

    private TextView topCutLine;
    TextView itemSpace;

    /**
     * Each of these wraps the detail TextView of the same name, so a whole detail line, label
     * included, can be handled as one view.
     */
    LinearLayout planTaskLayout;
    LinearLayout workloadLayout;
    LinearLayout budgetLayout;
    LinearLayout currentStepLayout;
    LinearLayout planFinishDateLayout;

	final KeyControlAdapter adapter;
	
	/**
	 * The view must come from a layout that has all of these ids, since findViewById returns null
	 * for an id it cannot find and a view of another type makes the cast throw ClassCastException.
	 */
	public PlanViewHolder(KeyControlAdapter keyControlAdapter, View view) {
		adapter = keyControlAdapter;
		statusIcon = (ImageView) view.findViewById(R.id.iv_statu);  
		title = (TextView) view.findViewById(R.id.tv_title);
		subTitle = (TextView) view.findViewById(R.id.tv_subTitle);
		remark = (TextView) view.findViewById(R.id.tv_remark);
		time = (TextView) view.findViewById(R.id.tv_time);
		progress = (TextView) view.findViewById(R.id.tv_progress);
		contentReview = (LinearLayout) view.findViewById(R.id.content_review);

        planTask = (TextView) view.findViewById(R.id.tv_planTask);
        workload = (TextView) view.findViewById(R.id.tv_workload);
        budget = (TextView) view.findViewById(R.id.tv_budget);
        currentStep = (TextView) view.findViewById(R.id.tv_currentStep);
        planFinishDate = (TextView) view.findViewById(R.id.tv_planFinishDate);

        topCutLine = (TextView) view.findViewById(R.id.tv_topCutLine);
        itemSpace = (TextView) view.findViewById(R.id.item_space);

        planTaskLayout = (LinearLayout) view.findViewById(R.id.rll_planTask);
        workloadLayout = (LinearLayout) view.findViewById(R.id.rll_workload);
        budgetLayout = (LinearLayout) view.findViewById(R.id.rll_budget);
        currentStepLayout = (LinearLayout) view.findViewById(R.id.rll_currentStep);
        planFinishDateLayout = (LinearLayout) view.findViewById(R.id.rll_planFinishDate);
	}
}
