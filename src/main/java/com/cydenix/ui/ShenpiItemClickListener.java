/*
 * Opens a detail screen for a tapped ImptShenpi row, branching on queryType. A value of 0 opens
 * SingleApprovedActivity with the row's record and process ids; any other value opens a receipt
 * detail screen chosen by receiptType.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class ShenpiItemClickListener implements AdapterView.OnItemClickListener {

@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	 
   if(shenpi.queryType==0){
    //点击标单，查询标单数据
	  try {
			  // Rows are read at position-1, so position 1 is element 0; a JSONException in either
			  // branch only prints its trace, and nothing opens.
			  JSONObject data=shenpi.shenpiArray.getJSONObject(position-1);
			  Bundle bundle=new Bundle();
			  bundle.putInt("OpenType",1);
			  bundle.putString("operate", data.getString("status"));
			  bundle.putString("taskId","");//点击标单管控传到下级页面的是空字符串而不是NULL:谨记
			  bundle.putString("recordId", data.getString("recordId"));
			  bundle.putString("processInstanceId",data.getString("processInstanceId"));
			  bundle.putString("definitionId ", "");
			  
			  // CLEAR_TOP closes any screens above an existing SingleApprovedActivity in the task,
			  // so a new one is not stacked on top.
			  Intent intent = new Intent(shenpi,SingleApprovedActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				  				  intent.putExtras(bundle);	
			    shenpi.startActivity(intent);
			
		  } catch (JSONException e) {
			e.printStackTrace();
		}
   }
   else{
    //点击金额，查询出金额对应的数据
	   try{
		   Bundle b=new Bundle();
		  JSONObject data=shenpi.shenpiArray.getJSONObject(position-1);
		 
		  int type=data.getInt("receiptType");
	
		  b.putString("totalMoney", data.getString("money"));

		  b.putString("receiptId", data.getString("receiptId"));
		  b.putInt("OpenType",1);
		  b.putString("taskId","");//点击标单管控传到下级页面的是空字符串而不是NULL:谨记
		  // Unlike the first branch, this branch sends operate as an empty string instead of the
		  // row's status.
		  b.putString("operate", "");
		//判断是哪一个报销单
		  Intent i=null;
		 
		  // receiptType 1 goes to MainReimburseDetail; every other value goes to
		  // OtherReimburseDetail.
		  if(1==type){
			  i = new Intent(shenpi,MainReimburseDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
		  }else{
			  i=new Intent(shenpi,OtherReimburseDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  }
		 i.putExtras(b);
		 shenpi.startActivity(i);
	   }catch (JSONException e) {
			e.printStackTrace();
		}
	   
   }
	
	
}

final ImptShenpi shenpi;
ShenpiItemClickListener(ImptShenpi shenpi) {
	this.shenpi=shenpi;
}
}
