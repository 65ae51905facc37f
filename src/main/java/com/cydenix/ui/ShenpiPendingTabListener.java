/*
 * Switches ImptShenpi to the tab marked by biaodangLineView: that line shows, biaodangView turns
 * #008800 and moneyView turns black. It then resets currentPage to 0 with pull-to-load on and sets
 * queryType 0, so responses use ProcessDetailAdapter and taps open SingleApprovedActivity, before
 * rebuilding the menu view.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

/** 单据事件类*/ 
class ShenpiPendingTabListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {    
       shenpi.biaodangLineView.setVisibility(View.VISIBLE);    
       shenpi.moneyLineView.setVisibility(View.GONE);    
       shenpi.biaodangView.setTextColor(Color.parseColor("#008800"));    
       shenpi.moneyView.setTextColor(Color.BLACK);  
       shenpi.currentPage=0;
       shenpi.reportList.setPullLoadEnable(true);
       shenpi.queryType=0;
       
       shenpi.createMenuView();
      }     
    
       ShenpiPendingTabListener(ImptShenpi shenpi) {   
       this.shenpi=shenpi;     
      }     
      final ImptShenpi shenpi;    
     }
