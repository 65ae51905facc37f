/*
 * Handles a click on the main action entry of TaskAdapter2's shared popup for one task row. It
 * closes the popup, then chooses the next step from the operate label and the numeric type: a
 * ResultDialog variant, the Remarkon screen started for a result, or a Message posted to the
 * adapter's handler. All identifiers are captured in the constructor, so a click always acts on
 * the row whose data built the listener. The tests run top to bottom and the first match wins, so
 * their order decides which step a label and type pair gets.
 */
package com.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.cydenix.ui.Remarkon;
import com.ralritor.flows.ResultDialog;
import com.ralritor.flows.ResultDialog4;
import com.ralritor.flows.ResultDialog5;
import com.ralritor.flows.ResultDialog6;
import com.ralritor.flows.ResultDialog8;
import com.ralritor.flows.ResultDialog9;

class ActionClickListener2  implements View.OnClickListener{

	final TaskAdapter2 Owner ;
	private String taskId;
	private  String acceptUserId;
	private String flowId;
	private int type;
	private String operate;
	private  String processInstanceId;
	private String definitionId;
	private String recordId;
	private String receiptType;
	private String zlj = "";
	private   String workload = "";
	public ActionClickListener2(TaskAdapter2 t ,int type,
			String taskId ,String acceptUserId ,String flowId,String operate ,String processInstanceId ,String definitionId ,String recordId ,String receiptType,String zlj,String workload) {
		this.Owner  = t;
		this.type = type; 
		this.taskId = taskId ;     
		this.acceptUserId = acceptUserId ;  
		this.flowId = flowId;
		this.operate = operate;
		this.processInstanceId= processInstanceId;
		this.definitionId = definitionId;
		this.recordId = recordId;
		this.receiptType = receiptType;
		this.zlj = zlj;
		this.workload =workload;
	}
	@Override
	public void onClick(View v) {

		
		// Dismissed first so the popup is closed before any dialog or screen opens, and still
		// closes when no branch matches.
		this.Owner.popup.dismiss();
		
		
		// This bundle is used only for the Remarkon intent in the 待点评 branch; the other branches
		// pass the identifiers directly.
		Bundle bundle = new Bundle();

        bundle.putString("taskId", taskId);
        bundle.putString("acceptUserId", acceptUserId);
        bundle.putString("flowId", flowId);
		if(operate.equals("待执行") || operate.equals("任务派发" ))
		{
			/**
			 * 
			 * 汇报
			 * */
			
				new  ResultDialog(this.Owner.context,taskId,acceptUserId,flowId,0,Owner.handler,zlj,workload,operate).showDialog();
			
		}else if(operate.equals("待审阅")) 
		{
			/**
			 * 
			 * 审阅
			 * */
			new  ResultDialog6(this.Owner.context,taskId ,acceptUserId, flowId,0).showDialog();	
		}else
		{
		// A 待确认 task with type 11 skips ResultDialog5 and falls through to the handler branch
		// below, because 11 is one of the types that branch accepts.
		if(operate.equals("待确认") && type!=11) 
		{
			/**
			 * 
			 * 确认
			 * */
			new  ResultDialog5(this.Owner.context,taskId ,acceptUserId, flowId,0).showDialog();		
		}else if(operate.equals("待采纳")) 
		{
			/**
			 * 
			 * 采纳
			 * */
			new  ResultDialog4(this.Owner.context,taskId ,acceptUserId,0).showDialog();		
		}else if(operate.equals("待点评")) 
		{
			/**
			 * 
			 * 点评
			 * */
			Intent startremark = new  Intent(this.Owner.context,Remarkon.class);     
  	  		startremark.putExtras(bundle);
  	  		((Activity)Owner.context).getParent().startActivityForResult(startremark, 299); 
		}else if(operate.equals("待审核") && type == 8) 
		{
			/**
			 * 
			 * 审核
			 * */
			 new  ResultDialog8(this.Owner.context,flowId,0).showDialog();						
		}else if(operate.equals("待申诉")) 
		{
			/**
			 * 
			 * 申诉
			 * */
			new  ResultDialog9(this.Owner.context,flowId,0).showDialog();					
		} else
		
		  if((operate.equals("待审核") ||
			  operate.equals("待确认") || 
			  operate.equals("待支付") || 
			  operate.equals("待签收" ) ||
			  operate.equals("待提交" ) || 
			  operate.equals("待删除" ) || 
			  operate.equals("待查阅" ) ||
			  operate.equals("待发布" )) && (type == 10 ||type == 11 || type == 12||type == 13)) //提交操作
		  {
			 
			  // The Message has no what code, so the handler gets everything from this Bundle. The
			  // delete entry also comes here, with operate 待删除, but only for types 10 to 13; for
			  // other types that click only dismisses the popup.
			  Bundle data = new Bundle();
		      data.putString("fileUrl", "not_download_file" );//先不下载文件
		      data.putInt("type", type);
		      data.putString("receiptType", receiptType);
		      data.putString("taskId", taskId);
		      data.putString("operate", operate);
		      data.putString("recordId", recordId); 
		      data.putString("processInstanceId", processInstanceId);
		      data.putString("definitionId",definitionId);
		      
		      Message m = new Message();  
		      m.setData(data); 
		      
		      this.Owner.handler.sendMessage(m);    
		  }
		     
		
		}
	}
	

}
