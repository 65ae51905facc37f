/*
 * Reloads LLReimburse data on click, unless loadState is 1, which ReimburseDataListener sets after
 * an empty result on a short list.
 */
package com.cydenix.ui;

import android.view.View;

class ReimburseRetryClickListener implements View.OnClickListener  {

@Override
public void onClick(View v) {


  if(reimburse.loadState!=1){
	  reimburse.loadData();
  }  
     }
 

final LLReimburse reimburse;
ReimburseRetryClickListener(LLReimburse p){
	 this.reimburse=p; 
}
}
