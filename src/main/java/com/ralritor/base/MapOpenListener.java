/*
 * Opens the map screen with the owner's current position string under "position" and request code
 * 13, so its reply comes back to the owner's onActivityResult.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cydenix.ui.MyBaiduMap;

/**
 * 打开地图监听器
 *
 */
class MapOpenListener implements OnClickListener
{
	final AttachmentActivity owner;
	
	MapOpenListener( AttachmentActivity owner ){
		this.owner = owner;
	}
	
	@Override
	public void onClick( View v ){
		Intent intent=new Intent(owner, MyBaiduMap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("position", owner.position);
		intent.putExtras(bundle); 
		owner.startActivityForResult(intent, 13);
	}
}
