/*
 * Confirm button of the clock-in dialog, which submits only when UserClock holds a usable
 * location. If longitude or latitude is null, empty or "0", or position is null or empty, it shows
 * a short toast and keeps the dialog open.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class ClockConfirmClickListener implements View.OnClickListener {
       ClockConfirmClickListener(UserClock userclock, Dialog dialog1) {
           clock = userclock;
           dialog = dialog1;
       }

       @Override
       public void onClick(View view) {
           if(clock.longitude == null || clock.latitude == null || clock.position == null ||
               clock.longitude.equals("0") || clock.latitude.equals("0") ||
               clock.longitude.equals("") || clock.latitude.equals("") || clock.position.equals(""))
               clock.showToast("定位出错，请稍后再试!",Toast.LENGTH_SHORT);
           else {
               dialog.dismiss();
               clock.submitClock();
           }
       }

       private final Dialog dialog;
       final UserClock clock;
   }
