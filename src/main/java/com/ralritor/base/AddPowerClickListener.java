/*
 * Toggles the add-permission panel of a PersonPowerActivity when its add button is clicked, first
 * hiding the soft keyboard for inputView and keeping the button icon in step with the panel state.
 */
package com.ralritor.base;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralritor.R;

/**
 * 默认添加权限功能监听器
 *
 */
class AddPowerClickListener implements OnClickListener
{
	final PersonPowerActivity owner;
	
	AddPowerClickListener( PersonPowerActivity owner ){
		this.owner = owner;
	}
	
	@Override
	public void onClick( View v ){
		owner.hideSoftInput( owner.inputView );
		// 当添加布局是隐藏的时候，直接显示
		if( owner.otherPowerLayout.getVisibility() == View.GONE ){
			// 设置点击后的图标
			owner.addPowerIcon.setImageResource(R.drawable.addpower_foc);
			owner.otherPowerLayout.setVisibility(View.VISIBLE);
		}
		else{//如果不是消失的，则让其消失
			// 还原回原图片
			owner.addPowerIcon.setImageResource(R.drawable.addpower_def);
			// A panel that is INVISIBLE rather than GONE also lands in this branch and ends up
			// GONE with the default icon.
			owner.otherPowerLayout.setVisibility(View.GONE);
		}
	}
}
