/*
 * On a touch, opens the personal-center screen with the current draft and news counts, started
 * from the parent activity with request code 399.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.cydenix.ui.My_Center;

/**
 * 跳转到个人信息界面监听器
 *
 */
class MyCenterTouchListener implements OnTouchListener
{
	final MainBaseActivity owner;
	
	MyCenterTouchListener( MainBaseActivity owner ){
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch( View v, MotionEvent event ){
		Intent intent = new Intent( owner, My_Center.class ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putInt("draft", owner.draftCount);
		bundle.putInt("news", owner.newsCount);
		intent.putExtras(bundle);
		// getParent() is the hosting group activity, so the owner must be an embedded child, and
		// the result is delivered to that parent, not the owner.
		owner.getParent().startActivityForResult(intent, 399);
		
		return false;
	}
}
