/*
 * Builds and sends a work task from a form screen: title, content, deadline, work type, a
 * major-control item with its workload rows, executors, supervision users, run standards, and
 * attachments sorted into file, picture, audio and video lists. Choices made on other screens come
 * back through onActivityResult. They are kept either in fields or in AppDataDao tables keyed by
 * fileType, which the count and list methods read back. When the intent carries a draft id,
 * loadDraft fetches it and loadAttachments splits its attachments, recording their ids in taskIds.
 * submitTask packs everything into one form POST, including a deletedMsg built from the recorded
 * ids left after those still in use are removed. Leaving goes through confirmSaveBeforeExit, and
 * sendAndFinish clears cached data before returning result 299.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.GridImageAdapter;
import com.android.volley.Response;
import com.db.RecordSet;
import com.galvotec.JsonUtils;
import com.app.model.TaskIdSets;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendTaskActivity  extends SendTask {
	
	public static final String TAG = SendReportActivity.class.getSimpleName();
	
    RelativeLayout workTypeLayout2;
    private TextView openWorkTypeText2;//选择工作类型
    private RelativeLayout openWorkTypeLayout2;
    private TextView workTypeNameText2;//显示工作类型
    private ImageView deleteWorkTypeButton2;
    private TextView runStandardText2;
    private RelativeLayout runStandardLayout2;
    private RelativeLayout executorLayout2;//执行人
    private RelativeLayout supervisionLayout2;//监督范围
    private RelativeLayout standardLayout2;
    private TextView standardCountText2;//标准个数   	

	EditText titleEdit2;//编辑任务标题
    EditText contentEdit;//编辑任务内容
   
    private RelativeLayout middleLayout2;
    TextView planDateText2;
	
    private LinearLayout workloadLayout2;    
    TextView workloadTitleText2;
    
    private RelativeLayout deleteControlLayout2;
    private RelativeLayout importControl;
    RelativeLayout controlLayout2;
    TextView controlName2;
        
    /**
     * Empty means a new task; initViews overwrites it from the "drafId" extra, and a non-empty
     * value triggers loadDraft and the unchanged-draft shortcut in confirmSaveBeforeExit.
     */
    private String draftId2 = "";
    private String draftType = "";
    /**
     * Compared with the trimmed edit texts in confirmSaveBeforeExit to tell whether a loaded draft
     * was edited.
     */
    String savedTitle2 = "";
    String savedContent = "";
    
    String majorControlId = "";//重点管控id
    String majorControlStepId = "";
    String majorControlName = "";//重点管控内容
    /**
     * Set to 1 by result 78 only when no major control had been chosen before.
     */
    int workloadChanged = 0;// 工作量是否被改变
    /**
     * JSON array whose rows carry title, workload, unit and workloadId; starts as "[]", is
     * replaced by result 501, and is read by submitTask and hasWorkloadFilled.
     */
    String workloadJson2 = new JSONArray().toString();
    String workTypeId2;	
    String pendingInfo;
	
	/**
	 * Holds the workload JSON returned with a major control (result 78); here it only decides
	 * whether the workload row is shown.
	 */
	String workloadText = new JSONArray().toString();
	
	/**
	 * Created lazily by loadAttachments or submitTask, so either may run first.
	 */
	TaskIdSets taskIds = null;

   	/**
   	 * Entries built by loadAttachments carry attId, fileName, filePath, endFileFlag and fileFrom
   	 * 0; results 14 and 16 replace attachFiles and videoFiles wholesale.
   	 */
   	JSONArray attachFiles = new JSONArray();// 附件列表
	JSONArray pictureFiles = new JSONArray();// 图片
	/**
	 * Result 3 sets this to null, which is why submitTask and loadAttachments check it before use.
	 */
	JSONArray audioFiles = new JSONArray();// 录音
	JSONArray videoFiles = new JSONArray(); // 视频
    private View.OnClickListener workloadListener = new WorkLoadClickListener2(this);
	
	private View.OnClickListener deleteControlListener = new ClearMajorClickListener(this);
    private View.OnClickListener importControlListener = new OpenImportClickListener(this);	
	
    private Response.Listener draftSuccessListener = new TaskLoadListener(this);
	
    private Response.ErrorListener draftErrorListener = new TaskLoadErrorListener(this);	
    
	
	/**
	 * Passed to GridImageAdapter so the image grid can report back to this screen.
	 */
	private Handler attachmentHandler = new FileDeleteHandler3(this);
	
	//文件列表点击事件
	private View.OnClickListener fileListListener = new FileListClickListener3(this);
    //播放语音
    private View.OnClickListener voicePlayListener = new VoicePlayClickListener3(this);
    //打开语音录入界面
    private View.OnClickListener voiceRecordListener = new VoiceRecordClickListener2(this);
    // 显示所有视频
    private View.OnClickListener videoFilesListener = new VideoFilesClickListener(this);   
    // 清空工作类型
    private View.OnClickListener clearSelectionListener = new ClearSelectionClickListener2(this);
    // 打开工作类型
    private View.OnClickListener workTypeListener = new WorkTypeClickListener(this);
    // 选择监督范围
    private View.OnClickListener scopeListener = new ScopeClickListener2(this);	
    // 运行标准选择
    private View.OnClickListener runStandardListener = new RunStandardClickListener(this);
    // 查看标准文件
    private View.OnClickListener standardFilesListener = new StandardFilesClickListener(this);
    // 执行人选择
    private View.OnClickListener runPersonListener = new RunPersonClickListener(this);
	
    // 选择任务完成时间
    private View.OnClickListener dateTimeListener = new DateTimeClickListener(this);
    // 执行任务
    private View.OnClickListener sendTaskListener = new SendTaskClickListener2(this);	
	private View.OnClickListener backClickListener = new RefreshClickListener5(this);
	
	Handler timerHandler = new MainHandler(this);
	
	//提交任务
	final void submitTask(String executorJson, String standardJson, String userJson, String content, String title, String isDraft, String approvalMap ){
		
		// Values go in as they stand, so a null field such as workTypeId2 is sent as whatever
		// FormPostRequest makes of null.
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("userId",userId);
		map.put("responseUserJson", executorJson);//参加执行人
		map.put("workType", workTypeId2);//工作类型id
		map.put("approvalUserId", approvalMap);//审批人ID
		map.put("title", title);//标题
		map.put("content", content);//内容
		// Turns the "yyyy年MM月dd日 HH:mm" text set in initViews into "yyyy-MM-dd HH:mm:00": 年 and 月
		// become dashes, ":00" is appended, then 日 is dropped.
		String planDate = planDateText2.getText().toString().trim().replaceAll("年", "-").replaceAll("月", "-");
		planDate +=":00";
		planDate = planDate.replaceAll("日", "");
		map.put("planDate", planDate);
		map.put("notifyJson", userJson);//参加监督范围
		map.put("standardJson", standardJson);//参加运行标准
		map.put("from", "Android");
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		map.put("position", position);
		map.put("isDraft", isDraft);
		map.put("draftId", draftId2);
		
		// With no major control chosen, both ids are the empty strings they start as.
		JSONObject object = new JSONObject();
		try {
			object.put("mjId", majorControlId);
			object.put("mjStepId", majorControlStepId);
			String majorControl = object.toString();
			map.put("marjorctlJson", majorControl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Rows are re-keyed for the server: title to workloadName, unit to workloadUnits,
		// workloadId to parentWorkloadId, plus odr as the row index in text. One row with any
		// empty field aborts the whole submit before a request is built. A JSONException, such as
		// a missing key, only leaves workloadJson out of the form and the submit goes on.
		try {
			
			JSONArray workloadAry = new JSONArray(workloadJson2);
			JSONArray newWorkloadAry = new JSONArray();
			for(int i=0;i<workloadAry.length();i++){
				JSONObject newObject = new JSONObject();
				JSONObject oldObject = workloadAry.getJSONObject(i);
				String projectName = oldObject.getString("title");
				String projectCount = oldObject.getString("workload");
				String projectUnit = oldObject.getString("unit");
				
				if(projectName.equals("")||projectCount.equals("")||projectUnit.equals("")){
					showToast("工作量有误，请核查", Toast.LENGTH_SHORT);
					return;
				}else{
					newObject.put("parentWorkloadId", oldObject.getString("workloadId"));
					newObject.put("workloadName", projectName);
					newObject.put("workload", projectCount);
					newObject.put("workloadUnits", projectUnit);
					newObject.put("odr", i+"");
					newWorkloadAry.put(newObject);
				}
				
			}
			
			map.put("workloadJson", newWorkloadAry.toString());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//处理删除信息
		if(taskIds==null){
			taskIds = new TaskIdSets();
		}
		
		try {
			JSONArray workloadAry = new JSONArray(workloadJson2);
			for(int i=0;i<workloadAry.length();i++){
				JSONObject oldObject = workloadAry.getJSONObject(i);
				String workloadId = oldObject.getString("workloadId");
				if(taskIds!=null&&taskIds.getGglIds().contains(workloadId)){
					taskIds.removeGglId(workloadId);
				}
			}

			// The four attachment lists share one fileIds set, so an id is cleared whichever list
			// holds it.
			for(int j=0;j<attachFiles.length();j++){
				JSONObject oldObject = attachFiles.getJSONObject(j);
				String attachId = oldObject.getString("attId");
				if(taskIds.getFileIds().contains(attachId)){
					taskIds.removeFileId(attachId);
				}
			}
			
			for(int j=0;j<pictureFiles.length();j++){
				JSONObject oldObject = pictureFiles.getJSONObject(j);
				String attachId = oldObject.getString("attId");
				if(taskIds.getFileIds().contains(attachId)){
					taskIds.removeFileId(attachId);
				}
			}	

			for(int j=0;audioFiles!=null&&j<audioFiles.length();j++){
				JSONObject oldObject = audioFiles.getJSONObject(j);
				String attachId = oldObject.getString("attId");
				if(taskIds.getFileIds().contains(attachId)){
					taskIds.removeFileId(attachId);
				}
			}

			for(int j=0;j<videoFiles.length();j++){
				JSONObject oldObject = videoFiles.getJSONObject(j);
				String attachId = oldObject.getString("attId");
				if(taskIds.getFileIds().contains(attachId)){
					taskIds.removeFileId(attachId);
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The current major control and step are still in use, so they are kept out of the deleted
		// set the same way.
		if(taskIds.getMajorctlIds().contains(majorControlId)){
			taskIds.removeMajorctlId(majorControlId);
		}
		if(taskIds.getSectionIds().contains(majorControlStepId)){
			taskIds.removeSectionId(majorControlStepId);
		}			

		// The token is added to the real form and then stripped from a copy, so only the log omits
		// it.
		map.put("deletedMsg", taskIds.toJson());
        map.put("token", token);
		// 日志中不输出token
		Map<String, String> logMap = new HashMap<String, String>(map);
		logMap.remove("token");
		Log.d("发任务参数", logMap.toString());
		showLoading(getResources().getString(
				com.ralritor.R.string.dealing_info), false);
		
		// isDraft goes to both listeners so they can tell a real send ("0") from a draft save.
		Response.Listener<String> listener = new SendResponseListener3(this, isDraft);
		Response.ErrorListener errorListener = new SendErrorListener3(this, isDraft);
	
		FormPostRequest request = new FormPostRequest(
				ApiUrls.distributeTaskUrl,
				listener, errorListener, map);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		
		requestQueue.add(request);
	}
	

	/**
	 * Builds the grid from local photo paths first (fileFrom 1), then online pictures from
	 * pictureFiles (fileFrom 0), clearing the old adapter before the new one is set.
	 */
	private void showFileList(List<String> photoPaths){

		imageGrid.setAdapter(null);
		JSONArray allFileArray = new JSONArray();
		for(int i=0;i<photoPaths.size();i++){
			JSONObject object = new JSONObject();
			try {
				object.put("fpath", photoPaths.get(i));
				object.put("fileFrom", 1); //本地附件
			} catch (JSONException e) {
				e.printStackTrace();
			}
			allFileArray.put(object);
		}
		if(pictureFiles!=null){
			for(int i=0;i<pictureFiles.length();i++){
				JSONObject object = new JSONObject();
				try {
					// On a JSONException the object is still added to the grid, possibly without
					// an fpath.
					object.put("fpath", pictureFiles.getJSONObject(i).getString("filePath"));
					object.put("fileFrom", 0); //线上图片			
				} catch (JSONException e) {
					e.printStackTrace();
				}
				allFileArray.put(object);
			}
		}

		GridImageAdapter adapter = new GridImageAdapter(this, allFileArray,attachmentHandler);
		imageGrid.setAdapter(adapter);
		// The loading view is hidden once the grid is filled.
		listDivider.setVisibility(View.GONE);
	}

	/**
	 * All four lists are rebuilt, so calling this again replaces earlier attachments instead of
	 * adding to them.
	 */
	void loadAttachments(JSONArray attachments) {
		
		attachFiles = new JSONArray();// 附件列表
		pictureFiles = new JSONArray();// 图片
		audioFiles = new JSONArray();// 录音
		videoFiles = new JSONArray(); // 视频	
		
		if(taskIds==null){
			taskIds = new TaskIdSets();
		}
		
		for(int i=0;i<attachments.length();i++){

			JSONObject object = new JSONObject();
			
			try {
				JSONObject oldObject = attachments.getJSONObject(i);
				String attachId = oldObject.getString("attId");
				String fileName = oldObject.getString("name");
				String filePath = oldObject.getString("path");
				// Takes the extension from the last dot, dot included, in lower case: "Report.JPG"
				// gives ".jpg", and a name with no dot gives "".
				int extPos = fileName.lastIndexOf(".");
				String extString = extPos >= 0 ? fileName.substring(extPos) : "";
				extString = extString.toLowerCase();
				
				object.put("attId", attachId);
				object.put("fileName", fileName);
				object.put("filePath", filePath);
				object.put("endFileFlag", extString);//文件后缀
				object.put("fileFrom", 0);//文件来源标志
				
				// Every id is recorded before the empty-name check, so attachments with an empty
				// name are tracked in taskIds but put in no list.
				taskIds.addFileId(attachId);
				
				if(!fileName.equals("")){
					// Checks run audio, then video, then picture, using contains; for example
					// ".mp4" goes to videoFiles, and ".pdf" falls through to attachFiles.
					if(extString.contains("mp3")||extString.contains("aac")||extString.contains("amr")){
						audioFiles.put(object);
					}else if(extString.contains("mp4")||extString.contains("mov")){
						videoFiles.put(object);
					}else if(extString.contains("jpg")||extString.contains("png")||
							extString.contains("jpeg")||extString.contains("bmp")){	
						pictureFiles.put(object);
					}else{
						attachFiles.put(object);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}


		// The voice bar shows only when the draft has audio.
		voiceLayout.setVisibility(View.GONE);
		if(audioFiles!=null&&audioFiles.length()>0){
			voiceLayout.setVisibility(View.VISIBLE);
		}

		// The grid and both counts read the local file store as well as these lists, so all three
		// are refreshed after the lists change.
		collectImagePaths();
		showFileCount();		
		updateVideoCount();

	}

    /**
     * The reply goes to draftSuccessListener (TaskLoadListener) and failures go to
     * draftErrorListener.
     */
    private void loadDraft(){

        Map<String, String> map = new HashMap<String, String>();
		map.put("userId",userId);
        map.put("type", draftType);
        map.put("draftId", draftId2);
        map.put("token", token);

        FormPostRequest request = new FormPostRequest(
        		ApiUrls.draftDetailsUrl, draftSuccessListener, draftErrorListener, map);
        request.setRetryPolicy(DefaultApplication.retryPolicy);
        requestQueue.add(request);				
    }
	
	/**
	 * Reads the local paths stored for fileType and keeps png, jpg, jpeg and bmp by exact,
	 * case-sensitive match after the last dot; "a.PNG" and paths whose only dot is at index 0 are
	 * skipped.
	 */
	final void collectImagePaths(){
		
        List<String> photoPaths = new ArrayList<String>();
        
		RecordSet fileSet = AppDataDao.queryFilePathByType(fileType);
		for(int i=0;i<fileSet.getCount();i++){
			String filePath = fileSet.getString(i, "filepath").toString();
			int extPos = filePath.lastIndexOf(".");
			if(extPos>0){
				String ext = filePath.substring(extPos+1);
				if (ext.equals("png")||ext.equals("jpg")||ext.equals("jpeg")||ext.equals("bmp")) {
					photoPaths.add(filePath);
				}
			}
		}
		
		showFileList(photoPaths);
	}
	
	/**
	 * Counts local files that are neither images nor mp3/mp4, then adds the online attachFiles.
	 * For example, local a.jpg, b.doc and c.mp3 plus two online attachments give 1 + 2 = 3. Paths
	 * without a dot are not counted.
	 */
	private void showFileCount(){
		
		RecordSet fileSet = AppDataDao.queryFilePathByType(fileType);
		
		int fileCount = 0;
		
		for(int i=0;i<fileSet.getCount();i++){
			String filePath = fileSet.getString(i, "filepath");
			int extPos = filePath.lastIndexOf(".");
			if(extPos>0){
				String ext = filePath.substring(extPos+1);
				
				if (ext.equals("png")||ext.equals("jpg")||ext.equals("jpeg")||ext.equals("bmp")) {
					continue;
				}
				
				if(ext.equals("mp3")||ext.equals("mp4")){
					continue;
				}
				
				fileCount++;
			}
		}
		
		if(attachFiles!=null){
			fileCount += attachFiles.length();
		}
		
		fileCountView.setText("文件个数("+String.valueOf(fileCount)+"个)");
		filesLayout.setVisibility(View.VISIBLE);

		// The file row is hidden when the total is zero.
		if(fileCount<=0){
			filesLayout.setVisibility(View.GONE);
		}

	}	
	
	/**
	 * Counts only local ".mp4" paths, not ".mov", then adds videoFiles; for example one local mp4
	 * plus two online videos shows 3.
	 */
	private void updateVideoCount(){
		
		RecordSet fileSet = AppDataDao.queryFilePathByType(fileType);
		
		int fileCount = 0;
		
		for(int i=0;i<fileSet.getCount();i++){
			String filePath = fileSet.getString(i, "filepath");
			int extPos = filePath.lastIndexOf(".");
			if(extPos>0){
				String ext = filePath.substring(extPos+1);
				
				if(ext.equals("mp4")){
					fileCount++;
				}
			}
		}

		if(videoFiles!=null){
			fileCount += videoFiles.length();
		}
		
		videoCountView.setText("视频总数("+String.valueOf(fileCount)+"个)");
		
		videoLayout.setVisibility(View.VISIBLE);

		if(fileCount<=0){
			videoLayout.setVisibility(View.GONE);
		}

	}	
	
	/**
	 * A cancelled java.util.Timer cannot schedule again, so the old one is cancelled and a new one
	 * made, leaving only one ProgressTimerTask pending; it runs once after sendDelay.
	 */
	final void resetTimer(){
		
		TimerTask task = new ProgressTimerTask(this);
		if(timer!=null){
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(task, sendDelay);
	}	
	
	/**
	 * True as soon as any row has at least one non-empty field, which is looser than submitTask,
	 * where every field of every row must be filled. A parse failure counts as not filled.
	 */
	private boolean hasWorkloadFilled(){
		
		try {
			JSONArray ary = new JSONArray(workloadJson2);
			for(int i=0;i<ary.length();i++){
				JSONObject object = ary.getJSONObject(i);
				String projectName = object.getString("title");
				String projectCount = object.getString("workload");
				String projectUnit = object.getString("unit");
				if(!projectName.equals("")||!projectCount.equals("")||!projectUnit.equals("")){
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
		
	}		
	
	/**
	 * Shows the standard row with its count only when AppDataDao holds at least one chosen run
	 * standard.
	 */
	private void refreshStandardCount(){
		
		RecordSet fileSet = AppDataDao.queryRunStandards();
		if(fileSet.getCount()>0){
			standardLayout2.setVisibility(View.VISIBLE);
			standardCountText2.setText("标准个数("+String.valueOf(fileSet.getCount())+"个)");
		}else{
			standardLayout2.setVisibility(View.GONE);
		}
		
	}
	
	//清理临时文件，返回结果并退出界面
	@Override
	public void sendAndFinish(){
	
		// The order matters here. The keyboard is hidden, the cached choices are cleared, the temporary recording
		// is deleted and the stored files of this fileType are cleared. Only then is result 299
		// returned with SendState.
		hideSoftInput(sendButton);
		
		clearCachedData();
		
		clearTempFiles(fileSuffix);
	
		AppDataDao.clearFilePaths(fileType);
	
		// The launching intent is reused as the result data, carrying SendState back to the
		// caller.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);//添加要返回给页面1的数据
		intent.putExtras(bundle);
		setResult(299, intent);// 返回结果页面
		finish();
	}
	/**
	 * Validation runs in order: title, then content, then at least one executor. Run standards and
	 * supervision users may be empty. A send passes isDraft "0".
	 */
	@Override
	protected void submit(String approvalMap) {
		
		hideSoftInput(sendButton);
		
		if(workTypeId2.equals("")){
			
		}
		if(!DefaultApplication.checkNetwork()){
			//检查标题
			String title = titleEdit2.getText().toString().trim();
			if(title.equals("")){
				showToast("请填写任务标题", Toast.LENGTH_SHORT);
				return;
			}
			//检查内容
			String content = contentEdit.getText().toString().trim();
			if(content.equals("")){
				showToast("请填写任务内容",Toast.LENGTH_SHORT);
				return;
			}				
			// 收集运行标准
			RecordSet standSet = AppDataDao.queryRunStandards();
			int standCount = standSet.getCount();
			JSONArray standardAray = new JSONArray();
			for(int i=0;i<standCount;i++){
				JSONObject standObj = new JSONObject();
				try {
					standObj.put("standId", standSet.getString(i, "stdid"));
					standardAray.put(standObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}					
				
			}
			String standardAry = standardAray.toString();
			
			//检查是否选择执行人
			RecordSet executorSet = AppDataDao.queryReceivePersons();
			int executorCount = executorSet.getCount();
			
			// Only executors are required; an empty standard or supervision set is sent as "[]".
			if(executorCount<=0){
				showToast("请选择执行人", Toast.LENGTH_SHORT);
				return;
			}
			
			JSONArray executorAray = new JSONArray();
			for(int i=0;i<executorCount;i++){
				JSONObject executorObj = new JSONObject();
				try {
					executorObj.put("userId", executorSet.getString(i, "userid"));
					executorAray.put(executorObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}	
			String	executorAry = executorAray.toString();

			
			RecordSet superviseSet = AppDataDao.queryZhihuiPersons();
			int superviseCount = superviseSet.getCount();
			JSONArray userIds = new JSONArray();
			for(int i=0;i<superviseCount;i++){
				JSONObject userObject = new JSONObject();
				try {
					userObject.put("userId", superviseSet.getString(i, "userid"));
					userIds.put(userObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			String	userIdAry = userIds.toString();

			
			if(longitude.equals("")||latitude.equals("")){
				
			}else{
				if(position.equals("")){
					
				}
			}

			// 编辑完成提交任务
			submitTask(executorAry, standardAry, userIdAry, content, title, "0",approvalMap);
		}
	}
	@Override
	public void initViews() {
		super.initViews();
		
		// Starts as "" so the equals checks on it do not meet null before a work type is picked.
		workTypeId2 = "";
		// Keys this screen's rows in the AppDataDao file store; onCreate clears that store only
		// after this is set.
		fileType = 1;
		Bundle bundle = getIntent().getExtras();
		draftType = bundle.getString("type");
		draftId2 = bundle.getString("drafId");
		// The recording path ends with the fileSuffix set in onCreate before this runs.
		setVoicePath(DefaultApplication.getStoragePath("dcxg/voices")+fileSuffix);
		ImageButton backButton = (ImageButton) findViewById(com.ralritor.R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);
	    
		workloadLayout2 = (LinearLayout)findViewById(com.ralritor.R.id.ll_workload);
		workloadLayout2.setVisibility(View.VISIBLE);
		workloadLayout2.setOnClickListener(workloadListener);
		workloadTitleText2 = (TextView)findViewById(com.ralritor.R.id.txtv_workloadTitle);
	    
	    //管控按钮布局
	    deleteControlLayout2 = (RelativeLayout)findViewById(com.ralritor.R.id.rll_deletecontrol);
	    deleteControlLayout2.setOnClickListener(deleteControlListener);
	    importControl=(RelativeLayout)findViewById(com.ralritor.R.id.rll_importcontrol);
	    importControl.setOnClickListener(importControlListener);	
	    
	    //重点管控
	    controlLayout2 = (RelativeLayout)findViewById(com.ralritor.R.id.rll_control);
	    controlLayout2.setVisibility(View.GONE);
	    controlName2 = (TextView)findViewById(com.ralritor.R.id.txtv_controlname);
	    
        titleEdit2 = (EditText)findViewById(com.ralritor.R.id.edtv_sendtitle);
        contentEdit = (EditText)findViewById(com.ralritor.R.id.edtv_sendinfo);
        titleEdit2.setOnTouchListener(touchListener);
		contentEdit.setOnTouchListener(touchListener);
		
		runStandardText2 = (TextView)findViewById(com.ralritor.R.id.txtv_runstandard);
		runStandardText2.setOnClickListener(runStandardListener);
		openWorkTypeText2 = (TextView)findViewById(com.ralritor.R.id.txtv_openworktype);
		openWorkTypeText2.setOnClickListener(workTypeListener);
		//发送按钮
		sendButton.setOnClickListener(sendTaskListener);
		
        planDateText2 = (TextView)findViewById(com.ralritor.R.id.txtv_timedetail);
        //发送设置任务截止日期
    	String curDate = DateUtils.formatNow("yyyy年MM月dd日 23:59");
    	planDateText2.setText(curDate);
        middleLayout2 = (RelativeLayout)findViewById(com.ralritor.R.id.rll_middle);
        middleLayout2.setOnClickListener(dateTimeListener);
       
        supervisionLayout2 = (RelativeLayout)findViewById(com.ralritor.R.id.rll_zhihuifw);
        runStandardLayout2 = (RelativeLayout)findViewById(com.ralritor.R.id.rll_runstandard);
        executorLayout2 = (RelativeLayout)findViewById(com.ralritor.R.id.rll_zhixingren);
        //添加点击监听事件
        supervisionLayout2.setOnClickListener(scopeListener);
        // The outer and inner layouts for supervision and executors share one listener each, so
        // tapping either opens the same picker.
        notifyLayout.setOnClickListener(scopeListener);
        runStandardLayout2.setOnClickListener(runStandardListener);        
        executorLayout2.setOnClickListener(runPersonListener);
        runPersonLayout.setOnClickListener(runPersonListener);
        //标准
		standardLayout2 = (RelativeLayout)findViewById(com.ralritor.R.id.rll_standard);
		standardLayout2.setOnClickListener(standardFilesListener);
		standardLayout2.setVisibility(View.GONE);
		standardCountText2 = (TextView)findViewById(com.ralritor.R.id.txtv_standardnums);  
         
		workTypeLayout2 = (RelativeLayout)findViewById(com.ralritor.R.id.rll_worktype);
		workTypeLayout2.setVisibility(View.GONE);
		workTypeNameText2 = (TextView)findViewById(com.ralritor.R.id.txtv_worktypename);
		openWorkTypeLayout2 = (RelativeLayout)findViewById(com.ralritor.R.id.rll_openworktype);
		openWorkTypeLayout2.setOnClickListener(workTypeListener);
		deleteWorkTypeButton2 = (ImageView)findViewById(com.ralritor.R.id.imgv_deleteworktype);
		deleteWorkTypeButton2.setOnClickListener(clearSelectionListener);

        //文件列表栏
        filesLayout.setOnClickListener(fileListListener);
        // 音频布局
        voiceLayout.setOnClickListener(voicePlayListener);
        openVoiceLayout.setOnClickListener(voiceRecordListener);
        // 视频布局
        videoLayout.setOnClickListener(videoFilesListener);

		// Only a non-empty draft id triggers the draft request.
		if(!draftId2.equals("")){
			loadDraft();
		}        
	}
	@Override
	protected void confirmSaveBeforeExit() {
		if(!draftId2.equals("")){
			// 标题和内容是否改变
			String title2 = titleEdit2.getText().toString().trim();
			String content2 = contentEdit.getText().toString().trim();
			if (title2.equals(savedTitle2) && content2.equals(savedContent)) {
			//任务内容未修改
				sendAndFinish();
				return;
			}
		}				
		
		if (workTypeId2.equals("")) {
		}
		String sendTitle = titleEdit2.getText().toString().trim();
		if (sendTitle.equals("")) {
			sendAndFinish();
			return;
		}
		String sendContent = contentEdit.getText().toString().trim();
		if (sendContent.equals("")) {
			sendAndFinish();
			return;
		}
		// 收集运行标准
		RecordSet standSet = AppDataDao.queryRunStandards();
		int standCount = standSet.getCount();
		JSONArray standardAray = new JSONArray();
		for (int i = 0; i < standCount; i++) {
			JSONObject standObj = new JSONObject();
			try {
				standObj.put("standId", standSet.getString(i, "stdid"));
				standardAray.put(standObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		String standardAry = standardAray.toString();

		// 收集执行人
		RecordSet executorSet = AppDataDao.queryReceivePersons();
		int executorCount = executorSet.getCount();
		JSONArray executorAray = new JSONArray();
		for (int i = 0; i < executorCount; i++) {
			JSONObject executorObj = new JSONObject();
			try {
				executorObj.put("userId", executorSet.getString(i, "userid"));
				executorAray.put(executorObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		String executorAry = executorAray.toString();

		RecordSet superviseSet = AppDataDao.queryZhihuiPersons();
		int superviseCount = superviseSet.getCount();
		JSONArray userIds = new JSONArray();
		for (int i = 0; i < superviseCount; i++) {
			JSONObject userObject = new JSONObject();
			try {
				userObject.put("userId", superviseSet.getString(i, "userid"));
				userIds.put(userObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String userIdAry = userIds.toString();

		if (longitude.equals("") || latitude.equals("")) {
		} else {
			if (position.equals("")) {
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否保存草稿箱？");
		builder.setTitle("提示");
		builder.setPositiveButton("是", new SendDialogClickListener(this, executorAry, standardAry, userIdAry, sendContent, sendTitle));
		builder.setNegativeButton("否", new DismissDialogClickListener3(this));
		builder.create().show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("onActivityResult", "OK");
		if(requestCode==11){
			Bundle bundle = data.getExtras();
			workTypeId2 = bundle.getString("workTypeID");
			String workTypeName = bundle.getString("workTypeName");
			String parentName = bundle.getString("parentName");
			// An empty name hides the work-type row, but the returned id is kept in workTypeId2
			// either way.
			if(!workTypeName.equals("")){
				workTypeLayout2.setVisibility(View.VISIBLE);
				workTypeNameText2.setText(parentName+"-"+workTypeName);
				
			}else{
				workTypeLayout2.setVisibility(View.GONE);
			}
			
		}else if(requestCode==22){
			//打开运行标准 拾取返回
			refreshStandardCount();
		}else if(requestCode==78){
			Bundle bundle = data.getExtras();
			Log.d("重点管控", bundle.toString());
			String navMajorControlName = bundle.getString("marid");
			// An empty "marid" leaves the earlier major control, step and workload untouched.
			if(!navMajorControlName.equals("")){
				if(majorControlId.equals("")){
					workloadChanged = 1;
				}
				majorControlId = navMajorControlName;
				majorControlStepId = bundle.getString("lastid");
				majorControlName = bundle.getString("name");
				controlName2.setText(majorControlName);
				
				  controlLayout2.setVisibility(View.VISIBLE);
				 
				
				// 获取导入的工作量的信息
				workloadText = bundle.getString("workload");
				Log.e(TAG, workloadText);
				// The workload row is shown only when the returned workload array has at least one
				// entry.
				if(JsonUtils.parseArray(workloadText).length()<=0){
					workloadLayout2.setVisibility(View.GONE);
				}else{
					workloadLayout2.setVisibility(View.VISIBLE);
				}
			
			}
			
		}
		else if (requestCode == 501) {
			workloadJson2 = data.getExtras().getString("workload");
			// The row reads 已填写 as soon as any single field is filled, even if submitTask would
			// still reject the workload.
			if (hasWorkloadFilled()) {
				workloadTitleText2.setText("已填写");
			} else {
				workloadTitleText2.setText("未填写");
			}
		} else if (requestCode == 1 || requestCode == 2) {
			collectImagePaths();
		} else if (requestCode == 14) {
			Bundle bundle = data.getExtras();
			String files_json = bundle.getString("files_arr");
				
				try {
					// The returned JSON replaces attachFiles outright; on a parse error the old
					// list stays and the count is refreshed anyway.
					attachFiles = new JSONArray(files_json);
				} catch (JSONException e) {
					e.printStackTrace();
			}
			
			showFileCount();	
					
		} else if (requestCode == 99) {
			showFileCount();								
		} else if (requestCode == 16) {

			Bundle bundle = data.getExtras();
			String video_json = bundle.getString("video_arr");
				
				try {
					videoFiles = new JSONArray(video_json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		
			updateVideoCount();		
		}

		else if (requestCode == 3) {// 重新刷新
			// The online audio list is dropped, and a newly recorded file goes into the local
			// store; an empty path only hides the voice bar.
			audioFiles = null;
			Bundle bundle = data.getExtras();
			String vfilepath = bundle.getString("vfilepath");
			
			voiceLayout.setVisibility(View.VISIBLE);
			if (vfilepath.equals("")) {
				voiceLayout.setVisibility(View.GONE);
			} else {
				Log.i("vfilepath-2", vfilepath);
				AppDataDao.saveFilePathOnly(vfilepath, fileType);

			}
		} else if (requestCode == 15) {
			Bundle bundle = data.getExtras();
			String videoPath = bundle.getString("videoPath");
			if(!videoPath.equals("")){
				Log.i("videoPath", videoPath);
				// The recorded video joins the local store, where updateVideoCount counts it only
				// if it ends in ".mp4".
				AppDataDao.saveFilePathOnly(videoPath, fileType);
				
				updateVideoCount();
			}
			
		  }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up its views.
        setContentView(com.ralritor.R.layout.sendtask);
        
        // Both names must be set before clearCachedData and initViews, since initViews builds the
        // voice file path from fileSuffix.
        fileSuffix = "发任务录音.mp3";
		videoSuffix = "视频录制（发任务）.mp4";
        
		clearCachedData();
		
        initViews();
        
		// Runs after initViews, so the files cleared are those under fileType 1.
		AppDataDao.clearFilePaths(fileType);        
	}
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed through the draft prompt in confirmSaveBeforeExit instead of
		// closing directly.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			confirmSaveBeforeExit();
		    return true;
		}  
	    return super.onKeyDown(keyCode, event);
	}		

	 
}
