/*
 * Opens the detail screen for a tapped LLReimburse row, choosing the screen by the row's
 * receiptType and passing its money, receiptId and status as extras.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/****************************Listview事件**********************************/
class ReimburseItemClickListener implements AdapterView.OnItemClickListener {
	 
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
   try {
		Bundle b=new Bundle();
	  // The position is shifted down by one before indexing reimburseArray, so position 1 reads
	  // element 0; if a key is absent, the exception is thrown before startActivity and no screen
	  // opens.
	  JSONObject data=reimburse.reimburseArray.getJSONObject(position-1);
	  int type=data.getInt("receiptType");
	   
	  b.putString("totalMoney", data.getString("money"));
	  b.putString("receiptId", data.getString("receiptId"));
	  b.putInt("OpenType",1);
	  b.putString("taskId","");//点击标单管控传到下级页面的是空字符串而不是NULL:谨记
	  b.putString("operate", data.getString("status"));
	//判断是哪一个报销单
	  Intent i=null;
	  // receiptType 1 opens MainReimburseDetail; every other value opens OtherReimburseDetail.
	  if(1==type){
		  i = new Intent(reimburse,MainReimburseDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 
		 }
	  else{
		  i=new Intent(reimburse,OtherReimburseDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 }
	  
	 i.putExtras(b);
	 reimburse.startActivity(i);
	} catch (JSONException e) {
		e.printStackTrace();
	}
   }

  final LLReimburse reimburse;
  ReimburseItemClickListener(LLReimburse p){
	  this.reimburse=p;
  }
 }
