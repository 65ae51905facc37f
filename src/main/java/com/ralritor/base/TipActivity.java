/*
 * Activity group base that shows short messages, either as an animated message line that replaces
 * the title bar until hideMessage restores it, or as plain toasts. initViews must run after the
 * layout is set and before hideMessage, because it loads the animations and finds the message and
 * title views. TipHandler calls hideMessage when it receives what 1.
 */
package com.ralritor.base;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.R;

import java.util.Timer;

/**
 * 页面提示框功能类
 *
 */
public class TipActivity extends ActivityGroup {
	/** 提示语TextView */
	private TextView msgText;
	private RelativeLayout titleLayout;
	
	/** 消息隐藏定时器 */
	private Timer timer = null;
	/** 消息动画 */
	private Animation outAnim = null;
	private Animation inAnim = null;
	/** 关闭提示框处理器 */
	private Handler tipHandler = new TipHandler(this);
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
	}
	
	/** 隐藏提示框 */
	void hideMessage(){
		/********************* 实现提示框退出动画 ************************/
		msgText.startAnimation( outAnim );
		// Visibility changes right after the out animation starts, not when it ends.
		msgText.setVisibility(View.GONE);
		titleLayout.setVisibility(View.VISIBLE);
	}
	
	/** 初始化基本Views */
	public void initViews(){
		inAnim = AnimationUtils.loadAnimation( this, R.anim.msg_in );
		outAnim = AnimationUtils.loadAnimation( this, R.anim.msg_out );
		// 初始化标题栏
		titleLayout = (RelativeLayout) findViewById(R.id.rll_mainTitle);
		msgText = (TextView) findViewById(R.id.qc_showMsg);
	}
	
	/**
	 * 系统提示框
	 *
	 * @param msg	提示信息
	 * @param flag	提示时间长短标识
	 */
	public void showToast( String msg, int flag ){
		Toast.makeText( this, msg, flag ).show();
	}
}
