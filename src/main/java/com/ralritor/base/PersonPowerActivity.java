/*
 * Adds a people section and a collapsible add-permission panel to the cache-clearing attachment
 * screen. initViews finds these views and hides them all. onActivityResult collapses the panel
 * and, for request codes 12 and 67, fills the notify and executor rows from people lists stored in
 * AppDataDao. The people section stays visible while either list has entries.
 * AddPowerClickListener toggles the panel and AddPowerTouchListener collapses it, both through the
 * protected fields here.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;

/**
 * 人员以及权限设置
 *
 */


public class PersonPowerActivity extends CacheClearingActivity
{
	protected TextView personTitleText;
	// 人员布局设置
	protected LinearLayout personLayout;
	// 默认添加权限按钮监听器
	private OnClickListener addPowerClickListener = new AddPowerClickListener(this);
	protected RelativeLayout runPersonLayout;
	protected TextView runPersonText;
	protected RelativeLayout notifyLayout;
	protected TextView zhihuiText;
	protected TextView lineNotifyText;
	// 添加权限布局设置
	protected LinearLayout otherPowerLayout;
	protected RelativeLayout addPowerLayout;
	protected ImageView addPowerIcon;
	
	// 当点击屏幕空白地方时，自动隐藏添加布局
	protected View.OnTouchListener touchListener = new AddPowerTouchListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initViews(){
		super.initViews();
		// 标题
		personTitleText = (TextView)findViewById(R.id.txtv_persontitle);
		// 人员设置
		personLayout = (LinearLayout)findViewById(R.id.ll_person);
		// 执行人
		runPersonLayout = (RelativeLayout)findViewById(R.id.rll_runperson);
		runPersonText = (TextView)findViewById(R.id.txtv_runperson);
		// 通知
		notifyLayout = (RelativeLayout)findViewById(R.id.rll_notify);
		zhihuiText = (TextView)findViewById(R.id.txtv_zhihui);
		lineNotifyText = (TextView)findViewById(R.id.txtv_linenotify);
		
		// Every people row starts hidden and appears only once onActivityResult finds people for
		// it.
		personLayout.setVisibility(View.GONE);
		runPersonLayout.setVisibility(View.GONE);
		notifyLayout.setVisibility(View.GONE);
		
		// 添加权限布局
		otherPowerLayout = (LinearLayout)findViewById(R.id.ll_other_power);
		otherPowerLayout.setVisibility(View.GONE);
		// 添加图标
		addPowerLayout = (RelativeLayout)findViewById(R.id.rll_addpower);
		addPowerLayout.setOnClickListener(addPowerClickListener);
		addPowerIcon = (ImageView)findViewById(R.id.imgv_addpower);
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ){
		super.onActivityResult(requestCode, resultCode, data);
		
		// 还原页面
		addPowerIcon.setImageResource(R.drawable.addpower_def);
		// Any result, matched below or not, collapses the panel; initViews must have run first or
		// these fields are null.
		otherPowerLayout.setVisibility(View.GONE);
		
		if( requestCode == 12 )
		{
			// Both lists are read so the section is hidden only when neither has entries.
			RecordSet noticeSet = AppDataDao.queryZhihuiPersons();
			RecordSet runSet = AppDataDao.queryReceivePersons();
			
			// The divider line is shown even when the notify row ends up hidden.
			lineNotifyText.setVisibility(View.VISIBLE);
			personLayout.setVisibility(View.VISIBLE);
			// 如果通知人员不为空
			if( noticeSet.getCount() > 0 ){
				notifyLayout.setVisibility( View.VISIBLE );
				String names = "";
				for( int i = 0 ; i < noticeSet.getCount() ; i ++ ){
					// Names are joined with a trailing comma that is trimmed below: rows "A" and
					// "B" give "A,B,", then "A,B".
					names += noticeSet.getString(i, "username")+",";
				}
				
				if( !names.equals("") )
					names = names.substring(0, names.length()-1);
				zhihuiText.setText(names);
			}
			else{
				// With no notify people, the section stays visible only if executors exist.
				notifyLayout.setVisibility( View.GONE );
				if( runSet.getCount() <= 0 ){
					personLayout.setVisibility( View.GONE );
				}
			}
		}
		else if( requestCode == 67 ){
			// Code 67 mirrors code 12 for the executor row and checks notify people only to decide
			// whether to hide the section.
			RecordSet runSet = AppDataDao.queryReceivePersons();
			
			personLayout.setVisibility(View.VISIBLE);
			// 执行人不为空
			if( runSet.getCount() > 0 ){
				runPersonLayout.setVisibility( View.VISIBLE );
				String names = "";
				for( int i = 0 ; i < runSet.getCount() ; i ++ ){
					names += runSet.getString(i, "username")+",";
				}
				
				if( !names.equals("") )
					names = names.substring(0, names.length()-1);
				runPersonText.setText(names);
			}
			else{
				runPersonLayout.setVisibility( View.GONE );
				RecordSet noticeSet = AppDataDao.queryZhihuiPersons();
				if( noticeSet.getCount() <= 0 )
					personLayout.setVisibility( View.GONE );
			}
		}
	}
}
