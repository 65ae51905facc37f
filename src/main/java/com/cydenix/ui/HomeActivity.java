/*
 * Shows two lists, the tasks the user must act on and the notices sent to them, filled from server
 * JSON and turned into row objects for TaskAdapter2 and NotifyListAdapter. Each server call builds
 * a form map with userId and token, shows a loading indicator and queues a FormPostRequest with
 * the shared retry policy; replies go to listener objects built with this activity. handleMessage
 * reads a row's type and operate strings and either opens an edit or detail screen through the
 * parent activity with request code 299, or posts a sign, delete or flow query. loadApprovalFlow
 * keeps taskId, processInstanceId and definitionId in fields so that submitProcess can post them
 * after onResult gets request code 75. onCreate sets up the views, starts the loads and registers
 * broadcast receivers, which onDestroy unregisters.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.NotifyListAdapter;
import com.adapter.TaskAdapter2;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.MainBaseActivity;
import com.galvotec.ActivityResultCallback;
import com.galvotec.AppContext;
import com.galvotec.JsonUtils;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.cache.CacheUtils;
import com.util.FileStorage;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onResult is the ActivityResultCallback entry point and reacts to request codes 75, 299 and 399.
 */
public class HomeActivity extends MainBaseActivity implements ActivityResultCallback {
	//我的任务、知会
	private Button runTaskButton; //我的任务
	private Button notifyButton;  //我的知会
	private TextView myTaskLine;  //我的任务按钮下方的指示线
	private TextView notifyLine;
	XListView taskList;   //任务列表
	XListView notifyList; //知会列表
	TextView taskCountText;    //待处理条目数量
	TextView notifyCountText;  //知会条目数量
	FrameLayout noDataLayout;  //无数据提示，点击重新加载
	TextView noDataTitle;      //无数据提示文字
	/**
	 * Each of the five receivers stays null until loadUserPhoto creates and registers it, and
	 * onDestroy unregisters all five.
	 */
	private TabChangeReceiver signonReceiver=null;
	private SendResultReceiver2 callbackReceiver=null;
	private ExceptionBroadcastReceiver shensuReceiver=null;
	private SendResult10Receiver spReceiver=null;
	private ShenHeReceiver gwReceiver=null;
	private TaskAdapter2 taskAdapter=null;
	private NotifyListAdapter notifyAdapter=null;
	/**
	 * taskData holds the rows built by processTaskList and is replaced on each load; notifyData
	 * grows as processNoticeList merges new pages into it.
	 */
	JSONArray taskData=null;
	JSONArray notifyData=null;
	/**
	 * Sent as currentPage by loadNotifies; when it is 1, processNoticeList puts the new rows first
	 * and may reset it to notifyStartPage.
	 */
	int taskPage = 1;
	/**
	 * switchTab sets 1 for tab id 0 and 2 for any other id; onResult reloads tasks after code 299
	 * only while this is 1.
	 */
	int tabIndex=1;  //1为我执行的 2为知会我的
	/**
	 * processNoticeList scrolls back to this position after it rebuilds the adapter, unless it
	 * jumps to the top instead.
	 */
	int notifySelection = 0;   //知会我的滚动到这个位置
	int notifyStartPage=0;
	/**
	 * switchTab resets this to 0 on every tab change.
	 */
	int emptyFlag = 0;   //1为我执行的列表为空，点击空白页不再重新加载
	String selectedDocId = "";  //流程步骤查询返回的 variableName
	/**
	 * These three ids are written by loadApprovalFlow and read by submitProcess; a code 75 result
	 * before any flow query posts them as empty strings.
	 */
	private String processInstanceId = "";
	private String definitionId = "";
	private String taskId = "";
	/**
	 * Actions that loadUserPhoto adds to the receiver filter, for step callbacks from the general,
	 * approval and document flows.
	 */
	String qcstepAction="cn.qcstepcallback.action.broadcast";
	String qcstepSpAction="cn.qcstepcallbackSP.action.broadcast";
	String qcstepGwAction="cn.qcstepcallbackGW.action.broadcast";
	
	/**
	 * Type 4 takes its label from reportType, so getTypeTitle(4, 2) returns getReportTypeName(2);
	 * types 1 to 3 share one label, 6, 7 and 8 each have their own, and any other type, 5
	 * included, gets the unknown-type label.
	 */
	String getTypeTitle(int type,int reportType){
		String retV="";
		switch(type){
		case 4: retV=getReportTypeName(reportType);break;
		case 6: retV="绩效提醒";break;
		case 7: retV="打卡提醒";break;
		case 8: retV="考勤异常提醒";break;
		case 1:
		case 2:
		case 3: retV="计划任务";break;
		default: retV="未知任务类型";break;
		}
		return retV;
	}
	
	/**
	 * Receives the server reply to giveUpException; its failures go to processErrorListener.
	 */
	private Listener responseListener = new GiveUpResponseListener(this);
	
	/**
	 * Reads one row's fields from the message bundle and dispatches first on type (10 workflow, 11
	 * reimbursement, 12 document, 13 bulletin), then on the operate text. Any other type, or an
	 * operate value not matched in its branch, does nothing. For types 10 to 13 the bundle must
	 * hold "operate", because equals is called on it.
	 */
	void handleMessage(Message msg){
		Bundle bundle=msg.getData();
		int tp=bundle.getInt("type");
		String taskid=bundle.getString("taskId");
		String instanceid=bundle.getString("processInstanceId");
		String defid=bundle.getString("definitionId");
		String opr= bundle.getString("operate");
		String recid=bundle.getString("recordId");
		if(tp==10){
			//工作流程
			if(opr.equals("待提交")){
				Bundle b = new Bundle();
				b.putString("processDefinitionId", defid);
				b.putString("recordId", recid);
				b.putString("taskId", taskid);
				b.putString("processInstanceId", instanceid);
				Intent intent=new Intent(this,ApprovedReCommitActivity.class);
				intent.putExtras(b);
				// The parent activity starts the screen with code 299; onResult reloads the task
				// list when the result extras carry SendState "sendOK".
				getParent().startActivityForResult(intent, 299);
			}else if(opr.equals("待签收")){
				// Signing a workflow or reimbursement task posts only its taskId to the claim URL.
				receiveTask(taskid);
			}else if(opr.equals("待删除")){
				deleteRecord(recid,tp);
			}else if(opr.equals("待审核")){
				// Stores the three ids in fields before it queries the step data, so a later step
				// choice can be submitted.
				loadApprovalFlow(taskid, instanceid, defid, opr);
			}
		}else if(tp==11){
			if(opr.equals("待删除")){
				deleteRecord(recid,tp);
			}else if(opr.equals("待提交")){
				//receiptType为1时打开MainReimburseModify，否则打开OtherReimburseModify
				String rType=bundle.getString("receiptType");
				Bundle b=new Bundle();
				b.putString("receiptId", recid);
				if(rType.equals("1")){
					Intent intent=new Intent(this,MainReimburseModify.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtras(b);
					getParent().startActivityForResult(intent, 299);
				}else{
					Intent intent=new Intent(this,OtherReimburseModify.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtras(b);
					getParent().startActivityForResult(intent, 299);
				}
			}else if(opr.equals("待审核")||opr.equals("待支付")){
				// Review and payment share one step query, and the operate value is passed on to
				// tell them apart.
				initReimburseFlow(taskid,recid,opr);	
			}else if(opr.equals("待确认")){
				Bundle b = new Bundle();
				b.putString("taskId", taskid);
				b.putString("receiptId", recid);
				b.putString("operate", opr);
				b.putInt("openType", 0);
				Intent intent =new Intent(this,SendResult11.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtras(b);
				getParent().startActivityForResult(intent, 299);
			}else if(opr.equals("待签收")){
				receiveTask(taskid);
			}
		}else if(tp==12){
			//公文
			if(opr.equals("待审核")){
				// Document review queries docOutComeInfoUrl, unlike workflow review, which uses
				// loadApprovalFlow.
				loadTaskDetail(taskid, instanceid, defid, opr);
			}else if(opr.equals("待签收")){
				// A document is signed through claimDocumentUrl with its documentId rather than
				// through receiveTask.
				confirmDocument(taskid, recid);
			}else if(opr.equals("待查阅")){
				Bundle b = new Bundle();
				b.putString("taskId", taskid);
				Intent intent = new Intent(this,SendResult12.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtras(b);
				getParent().startActivityForResult(intent, 299);
			}
		}else if(tp==13){
			//公告
			if(opr.equals("待查阅")){
				loadBulletin(taskid);
			}else if(opr.equals("待发布")){
				Bundle b = new Bundle();
				b.putString("taskId", taskid);
				Intent intent=new Intent(this,SendNoticeModify.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtras(b);
				getParent().startActivityForResult(intent, 299);
			}
		}
	}
	/**
	 * Failure handler for loadTaskDetail.
	 */
	private ErrorListener errorListener = new ProcessNotFoundErrorListener(this);
	/**
	 * Hides both lists and shows the tappable no-data panel with the given text; tapping it goes
	 * to emptyRetryListener.
	 */
	void showMsg(String msg) {
		noDataLayout.setVisibility(View.VISIBLE);
		notifyList.setVisibility(View.GONE);
		taskList.setVisibility(View.GONE);
		noDataTitle.setText(msg);
		
	}   
	/**
	 * Installed on noDataLayout in initViews; refreshListener goes on the task list and
	 * pagingListener on the notify list.
	 */
	private OnClickListener emptyRetryListener=new ViewSwitchClickListener2(this);
	private XListViewListener refreshListener = new ListRefreshListener2(this);
	private XListViewListener pagingListener = new ListPagingListener(this);

	/**
	 * Failure handler for giveUpException.
	 */
	private ErrorListener processErrorListener = new ProcessErrorListener3(this);
	/**
	 * Posts a give-up (giveup=1) for one attendance exception. Location fields are sent empty.
	 * When checkNetwork says so, nothing is sent and no progress is shown.
	 */
	final void giveUpException(String clockId,String exceptionType,String clockUserId,String clockDate){
		if (DefaultApplication.checkNetwork())
			return;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("stateDetail", "");
		params.put("giveup", "1");
		params.put("clockId", clockId);
		params.put("exceptionType", exceptionType);
		params.put("clockUserId", clockUserId);
		params.put("clockDate", clockDate);
		params.put("from", "Android");
		params.put("longitude", "");
		params.put("latitude", "");
		params.put("position", "");
		params.put("token", token);
		showLoading("处理中，请稍后...", true);
		// Sends to saveAttendanceStateUrl; success goes to responseListener and failure to
		// processErrorListener.
		FormPostRequest request = new FormPostRequest(ApiUrls.saveAttendanceStateUrl, responseListener, processErrorListener,
				params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	
	/**
	 * Turns the server's task array into the row objects the task adapter reads, with keys that
	 * depend on type. A row is added only after all its fields are read, so an item that raises
	 * JSONException is logged and left out, and the other items are kept. The finished array
	 * replaces taskData, and a new TaskAdapter2 is set on taskList.
	 */
	void processTaskList(JSONArray tasks) {
		// This local array hides the field of the same name until it is assigned at the end.
		JSONArray taskData = new JSONArray();
		//将服务器返回的任务数据整理成列表所需的格式
		for (int i = 0; i < tasks.length(); i++) {
			JSONObject task = new JSONObject();
			try {
				JSONObject item = tasks.getJSONObject(i);
				int taskType = item.getInt("type");
				// Types 6 and 7 get only a fixed subtitle here, with no taskId or sender.
				if(taskType==6||taskType==7){
					task.put("secondtitle", "来自星河办公");  //绩效提醒、打卡提醒
				}
				else if(taskType==8){//考勤异常
					// For attendance exceptions the row's taskId is the clockId, and the whole
					// server item is kept under type8Datajs.
					task.put("exceptionType", item.getString("exceptionType"));
					task.put("taskId", item.getString("clockId"));
					task.put("sendUserId",item.getString("clockUserId"));
					task.put("sendUser", item.getString("clockUserName"));
					task.put("secondtitle", "来自星河办公");
					task.put("files", new JSONArray());
					task.put("type8Datajs", item);
				}
				else if(taskType==9){
					task.put("exceptionType", item.getString("exceptionType"));
					task.put("taskId", item.getString("clockId"));
					task.put("sendUserId",item.getString("clockUserId"));
					task.put("sendUser", "");
					task.put("secondtitle", "来自星河办公");
					task.put("files", new JSONArray());
					task.put("type9Datajs", item);
				}
				else if(taskType==12){//公文
					task.put("taskId", item.getString("taskId"));
					task.put("sendUserId", "");
					task.put("sendUser", item.getString("sendUserName"));
					task.put("secondtitle", item.getString("sendUserName")+","+item.getString("from"));
					task.put("processInstanceId", item.getString("processInstanceId"));
					task.put("processDefinitionId", item.getString("processDefinitionId"));
					task.put("recordId", item.getString("documentId"));
				}else if(taskType==13){//公告
					task.put("taskId", item.getString("bulletinId"));
					task.put("sendUserId", "");
					task.put("sendUser", item.getString("sendUserName"));
					task.put("allowComment", item.getString("allowComment"));
					task.put("secondtitle", item.getString("sendUserName")+","+item.getString("from"));
				}
				else{
					// Every type not handled above must have taskId, sendUserId, sendUser and
					// from; only types other than 10 and 11 also need a "file" array.
					task.put("taskId", item.getString("taskId"));
					task.put("sendUserId", item.getString("sendUserId"));
					task.put("sendUser", item.getString("sendUser"));
					task.put("secondtitle", item.getString("sendUser")+","+item.getString("from"));
					//流程类型没有附件
					if(taskType!=10 && taskType!=11){
						task.put("files", item.getJSONArray("file"));
					}
				}
				// Workflow rows keep the three ids that handleMessage sends to the resubmit screen
				// or to loadApprovalFlow.
				if(taskType==10){
					task.put("recordId", item.getString("recordId"));
					task.put("processInstanceId", item.getString("processInstanceId"));
					task.put("definitionId", item.getString("definitionId"));
				}
				task.put("type", taskType);
				// Type 4 titles come from reportType. Types 6, 7 and any type above 13 get a
				// fixed title from getTypeTitle. All other types, 5 included as in the notify
				// list, use the server title.
				String title = "";
				if (taskType == 4) {
					//汇报的标题按reportType生成
					title=getTypeTitle(taskType,item.getInt("reportType"));
				} else if (taskType > 4 &&taskType!=5&&taskType!=8&&taskType!=9&& taskType !=10&&taskType !=11&&taskType !=12&&taskType !=13) {
					title=getTypeTitle(taskType,0);
				} else {
					title = item.getString("title");
				}
				task.put("title", title);
				String contents="";
				// Type 10 keeps empty contents and type 12 uses fileRemark. Type 11 rebuilds
				// contents from the amount and note: totalMoney "120.50" with content "taxi" gives
				// "报销金额：120.50\n备注：taxi", and an empty note leaves only the amount line.
				if(taskType!=10){
					if(taskType==12){
						contents=item.getString("fileRemark");
					}else{
						contents = item.getString("content");
					}
					if (taskType == 11) {
						task.put("receiptType", item.getString("receiptType"));
						task.put("recordId", item.getString("receiptId"));
						task.put("totalMoney", item.getString("totalMoney"));
						contents="报销金额："+item.getString("totalMoney");
						String tmpNote=item.getString("content");
						if (!tmpNote.equals("")) {
							contents += ("\n备注："+item.getString("content"));
						}
					}
				}
				// Type 9 shows its prompt in parentheses under a separate key.
				if(taskType==9){
					task.put("type9_comtents", "("+item.getString("prompt")+")");
				}
				if(taskType==8){
					// Type 8 contents start from the server "content" and get the appeal text on a
					// new line when dayClockState is not empty.
					String clockState=item.getString("dayClockState");
					if(clockState!=null && !clockState.equals("")){
						contents=contents+'\n'+"申诉内容："+clockState;
					}
				}
				
				task.put("contents", contents);
				String operate = "";
				// Types 8 and 9 get a fixed operate and always show the popup, and they take the
				// receive time from dataTime and the date from clockDate. Every other type reads
				// operate, "time" and dataTime from the server, and its popup flag comes from
				// isPendingOperate.
				if(taskType==8){//考勤异常
					operate = "待审核";
					task.put("recvtimes", item.getString("dataTime"));
					task.put("showpopuv", true);
					task.put("dataTime", item.getString("clockDate"));//数据日期是clockDate
				}else if(taskType==9){
					operate="待申诉";
					task.put("recvtimes", item.getString("dataTime"));
					task.put("showpopuv", true);
					task.put("dataTime", item.getString("clockDate"));//数据日期是clockDate
				}else{
					operate = item.getString("operate");
					task.put("recvtimes", item.getString("time"));
					boolean showb=this.isPendingOperate(operate);
					task.put("showpopuv", showb);
					task.put("dataTime", item.getString("dataTime"));
				}
				
				task.put("operate", operate);
				//读取汇报信息
				if (taskType == 4) {
					int reportType = item.getInt("reportType");
					String rTitle="";
					if (reportType == 1) {
						rTitle="本日工作总结";
						task.put("rptile1",rTitle);
						task.put("rptile3","下日工作计划");
					} else {
						if(reportType==6){
							rTitle="临时汇报内容";
							task.put("rptile1",rTitle);
							task.put("rptile3","工作计划");
						}else{
							rTitle="本周工作总结";
							task.put("rptile1",rTitle);
							task.put("rptile3","下周工作计划");
						}
					}
					task.put("rpcontents1", item.getString("content"));
					task.put("rptile2","心得体会与建议");
					task.put("rpcontents2", item.getString("experience"));
					task.put("rpcontents3", item.getString("plan"));
					task.put("reportType",reportType);
				}

				//类型1、2、3、5带有评分标准
				if(taskType == 1 ||taskType == 2||taskType == 3||taskType == 5){
					JSONArray stands = item.getJSONArray("stand");
					task.put("standard", stands);
				}
				//类型1、2、3带有zlj、workload和flowId
				if(taskType == 1 ||taskType == 2||taskType == 3){
					// zlj and workload are stored as JSON text, not as arrays, unlike standard.
					task.put("zlj", item.getJSONArray("zlj").toString());
					task.put("workload", item.getJSONArray("workload").toString());
					task.put("flowId",item.getString("flowId"));
				}
				taskData.put(task);
			} catch (JSONException e) {
				Log.d("我执行的错误", e.getMessage());
				e.printStackTrace();
			}
		}
		this.taskData = taskData;
		this.taskData.length();
		// The old adapter is removed before the new one, built with the shared handler, is
		// installed.
		taskList.setAdapter(null);
		taskAdapter = new TaskAdapter2(this, this.taskData, handler);
		taskList.setAdapter(taskAdapter);
	}

	/**
	 * Only the visibility of the notify count changes here: it is hidden for zero and shown for
	 * any other value; the number itself is not written to the view.
	 */
	void processNotifyCount(int length){
		if (length == 0) {
			notifyCountText.setVisibility(View.GONE);
		} else {
			notifyCountText.setVisibility(View.VISIBLE);
		}
	}

	private OnItemClickListener taskItemClickListener = new HomeActivityItemClickListener(this);
	private OnItemClickListener notifyItemClickListener = new TaskItemClickListener3(this);
	private Listener noticeListener = new NoticeResponseListener(this);
	private ErrorListener noticeErrorListener = new NoticeErrorListener(this);
	/**
	 * Passed to both list adapters when they are built.
	 */
	private Handler handler=new HomeActivityHandler(this);
	
	/**
	 * Type 11 deletes a receipt through deleteReceiptUrl under the key receiptId; every other type
	 * uses deleteRecordUrl and recordId. For example, deleteRecord("42", 11) posts receiptId=42 to
	 * the receipt URL.
	 */
	private void deleteRecord(String dId,int tp) {
		String url=ApiUrls.deleteRecordUrl; String key="recordId";
		if(tp==11){
			url=ApiUrls.deleteReceiptUrl; key="receiptId";
		}
		if (DefaultApplication.checkNetwork())
			return;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put(key, dId);

		// The token is added after this log line, so the log does not hold it.
		Log.d("删除参数", params.toString());
		params.put("token", token);
		showLoading("删除中，请稍后...", true);
		FormPostRequest request = new FormPostRequest(url, deleteResponseListener, deleteErrorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	private Listener deleteResponseListener = new DeleteResponseListener4(this);
	private ErrorListener deleteErrorListener = new DeleteErrorListener5(this);
	
	private Listener syncReadListener = new HomeActivityNoOpListener(this);
	private ErrorListener syncReadErrorListener = new HomeActivityErrorListener(this);
	
	/**
	 * 获取审批流程数据
	 */
	private void loadApprovalFlow(String taskId,String processInstanceId,String processDefinitionId,String operate ) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("taskId", taskId);
		// Kept in fields so that submitProcess, reached through onResult with code 75, posts the
		// same task and process.
		this.taskId = taskId;
		this.processInstanceId = processInstanceId;
		this.definitionId = processDefinitionId;
		Log.d("审批流程数据请求参数 ", params.toString());
		params.put("token", token);
		showLoading("初始化中，请稍后...", true);
		// A new listener per call carries the ids and operate to the reply handler; failures go to
		// queryErrorListener.
		FormPostRequest request = new FormPostRequest(ApiUrls.outComeInfoUrl, new ApprovalFlowResponseListener(this,taskId,processInstanceId,processDefinitionId,operate),queryErrorListener, params);		
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	/**
	 * Opening a bulletin posts busBulletinId to changeViewStatusUrl; the reply goes to
	 * readMarkListener.
	 */
	private void loadBulletin(String bulletinId) {
		if(DefaultApplication.checkNetwork()){
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("busBulletinId", bulletinId);
		params.put("token", token);
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest request = new FormPostRequest(ApiUrls.changeViewStatusUrl, readMarkListener,readMarkErrorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	private Listener readMarkListener = new ReadMarkResponseListener(this);
	private ErrorListener readMarkErrorListener = new ReadMarkErrorListener(this);
	/**
	 * Queries document step data; a new NoticeFlowResponseListener carries the ids and operate,
	 * and failures go to errorListener.
	 */
	private void loadTaskDetail(String taskId,String processInstanceId,
			String definitionId, String operate) {
		if (DefaultApplication.checkNetwork())
			return;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("taskId", taskId);
		params.put("token", token);
		showLoading(getResources().getString(R.string.loading_info), false);
		FormPostRequest request = new FormPostRequest(ApiUrls.docOutComeInfoUrl, new NoticeFlowResponseListener(this,taskId,processInstanceId,definitionId,operate), errorListener,params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	private Listener executedTasksListener = new ExecutedTasksResponseListener(
			this);
	private ErrorListener executedTasksErrorListener = new ExecutedTasksErrorListener(
			this);
	/**
	 * Removes the current adapter before the request, so the old rows disappear while loading;
	 * processTaskList sets the new one.
	 */
	final void loadTasks() {
		if (DefaultApplication.checkNetwork())
			return;
		taskList.setAdapter(null);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("isNewVersions","1");
		params.put("token", token);
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest request = new FormPostRequest(ApiUrls.myExecuteDataUrl, executedTasksListener,executedTasksErrorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	/**
	 * Asks for the page held in taskPage, which processNoticeList also reads and may reset.
	 */
	final void loadNotifies() {
		if (DefaultApplication.checkNetwork())
			return;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("currentPage", String.valueOf(taskPage));
		params.put("token", token);
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest request = new FormPostRequest(ApiUrls.myNotifyDataUrl, noticeListener, noticeErrorListener,
				params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	
	/* 报销流程预览查询 */
	private ErrorListener queryErrorListener = new QueryErrorListener(this);
	/**
	 * Queries the receipt's step list; log output again precedes adding the token.
	 */
	private void initReimburseFlow(String taskId,String receiptId,String operate) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("taskId", taskId);
		params.put("receiptId", receiptId);
		Log.d("报销流程数据请求参数 ", params.toString());
		params.put("token", token);
		showLoading("初始化中，请稍后...", true);
		FormPostRequest request = new FormPostRequest(
				ApiUrls.receiptFlowStepListUrl, 
				new ExpenseFlowResponseListener(this,taskId,receiptId,operate),	queryErrorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	
	/**
	 * Code 75 carries the chosen submit step and may arrive with null data, which is handled as
	 * not chosen. The switch below then handles 299 and 399; code 75 matches no case there.
	 */
	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {  
		super.onActivityResult(requestCode, resultCode, data);    
        Log.i("TaskActivity:", "OK");        
        // Code 75 returns the chosen submit step. Only "OK" submits the process.
        if (requestCode == 75) {  
            //提交步骤选择的结果
            Bundle b = data != null ? data.getExtras() : null; 
            String choose_state = b != null ? b.getString("choose_state") : null;            
            // Putting the literal first makes a null choose_state count as not chosen instead of
            // throwing.
            if("OK".equals(choose_state)){
            	submitProcess(b.getString("assigneeType"), 
            				b.getString("variableName"), 
            				b.getString("variableValue"),
							b.getString("multiTask"));
            }
            else{
            	showToast("您未选择提交步骤，请重试", Toast.LENGTH_SHORT);
            }
        }         
        switch(requestCode)     
        {         
        case 299:
        	// With non-null data the extras must contain SendState, since equals is called on it.
        	if(data!=null && data.getExtras().getString("SendState").equals("sendOK") && tabIndex==1)
        		this.loadTasks();
        	break;
        case 399:
        	this.loadNoticeCount();
        }
	}

	/**
	 * 提交流程
	 */
	private void submitProcess(String assigneeType, String variableName,
			String variableValue,String multiTask) {
		if (DefaultApplication.checkNetwork())
			return;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("commtent", "");
		params.put("taskId", taskId);
		params.put("processInstanceId", processInstanceId);
		params.put("processDefinitionId", definitionId);
		params.put("assigneeType", assigneeType);
		params.put("variableName", variableName);
		params.put("variableValue", variableValue);
		params.put("multiTask",multiTask);
		RecordSet rs=AppDataDao.queryReimbursePersons();
		String rAccounts="";
		// Each account is followed by a comma and the last one is cut off: rows "a" and "b" give
		// "a,b,", which becomes "a,b". No rows leave an empty string.
		for(int i=0;i<rs.getCount();i++){
			rAccounts+=(rs.getString(i, "account")+",");
		}
		if(!rAccounts.equals("")){
			rAccounts=rAccounts.substring(0,rAccounts.length()-1);
		}
		params.put("accounts", rAccounts);
		params.put("from", "Android");
		params.put("longitude", "");
		params.put("latitude", "");
		params.put("position", "");
		Log.d("提交流程params：",params.toString());
		params.put("token", token);
		showLoading("提交中，请稍后...", true);
		FormPostRequest request = new FormPostRequest(ApiUrls.saveFlowUrl, submitResponseListener, submitErrorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	
	/**
	 * True only for the eleven listed operate values, which decide whether a row shows its popup;
	 * "待申诉" returns false, so types 8 and 9 set the flag directly. A null operate throws.
	 */
	private boolean isPendingOperate(String operate) {
		return operate.equals("待执行") || operate.equals("待审阅")
				|| operate.equals("待确认") || operate.equals("待采纳")
				|| operate.equals("待点评") || operate.equals("待审核")
				|| operate.equals("待提交")||operate.equals("待签收")||operate.equals("待支付")||operate.equals("待查阅")||operate.equals("待发布");
	}

	private Listener signResponseListener = new SignResponseListener2(this);
	private ErrorListener signErrorListener = new SignErrorListener2(this);
	
	/**
	 * Only the tab colours, underlines and tabIndex change here; the no-data panel is hidden and
	 * emptyFlag cleared, and no list is loaded.
	 */
	void switchTab(int tabid){
		noDataLayout.setVisibility(View.GONE);
		emptyFlag = 0;
		notifyButton.setTextColor(Color.parseColor("#666666"));
		runTaskButton.setTextColor(Color.parseColor("#666666"));
		if(tabid==0){
			tabIndex=1;
			myTaskLine.setVisibility(View.VISIBLE);
			runTaskButton.setTextColor(Color.parseColor("#20b11d"));
			notifyLine.setVisibility(View.GONE);
		}else{
			tabIndex=2;
			myTaskLine.setVisibility(View.GONE);
			notifyButton.setTextColor(Color.parseColor("#20b11d"));
			notifyLine.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void initViews() {
		super.initViews();
		runTaskButton = (Button) findViewById(R.id.btn_myRunTask);
		runTaskButton.setOnClickListener(tabFirstListener);
		notifyButton = (Button) findViewById(R.id.btn_myNotify);
		notifyButton.setOnClickListener(tabSecondListener);
		myTaskLine = (TextView) findViewById(R.id.txtv_mytaskbtline);
		notifyLine = (TextView) findViewById(R.id.txtv_notifymebtline);
		taskCountText = (TextView) findViewById(R.id.txtv_mytasknums);
		notifyCountText = (TextView) findViewById(R.id.txt_notifynum);
		taskCountText.setVisibility(View.GONE);
		notifyCountText.setVisibility(View.GONE);
		taskList = (XListView) findViewById(R.id.listv_myTask);
		taskList.setPullLoadEnable(false);
		taskList.setPullRefreshEnable(true);
		taskList.setXListViewListener(refreshListener);
		taskList.setOnItemClickListener(taskItemClickListener);
		notifyList = (XListView) findViewById(R.id.listv_myNotify);
		notifyList.setHintText("查看历史知会", 1);
		notifyList.setPullLoadEnable(true);
		notifyList.setPullRefreshEnable(true);
		notifyList.setXListViewListener(pagingListener);
		notifyList.setOnItemClickListener(notifyItemClickListener);
		noDataLayout=(FrameLayout)findViewById(R.id.frm_nodata);
		noDataTitle=(TextView)findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(emptyRetryListener);
	}
	
	private OnClickListener tabFirstListener = new TabFirstClickListener(this);
	private OnClickListener tabSecondListener = new TabSecondClickListener(this);
	
	private Listener submitResponseListener = new SubmitResponseListener2(this);
	private ErrorListener submitErrorListener = new SubmitErrorListener3(this);
	
	/**
	 * Signs a document by posting its id as documentId to claimDocumentUrl, with comeFrom set to
	 * Android.
	 */
	private void confirmDocument(String taskId, String fileId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("taskId", taskId);
		params.put("documentId", fileId);
		params.put("comeFrom", "Android");
		params.put("token", token);
		showLoading(
				getResources()
						.getString(com.ralritor.R.string.dealing_info),
				true);
		// 执行命令
		FormPostRequest request = new FormPostRequest(
				ApiUrls.claimDocumentUrl,
				signResponseListener, signErrorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	
	/**
	 * Claims a workflow or reimbursement task; the reply goes to signReturnListener.
	 */
	private void receiveTask(String taskId) {
		if (DefaultApplication.checkNetwork())
			return;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("taskId", taskId);
		params.put("token", token);
		showLoading("签收中，请稍后...", true);
		FormPostRequest request = new FormPostRequest(ApiUrls.claimUrl,
				signReturnListener, signRetryErrorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	/* 签收*/
	private Listener signReturnListener = new SignReturnListener(this);
	private ErrorListener signRetryErrorListener = new SignRetryErrorListener(this);
	
	
	String extraInfo="";

	
	//显示知会列表
	void processNoticeList(JSONArray list) {
		JSONArray tasks=list;
		Log.d("知会我的数据",list.toString());
		JSONArray taskData = new JSONArray();
		for (int i = 0; i < tasks.length(); i++) {
			JSONObject task = new JSONObject();
			try {
				JSONObject item = tasks.getJSONObject(i);
				int taskType = item.getInt("type");
				if(taskType==6||taskType==7){
					task.put("secondtitle", "来自星河办公");
				}else{
					// Type 5 items have no taskId field, so their recordId stands in for it.
					task.put("taskId", 5==taskType?item.getString("recordId"):item.getString("taskId"));
					task.put("sendUserId", item.getString("sendUserId"));
					task.put("sendUser", item.getString("sendUser"));
					task.put("secondtitle", item.getString("sendUser")+","+item.getString("from"));
					if(5 != taskType)
					{
						task.put("filearr", item.getJSONArray("file"));
					}
				}
				
				if(taskType==10||5 == taskType){
					task.put("recordId", item.getString("recordId"));
				}
				task.put("type", taskType);
				String title = "";
				if (taskType == 4) {
					//汇报的标题按reportType生成
					title=getTypeTitle(taskType,item.getInt("reportType"));
				} else if (taskType > 4 && taskType != 8 && taskType !=9 && taskType !=5 && taskType !=10) {
					title=getTypeTitle(taskType,0);
				} else {
					title = item.getString("title");
				}
				task.put("title", title);
				String contents="";
					// Contents are read only for type 1 (content) and type 5 (description); all
					// other types start with an empty string.
					if(taskType==1){   //1是计划
						contents = item.getString("content");
					}
					if(taskType==5){
						contents = item.getString("description");
					}
				if(taskType==9){
					task.put("type9_comtents", "("+item.getString("prompt")+")");
				}
				if(taskType==8){
					//申诉内容
					String clockState=item.getString("dayClockState");
					if(clockState!=null && !clockState.equals("")){
						contents=contents+'\n'+"申诉内容："+clockState;
					}
				}
				task.put("contents", contents);
				String operate = "";
				if(taskType==8){//考勤异常
					operate = "待审核";
					task.put("recvtimes", item.getString("dataTime"));
					task.put("showpopuv", true);
					task.put("dataTime", item.getString("clockDate"));//数据日期是clockDate
				}else if(taskType==9){
					operate="待申诉";
					task.put("recvtimes", item.getString("dataTime"));
					task.put("showpopuv", true);
					task.put("dataTime", item.getString("clockDate"));//数据日期是clockDate
				}else{
					if(5 == taskType)//类型5不读取operate
					{
						operate="待提交";
					}else{
						operate = item.getString("operate");
					}
					task.put("recvtimes", item.getString("time"));
					boolean showb=this.isPendingOperate(operate);
					task.put("showpopuv", showb);
					task.put("dataTime", item.getString("dataTime"));
				}
				task.put("operate", operate);
				//读取汇报信息
				if (taskType == 4) {
					int reportType = item.getInt("reportType");
					String rTitle="";
					if (reportType == 1) {
						rTitle="本日工作总结";
						task.put("rptile1",rTitle);
						task.put("rptile3","下日工作计划");
					} else {
						if(reportType==6){
							rTitle="临时汇报内容";
							task.put("rptile1",rTitle);
							task.put("rptile3","工作计划");
						}else{
							rTitle="本周工作总结";
							task.put("rptile1",rTitle);
							task.put("rptile3","下周工作计划");
						}
					}
					task.put("rpcontents1", item.getString("content"));
					task.put("rptile2","心得体会与建议");
					task.put("rpcontents2", item.getString("experience"));
					task.put("rpcontents3", item.getString("plan"));
					task.put("reportType",reportType);
				}

				//类型1、2、3带有评分标准
				if(taskType == 1 ||taskType == 2||taskType == 3){ 
					JSONArray stands = item.getJSONArray("stand");
					task.put("standard", stands);
				}
				taskData.put(task);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(taskData.length()<=0){
			if(notifyData!=null&&notifyData.length()>0){
				notifyList.setPullLoadEnable(true);
			}
			return;
		}
		// Taken before the adapter is cleared, because getCount changes once it is removed.
		int shownRows = notifyList.getCount();
		this.notifyList.setAdapter(null);
		boolean gotoDatarow=false;
		if (this.taskPage == 1) {
			// On page 1, when more than two rows were shown, taskPage returns to notifyStartPage
			// and the list scrolls to the top below.
			if(shownRows>2){
				taskPage=notifyStartPage;
				gotoDatarow=true;
			}
			this.notifyData = JsonUtils.mergeArrays(taskData, notifyData);

		} else {
			this.notifyData = JsonUtils.mergeArrays(notifyData, taskData);
		}
		
		if(this.notifyData.length()>0 && taskData.length()<=0){
			notifyList.setPullLoadEnable(true);
		}
		
		this.notifyAdapter = new NotifyListAdapter(this, this.notifyData,handler);
		this.notifyList.setAdapter(notifyAdapter);
		if(gotoDatarow){
			notifyList.setSelection(0);//跳转到最顶上
		}else{
			// Restores the saved scroll position.
			notifyList.setSelection(notifySelection);
		}
	}   

	/**
	 * Creates and registers the five broadcast receivers, adding one more action to the same
	 * filter before each register call; onDestroy unregisters all of them.
	 */
	private void loadUserPhoto() {
		//注册广播接收器
		IntentFilter mfilter = new IntentFilter();
		this.signonReceiver = new TabChangeReceiver(this);
		mfilter.addAction("cn.qcsignon.action.broadcast");
		this.registerReceiver(signonReceiver, mfilter);
		this.shensuReceiver = new ExceptionBroadcastReceiver(this);
		mfilter.addAction("cn.qcshensu.action.broadcast");
		this.registerReceiver(shensuReceiver, mfilter);
		callbackReceiver=new SendResultReceiver2(this);
		mfilter.addAction(qcstepAction);
		this.registerReceiver(callbackReceiver, mfilter);
		spReceiver=new SendResult10Receiver(this);
		mfilter.addAction(qcstepSpAction);
		this.registerReceiver(spReceiver, mfilter);
		gwReceiver=new ShenHeReceiver(this);
		mfilter.addAction(qcstepGwAction);
		this.registerReceiver(gwReceiver, mfilter);
	}

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(signonReceiver);
		this.unregisterReceiver(shensuReceiver);

		this.unregisterReceiver(callbackReceiver);
		this.unregisterReceiver(spReceiver);
		this.unregisterReceiver(gwReceiver);
		super.onDestroy();
	}

	/**
	 * Names report types 1 to 6; any other value gets the generic report label.
	 */
	private String getReportTypeName(int reportType) {
		switch (reportType) {
		case 1:
			return "日汇报";
		case 2:
			return "周汇报";
		case 3:
			return "月汇报";
		case 4:
			return "季度汇报";
		case 5:
			return "年汇报";
		case 6:
			return "临时汇报";
		default:
			return "其他汇报";
		}
	}

	/**
	 * Posts the type and id of each notice row to setMyNotifyReadUrl, with no loading indicator.
	 * Types 6 and 7 send an empty taskId and type 5 sends its recordId, so
	 * {"type":5,"recordId":"r1"} becomes {"type":"5","taskId":"r1"}. An item that fails to parse
	 * is left out of the list.
	 */
	void processNoticeInsert(JSONArray list) {
		JSONArray taskIdJson = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			JSONObject tj = new JSONObject();
			try {
				JSONObject item = list.getJSONObject(i);
				int type = item.getInt("type");
				String taskId = "";
				if(type==6||type==7){
				}else if(type==5){
					taskId = item.getString("recordId");
				}else{
					taskId = item.getString("taskId");
				}
				tj.put("type", String.valueOf(type));
				tj.put("taskId", taskId);
				taskIdJson.put(tj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("taskIdJson", taskIdJson.toString());
		params.put("token", token);
		FormPostRequest request = new FormPostRequest(ApiUrls.setMyNotifyReadUrl,
				syncReadListener,syncReadErrorListener,
				params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}
	
	/**
	 * True only for "candidateGroup" or "candidateUser"; key must not be null.
	 */
	final boolean isCandidateKey(String key, String flowId) {
		boolean isCandiDateGroup = key.equals("candidateGroup");
		boolean isCandiDateUser = key.equals("candidateUser");
		return isCandiDateGroup || isCandiDateUser;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		AppDataDao.clearBadgeInfo();
		AppContext.init(this.getApplicationContext());
		FileStorage fs=new FileStorage();
		CacheUtils.clearCache(fs.getRootPath()+"com.ralritor/filedownload/.keyfile/", false);
		AppDataDao.clearDownloadInfo();
		initViews();
		this.loadNoticeCount();
		loadTasks();
		loadUserPhoto();
	}
}
