package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that closes the dialog handed to it. It does nothing else with the Setting screen
 * it holds.
 */
class DialogCloseListener implements View.OnClickListener {
   private final Dialog dialog;
   final Setting setting;
   DialogCloseListener(final Setting setting, final Dialog dialog) {
	     this.setting=setting;
         this.dialog = dialog;
       }

       @Override
       public void onClick(View v) {
    	   dialog.dismiss();

       }
     }
