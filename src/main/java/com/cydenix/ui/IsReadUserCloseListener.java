/*
 * Closes the IsReadUser screen on click, returning to the screen beneath it.
 */
package com.cydenix.ui;

import android.view.View;

//关闭回到原有界面
class IsReadUserCloseListener implements View.OnClickListener {

 @Override
 public void onClick(View v) {
	 user.finish();
  }

 final IsReadUser user;
 IsReadUserCloseListener(IsReadUser u){
	 this.user=u;
 }
}
