/*
 * Switches ImptShenpi to the tab marked by moneyLineView: that line shows, moneyView turns #008800
 * and biaodangView turns black. It then resets currentPage to 0, turns pull-to-load on and sets
 * queryType 1, which ShenpiDataListener and ShenpiItemClickListener both read, before rebuilding
 * the menu view.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

/************************收费事件类***********************************/ 
class ShenpiDoneTabListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {    
       shenpi.biaodangLineView.setVisibility(View.GONE);    
       shenpi.moneyLineView.setVisibility(View.VISIBLE);    
       shenpi.moneyView.setTextColor(Color.parseColor("#008800"));    
       shenpi.biaodangView.setTextColor(Color.BLACK);  
           
       shenpi.currentPage=0;
       shenpi.reportList.setPullLoadEnable(true);
       shenpi.queryType=1;
       shenpi.createMenuView();
      }     
    
       ShenpiDoneTabListener(ImptShenpi shenpi) { 
       
       this.shenpi=shenpi;     
      }     
      final ImptShenpi shenpi; 
     }
