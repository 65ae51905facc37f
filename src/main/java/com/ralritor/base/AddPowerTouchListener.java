/*
 * Collapses the add-permission panel and restores the default icon on every touch event delivered
 * by the views it is attached to.
 */
package com.ralritor.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.ralritor.R;

/** 触屏监听器
 * 
 * 当在点击空白处时，隐藏添加布局
 */
class AddPowerTouchListener implements OnTouchListener
{
	final PersonPowerActivity owner;
	
	AddPowerTouchListener( PersonPowerActivity owner ){
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch( View v, MotionEvent event ){
		// 还原回原图片
		owner.addPowerIcon.setImageResource(R.drawable.addpower_def);
		owner.otherPowerLayout.setVisibility(View.GONE);
		// Returning false leaves the touch unconsumed, so the touched view still handles it
		// normally.
		return false;
	}
}
