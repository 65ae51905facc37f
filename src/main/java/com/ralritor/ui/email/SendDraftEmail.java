/*
 * Lets the user edit an existing mail draft, then send it or save it back to the server. initViews
 * reads the draft from the launching Intent's extras: JSON strings for recipients, sender,
 * accounts and attachments. It fills the recipient area, sender field, title and the quoted
 * earlier message, then sorts the server attachments into images, videos and other files. Files
 * picked on this screen are stored as paths in a local table under attachGroupId, and the count
 * and grid methods merge those rows with the in-memory attachment arrays. sendDraft posts
 * everything in one multipart request, and results from picker screens come back through
 * onActivityResult by request code.
 */
package com.ralritor.ui.email;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.MediaColumns;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.GridImageAdapter;
import com.component.QCGridView;
import com.component.email.QCEmailTextArea;
import com.ralritor.net.AppDataDao;
import com.ralritor.net.MailUrls;
import com.ralritor.R;
import com.cydenix.ui.EmailAutoCompletePopup;
import com.cydenix.ui.EmailFocusListener;
import com.cydenix.ui.EmailTextWatcher;
import com.ralritor.flows.PickerDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.qcremote.DefaultApplication;
import com.db.RecordSet;
import com.galvotec.JsonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * userId, token, recipientType, headerLayout, footerLayout, showToast, showLoading and
 * hideSoftInput are not declared in this class, so they are inherited from the autocomplete popup
 * superclass.
 */
public class SendDraftEmail extends EmailAutoCompletePopup {

	 /**
	  * Row showing how many non-media files are attached; updateFileCount hides it when the total
	  * is zero, and videoLayout is handled the same way by updateVideoCount.
	  */
	 protected RelativeLayout fileCountLayout;
	 protected RelativeLayout videoLayout;	 
	
	private RelativeLayout photoLayout; 
	private RelativeLayout openVideoLayout; 
	private RelativeLayout openFileLayout; 
	/**
	 * Grid built by showPhotoGrid that lists locally picked images and the draft's server-side
	 * images together.
	 */
	private QCGridView photoGrid; 
	private TextView videoCountText;
	private TextView fileCountText;
	private TextView sendUserLineText;
	
	private RelativeLayout chooseSendUserLayout;
	
	Button sendButton;
	
	private LinearLayout sendUserRowLayout;
	private LinearLayout oldEmailLayout; //老邮件数据显示布局 
	private EditText titleEdit; 
	
	private EditText contentEdit;
	
	EditText sendUserEdit;
	
	private TextView sendUserText;
	private TextView receiveUserText;
	private TextView copyToUserText;
	private TextView copyToTitleText;
	private TextView sendTimeText;
	private WebView contentWebView;

	private RelativeLayout openCopyToLayout; 
	private RelativeLayout openSendUserLayout; 
	
	/**
	 * Copied from the extras and posted unchanged as the "mailServerId" parameter.
	 */
	String mailServerId;
	/**
	 * Sender address used to build the "name<address>" fromUser header when recipientType is not
	 * "inner".
	 */
	String fromEmail;	
	
	
	/**
	 * Sender accounts from the "accountdata" extra; showAccountPicker only opens a picker when
	 * this holds more than one entry.
	 */
	JSONArray accountDataJson; 
	
	private String sendDate;
	
		
	protected AlertDialog dialog = null;
	
	/**
	 * Posted as "mailId", so the save request refers to the draft that was opened; subject and
	 * emailContent are also filled from the extras in initViews.
	 */
	private String mailId = "";
	private String subject = "";	
	private String emailContent = "";	

	int recipientMode = 0;//收件人模式：0：添加收件人，1：添加抄送人	
	JSONArray receiveUsers = new JSONArray(); //收件人列表
	JSONArray copyUsers = new JSONArray(); //抄送人列表
	
	/**
	 * Key for every local file-path query, save and clear on this screen, so paths picked here are
	 * kept apart from other groups in the same table.
	 */
	int attachGroupId = 35;
	
	/**
	 * Handed back to the caller under the "SendState" extra by finishWithState.
	 */
	String sendState = "";
	String videoSuffix = "";
	
	/**
	 * Read when request code 1 returns OK; it is appended to the images storage directory to form
	 * the path saved as an attachment.
	 */
	String photoFileName = "";	
	
	/**
	 * Snapshots of the local recipient and copy tables taken in loadRecipients;
	 * refreshRecipientArea writes a non-empty snapshot back to its table.
	 */
	private RecordSet savedReceiveUsers; 
	private RecordSet savedCopyUsers; 
	
	/**
	 * 0 selects the "sending mail" loading text in sendDraft, any other value the "saving to
	 * drafts" text; handleExit sets it to 1 before offering to save.
	 */
	int saveDraftFlag = 0;
	

	
	/**
	 * Each listener and handler below is built with this activity so its own class can reach this
	 * activity's state.
	 */
	private View.OnClickListener filesClickListener = new SendDraftAttachFileClickListener(this);
	
	private View.OnClickListener videoClickListener = new SendDraftVideoClickListener(this);
	private View.OnClickListener photoClickListener = new SendDraftAttachMenuClickListener(this);
	private View.OnClickListener fileClickListener = new SendDraftFileClickListener(this);
	private View.OnClickListener videoOpenListener = new SendDraftRecordVideoClickListener(this);
	/**
	 * Given to GridImageAdapter in showPhotoGrid, so grid item actions report back through it.
	 */
	private Handler attachHandler = new SendDraftFileResultHandler(this);
	
	private View.OnClickListener sendClickListener = new SendDraftSendClickListener2(this); 
	
	private View.OnTouchListener receiveTouchListener = new SendDraftContentTouchListener(this);
	private View.OnTouchListener copyTouchListener = new SendDraftFocusTouchListener(this);

	private View.OnClickListener receiveOpenListener = new SendDraftRecipientClickListener(this);
	private View.OnClickListener copyOpenListener = new SendDraftCopyClickListener(this);
	private View.OnClickListener sendUserOpenListener = new SendDraftSendClickListener(this);
	private View.OnClickListener sendUserClickListener = new SendDraftSaveClickListener(this); 
	/**
	 * Given to PickerDialog in showAccountPicker to receive the chosen sender account.
	 */
	private Handler userSelectHandler = new SendDraftAccountHandler(this);
	private View.OnClickListener backClickListener = new SendDraftActionClickListener(this);
	
	
	/**
	 * Attachments the draft had when opened; sendDraft compares their attIds with the ones still
	 * kept to build the delete list.
	 */
	private JSONArray attachmentsJson;
	/**
	 * Server attachments still kept, split by kind; loadAttachments rebuilds all three, and
	 * results for request codes 14 and 16 replace otherFiles and videoFiles wholesale.
	 */
	JSONArray otherFiles = new JSONArray();	
	JSONArray imageFiles = new JSONArray();
	JSONArray videoFiles = new JSONArray();	
	
	/**
	 * Parsed from the extras in initViews and used only to fill the views and the initial
	 * recipient list.
	 */
	private JSONArray copyToUsersJson;
	private JSONObject fromUserJson;
	private JSONArray toUsersJson;
	
	QCEmailTextArea receiveUserArea;	
	QCEmailTextArea copyToArea;
	RelativeLayout openReceiveUserLayout;
	
 
	/**
	 * Counts local rows whose extension, the text after the last dot, is none of png, jpg, jpeg,
	 * bmp, mp3 or mp4, then adds otherFiles. Example: rows "/s/a.doc", "/s/b.jpg" and "/s/readme",
	 * plus two otherFiles entries, give 1 + 2 = 3. The comparison is case-sensitive, so "c.JPG"
	 * would be counted as a file.
	 */
	private void updateFileCount() {
		RecordSet tempRS = AppDataDao.queryFilePathByType(attachGroupId);
		int fileCount = 0;
		
		for(int i=0; i<tempRS.getCount(); i++){
			String fpath = tempRS.getString(i, "filepath");
			int pos = fpath.lastIndexOf(".");
			// A path with no dot (pos -1) or only a leading dot (pos 0) is neither counted nor
			// skipped; it is simply left out.
			if(pos>0){
				String ext = fpath.substring(pos+1);
				if(ext.equals("png")||ext.equals("jpg")||ext.equals("jpeg")||ext.equals("bmp")||ext.equals("mp3")||ext.equals("mp4")){
					continue;
				}
				
				fileCount++;
			}
		}
		
		if(otherFiles!=null){
			fileCount += otherFiles.length();		
		}
							
		fileCountText.setText("文件个数("+String.valueOf(fileCount)+"个)");
		fileCountLayout.setVisibility(View.VISIBLE);
		// A zero total hides the row right after it was made visible, so the row only shows when
		// there is something to count.
		if(fileCount<=0){			
			fileCountLayout.setVisibility(View.GONE);
		}		
	}
	
	/**
	 * Checks run in this order: throttle, keyboard, recipients, sender, title, content. Each
	 * failure shows a toast and returns before any request is built or sent. When all pass, one
	 * POST to saveMailUrl carries the text fields, the recipients in a format chosen by
	 * recipientType, new local files, and the attIds of server attachments the user removed.
	 * emailStatus is passed through as the "status" parameter.
	 */
	void sendDraft(String emailStatus){
				
		// A second tap within the throttle window returns silently, so one draft is not posted
		// twice.
		if(com.galvotec.ClickThrottle.isFastClick()){
			return;
		}	
		hideSoftInput(sendButton);
		
		if(receiveUsers.length()<=0){
			showToast("请选择收件人", Toast.LENGTH_SHORT);
			return;
		}
		
		if(this.sendUserEdit.getText().toString().equals("")){
			showToast("请选择发件人", Toast.LENGTH_SHORT);
			return;
		}
		
		RequestParams Params = new RequestParams(); 
		Params.put("userId", userId);
		Params.put("token", token);
		Params.put("mailId", mailId);
		
		String title = this.titleEdit.getText().toString();
		if(title.equals("")){
			showToast("请填写邮件主题", Toast.LENGTH_SHORT);
			return;
		}
		Params.put("title", title);
		
		String content = this.contentEdit.getText().toString();
		if(content.equals("")){
			showToast("请填写邮件正文", Toast.LENGTH_SHORT);
			return;
		}
		Params.put("content", content);
		
		try {	
			JSONArray copyUsersJson = new JSONArray();
			String copyToUsers = "";
			JSONObject userJson;
			int i;
			String username,useraccount,userid = "";			
			for(i=0; i<copyUsers.length(); i++){
				userJson = copyUsers.getJSONObject(i);
				JSONObject copyToUserJson = new JSONObject();				
				username = userJson.getString("name");
				userid = userJson.getString("id");
				useraccount = userJson.getString("account");
				     
				copyToUserJson.put("id", userid);
				copyToUserJson.put("name", username);
				copyToUserJson.put("account", useraccount);
				copyUsersJson.put(copyToUserJson);
				
				if(username.contains("@")){
					copyToUsers += username.substring(0, username.lastIndexOf("@"))+"<"+username+">;";	
				}								
			}  
			
			String  userarray = copyUsersJson.toString();
			
			if(!copyToUsers.equals("")){
				copyToUsers = copyToUsers.substring(0, copyToUsers.length()-1);	
			}
			
			// The "inner" type sends the JSON array text; every other type sends the joined header
			// string.
			if(recipientType.equals("inner")){
				Params.put("copyToUsers", userarray);
			}else{
				Params.put("copyToUsers", copyToUsers);
			}
			
			JSONArray toUsersJson = new JSONArray();
			String toUsers = "";
			// Recipients are built the same way as copy users, into toUsersJson and the
			// "name<address>" string.
			for(i=0; i<receiveUsers.length(); i++){
				userJson = receiveUsers.getJSONObject(i);
				JSONObject toUserJson = new JSONObject();
				
				username = userJson.getString("name");
				userid = userJson.getString("id");
				useraccount = userJson.getString("account");	     
				toUserJson.put("id", userid);
				toUserJson.put("name", username);
				toUserJson.put("account", useraccount);
				toUsersJson.put(toUserJson);	
				
				if(username.contains("@")){
					toUsers += username.substring(0, username.lastIndexOf("@"))+"<"+username+">;";	
				}	
				
				
												
			} 		
			String	 reUserarray = toUsersJson.toString();			
			if(!toUsers.equals("")){
				toUsers = toUsers.substring(0, toUsers.length()-1);	
			}
			if(recipientType.equals("inner")){
				Params.put("toUsers", reUserarray);			
			}else{
				Params.put("toUsers", toUsers);			
			}
						
		} catch (JSONException e) {		
			e.printStackTrace();
		} 	
		
		
		Params.put("type", recipientType);		
		Params.put("status", emailStatus);
		Params.put("mailServerId", mailServerId);	
		String fromUser = "";
		// For "inner" the sender is a one-element JSON array copied from fromUserJson. Otherwise
		// it is "local<address>" built from fromEmail, or left empty when fromEmail has no "@".
		if(recipientType.equals("inner")){
			JSONArray fromUserArray = new JSONArray();
			JSONObject userJson = new JSONObject();
			try {
				userJson.put("id", this.fromUserJson.getString("id"));
				userJson.put("name", this.fromUserJson.getString("name"));	
				userJson.put("account", this.fromUserJson.getString("account"));	
				fromUserArray.put(userJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			fromUser = fromUserArray.toString();
		}else{			
			if(fromEmail.contains("@")){
				fromUser += fromEmail.substring(0, fromEmail.lastIndexOf("@"))+"<"+fromEmail+">";	
			}			
		}
		
		Params.put("fromUser", fromUser);
		
		/**
		 * 把附件加到参数中
		 */
		
		boolean isAttachFile = false;
		
		// Every local row whose file exists is added as a file part named after the text following
		// its last "/". Rows whose files are gone are skipped, and isFile becomes 1 once at least
		// one part is added.
		RecordSet tempRS = AppDataDao.queryFilePathByType(attachGroupId);
		for(int i=0; i<tempRS.getCount(); i++){
			String fpath = tempRS.getString(i, "filepath");
			File fileObj = new File(fpath);
			if(fileObj.exists()){
				try {
					Params.put(fpath.substring(fpath.lastIndexOf("/")+1), fileObj);
					isAttachFile = true;
				} catch (FileNotFoundException e) {				 
					e.printStackTrace();
				}
			}	
		}
		
		Params.put("isFile", isAttachFile?1:0);
		
		//已上传了的文件id
		JSONArray savedFiles = new JSONArray();
		// All three arrays contribute their attIds, so any server attachment still listed in one
		// of them is kept.
		try{
			if(otherFiles!=null){
    			for(int i=0; i<otherFiles.length(); i++){				
    				JSONObject fileJson = new JSONObject();
    				fileJson.put("attId", otherFiles.getJSONObject(i).getString("attId"));
    				savedFiles.put(fileJson);
    			}
			}
			if(imageFiles!=null){
    			for(int i=0; i<imageFiles.length(); i++){				
    				JSONObject fileJson = new JSONObject();
    				fileJson.put("attId", imageFiles.getJSONObject(i).getString("attId"));
    				savedFiles.put(fileJson);
    			}
			}
			if(videoFiles!=null){
    			for(int i=0; i<videoFiles.length(); i++){				
    				JSONObject fileJson = new JSONObject();
    				fileJson.put("attId", videoFiles.getJSONObject(i).getString("attId"));
    				savedFiles.put(fileJson);
    			}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		
		//要删掉的附件
		JSONArray deleteFileArray = new JSONArray();
		
		// Each original attachment whose attId is not among the kept ones goes into the delete
		// list. Example: original a, b, c with kept a, c gives attJson [{"attId":"b"}].
		for(int i=0; i<attachmentsJson.length(); i++){			
			try {
				JSONObject oldfile = attachmentsJson.getJSONObject(i);
				boolean inList = false;
				for(int j=0; j<savedFiles.length(); j++){
					JSONObject file = savedFiles.getJSONObject(j);
					if(oldfile.getString("attId").equals(file.getString("attId"))){
						inList = true;
						break;					
					}
				}
				if(!inList){
					JSONObject tempJson = new JSONObject();
					tempJson.put("attId", oldfile.getString("attId"));
					deleteFileArray.put(tempJson);
				}
			}catch (JSONException e) {			
				e.printStackTrace();
			}
		}
		
		Params.put("attJson",deleteFileArray.toString());		
		
		// The loading text depends on saveDraftFlag; the dialog is shown just before the request
		// so it covers the wait.
		String info = saveDraftFlag==0?"发送邮件中":"保存草稿箱中";	
		info += "，请稍后...";
			
		showLoading(info, false);
		
		// The client is built with its first flag false, HTTP port 80 and HTTPS port 443, and uses
		// the app's long timeout. The reply is handled by SendMailResponseHandler.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		client.setTimeout(DefaultApplication.longTimeoutMs);	
		client.post(MailUrls.saveMailUrl, Params, new SendMailResponseHandler(this));		
		
	}
		
	/**
	 * Local image paths come first with fileFrom 1, then the server images with fileFrom 0 and
	 * their "filePath". Clearing the adapter first makes the grid rebuild from this combined list.
	 */
	private void showPhotoGrid(List mapList) {
		photoGrid.setAdapter(null);				
		
		JSONArray imagesList = new JSONArray();
		for(int i=0; i< mapList.size(); i++){
			JSONObject fileJson = new JSONObject();
			try {
				fileJson.put("fpath", mapList.get(i));
				fileJson.put("fileFrom", 1);
			} catch (JSONException e) {				
				e.printStackTrace();
			}
			imagesList.put(fileJson);
		}
		
		if(imageFiles!=null){
			for(int i=0; i<imageFiles.length(); i++){
				JSONObject fileJson = new JSONObject();
				try {
					fileJson.put("fpath", imageFiles.getJSONObject(i).getString("filePath"));
					fileJson.put("fileFrom", 0);
				} catch (JSONException e) {				
					e.printStackTrace();
				}

				imagesList.put(fileJson);
			}
		}
		
		GridImageAdapter photoAdapter = new GridImageAdapter(this, imagesList, attachHandler);  
		photoGrid.setAdapter(photoAdapter);			 
	}
	
	/**
	 * Rebuilds the three kind arrays from the server list. The kind comes from the lowercased name
	 * extension, dot included: "Clip.MOV" gives ".mov", which is a video, and "a.JPEG" gives an
	 * image. A name without a dot gets "" and lands in otherFiles. The grid and both counts are
	 * then refreshed.
	 */
	private void loadAttachments(JSONArray jsonArr){		
		otherFiles = new JSONArray();
		imageFiles = new JSONArray();
		videoFiles = new JSONArray();
		for(int i=0; i<jsonArr.length(); i++){						
			try {
				JSONObject attObj = jsonArr.getJSONObject(i);	
				JSONObject attachObj = new JSONObject();
				String attId = attObj.getString("attId");
				String attName = attObj.getString("name");	
				String attPath = attObj.getString("path");
				
				int pos = attName.lastIndexOf(".");
				// The match later uses contains, so ".mp4" and ".jpeg" match their keywords with
				// the dot still attached.
				String ext = pos>=0 ? attName.substring(pos) : "";
				ext = ext.toLowerCase();
				
				attachObj.put("attId", attId);
				attachObj.put("fileName", attName);
				attachObj.put("filePath", attPath);
				attachObj.put("endFileFlag", ext);
				attachObj.put("fileFrom", 0);
				
				
				
				// An entry with an empty name goes into no array, so its attId never reaches
				// savedFiles in sendDraft and appears in attJson.
				if(attName.equals(""))
					continue;
				
				if(ext.contains("mp4")||ext.contains("mov")){
					videoFiles.put(attachObj);
				}else if(ext.contains("jpg")||ext.contains("png")||ext.contains("jpeg")||ext.contains("bmp")){
					imageFiles.put(attachObj);
				}else{
					otherFiles.put(attachObj);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
			
		refreshPhotos();
		updateFileCount();
		updateVideoCount();
	}
	
	/**
	 * type 0 takes picked contacts from a JSON array into the list chosen by recipientMode: the
	 * people the picker held at the last pick (the previous saved snapshot) leave it first, as the
	 * picker hands back all it still holds, so one unticked there is dropped while typed addresses
	 * stay; ids already present are skipped and the contact's email becomes its display name. Any
	 * other type ignores data and rebuilds that list from the saved database rows. Both saved
	 * snapshots are read first because refreshRecipientArea writes them back.
	 */
	private void loadRecipients(String data, int type){		
		try {
			int i = 0;
			RecordSet pickedBefore = recipientMode==0 ? savedReceiveUsers : savedCopyUsers;
			savedReceiveUsers = AppDataDao.queryEmailRcvPersons();
			savedCopyUsers = AppDataDao.queryEmailCpyPersons();
			
			// Parsed for both types; callers using type 1 pass "[]", and that array is then left
			// unused.
			JSONArray jsonData = new JSONArray(data);	
			if(type==0){
				JSONObject userJson = null;
				JSONObject tempJson = null;
				String userId = "";
				for(i=0; pickedBefore!=null && i<pickedBefore.getCount(); i++){
					if(recipientMode==0)
						receiveUsers = JsonUtils.removeMatching(receiveUsers, "id", pickedBefore.getString(i, "userid"));
					else
						copyUsers = JsonUtils.removeMatching(copyUsers, "id", pickedBefore.getString(i, "userid"));
				}
				
				for(i=0; i<jsonData.length(); i++){
					tempJson = new JSONObject();
					
					userJson = jsonData.getJSONObject(i);
					userId = userJson.getString("id");
					tempJson.put("id", userId);
					// The picked contact's email serves as its name, and refreshRecipientArea
					// shows that name in the area.
					tempJson.put("name", userJson.getString("email"));
					tempJson.put("email", userJson.getString("email"));	
					tempJson.put("account", userJson.getString("account"));	
					if(recipientMode==0){
						if(!JsonUtils.hasValue(receiveUsers, "id", userId))
							receiveUsers.put(tempJson);
					}else{
						if(!JsonUtils.hasValue(copyUsers, "id", userId))
							copyUsers.put(tempJson);
					}
					
				}
				
			}else{
				RecordSet rs;
				if(recipientMode==0){
					receiveUsers = new JSONArray();
					rs = savedReceiveUsers;
				}else{
					copyUsers = new JSONArray();
					rs = savedCopyUsers;
				}
				// Table rows get an empty email. A userid already added from an earlier row is
				// skipped, so each id appears once.
				for(i=0; i<rs.getCount(); i++){					
					JSONObject tempJson = new JSONObject();
					tempJson.put("id", rs.getString(i, "userid"));
					tempJson.put("name", rs.getString(i, "username"));
					tempJson.put("email", "");		
					tempJson.put("account", rs.getString(i, "account"));
					if(recipientMode==0){
						if(!JsonUtils.hasValue(receiveUsers, "id", rs.getString(i, "userid")))
							receiveUsers.put(tempJson);
					}else{
						if(!JsonUtils.hasValue(copyUsers, "id", rs.getString(i, "userid")))
							copyUsers.put(tempJson);
					}
				}
			}
			
					
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		// Runs even after a JSONException, so the area shows whatever the list held when parsing
		// stopped.
		this.refreshRecipientArea();
		
	}
	
	/**
	 * Counts local rows whose extension is exactly "mp4", case-sensitive, then adds videoFiles.
	 * Example: rows "v.mp4" and "w.MP4" plus one server video give 2, and a zero total hides the
	 * row.
	 */
	private void updateVideoCount(){
		RecordSet tempRS = AppDataDao.queryFilePathByType(attachGroupId);
		int fileCount = 0;
		
		for(int i=0; i<tempRS.getCount(); i++){
			String fpath = tempRS.getString(i, "filepath");
			int pos = fpath.lastIndexOf(".");
			if(pos>0){
				String ext = fpath.substring(pos+1);
				if(ext.equals("mp4")){
					fileCount++;
				}
			}				
		}
		if(videoFiles!=null){
			fileCount+=videoFiles.length();		
		}
							
		videoCountText.setText("视频总数("+String.valueOf(fileCount)+"个)");
		videoLayout.setVisibility(View.VISIBLE);
		if(fileCount<=0){			
			videoLayout.setVisibility(View.GONE);
		}		
	}
	
	/**
	 * Collects local rows with a lowercase png, jpg, jpeg or bmp extension and hands them to
	 * showPhotoGrid, which also adds the server images.
	 */
	final void refreshPhotos() {		
		List mapList = new ArrayList(); 	
		RecordSet tempRS = AppDataDao.queryFilePathByType(attachGroupId);
		for(int i=0; i<tempRS.getCount(); i++){
			String fpath = tempRS.getString(i, "filepath").toString();
			int pos = fpath.lastIndexOf(".");
			if(pos>0){
				String ext = fpath.substring(pos+1);
				if(ext.equals("png")||ext.equals("jpg")||ext.equals("jpeg")||ext.equals("bmp")){
					mapList.add(fpath);
				}
			}				
		}
		
		this.showPhotoGrid(mapList);		 		 
	}

	/**
	 * Shows the sender row, its separator line and the copy-to picker row, and sets the copy-to
	 * label; initViews calls it once after filling the recipients.
	 */
	final void showCopyToRow(){		
		
		sendUserRowLayout.setVisibility(View.VISIBLE);	
		
		sendUserLineText.setVisibility(View.VISIBLE);
		
		this.copyToTitleText.setText("抄送：");
		this.openCopyToLayout.setVisibility(View.VISIBLE);		
	}
	
	
	/**
	 * Works on the list chosen by recipientMode. An empty list only clears its area, with no table
	 * write. A non-empty list replaces the area's contents with its names and ids, restores the
	 * matching snapshot to its table when that snapshot has rows, and keeps the same array in the
	 * field.
	 */
	private void refreshRecipientArea(){
		JSONArray dataJsonArray = null;
		if(recipientMode==0){
			dataJsonArray = this.receiveUsers;
			if(dataJsonArray.length()<=0)
				receiveUserArea.clearObjects();
		}else{
			dataJsonArray = this.copyUsers;
			if(dataJsonArray.length()<=0)
				copyToArea.clearObjects();
		}
		
		int dataLength = dataJsonArray.length();
		String[] userids = new String[dataLength];
		String[] usernames = new String[dataLength];
		for(int i=0; i<dataLength; i++){
			JSONObject tempJson;
			try {
				tempJson = dataJsonArray.getJSONObject(i);
				usernames[i] = tempJson.getString("name");
				userids[i] = tempJson.getString("id");	
			} catch (JSONException e) {
				e.printStackTrace();
			}
						
		}
		
		if(dataJsonArray.length()>0){				
			if(recipientMode==0){
				receiveUserArea.clearObjects();
				receiveUserArea.addObjects(usernames, userids);
			}else{				
				copyToArea.clearObjects();
				copyToArea.addObjects(usernames, userids);
			}
		
			//更新前先备份
			if(recipientMode==0){
				if(savedReceiveUsers!=null && savedReceiveUsers.getCount()>0){
					AppDataDao.clearEmailRcvPerson();
					AppDataDao.insertEmailRcvPersons(savedReceiveUsers);
				}
				this.receiveUsers = dataJsonArray;
			}else{
				if(savedCopyUsers!=null && savedCopyUsers.getCount()>0){
					AppDataDao.clearEmailCpyPerson();
					AppDataDao.insertEmailCpyPersons(savedCopyUsers);
				}
				this.copyUsers = dataJsonArray;
			} 
		}
	}
		
	/**
	 * Returns without a dialog when there are zero or one accounts. Otherwise it lists each
	 * account's "account" string, and the choice arrives at userSelectHandler.
	 */
	final void showAccountPicker(){
		if(accountDataJson.length()<=1)
			return;
		List<String> mapList = new ArrayList<String>();		
		for(int i=0; i<accountDataJson.length(); i++){
			try {
				JSONObject obj = accountDataJson.getJSONObject(i);			
				mapList.add(obj.getString("account"));	
			} catch (JSONException e) {
				e.printStackTrace();
			}			
		}
		
		
		PickerDialog pickerDialog = new PickerDialog(this, mapList, userSelectHandler);
		pickerDialog.show();
	}
	
	/**
	 * The flag is set first so a save started from the dialog shows the "saving to drafts" text.
	 * An incomplete draft finishes at once, while a complete one asks whether to save it.
	 */
	final void handleExit(){		
		
		saveDraftFlag = 1;
		if(!this.isDraftChanged()){
			
			finishWithState();
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(this); 
			builder.setMessage("是否保存草稿箱?");
			
			builder.setTitle("提示信息");
			
			builder.setPositiveButton("是", new SendDraftDialogSaveListener(this));
			
			builder.setNegativeButton("否", new SendDraftDialogCancelListener(this)); 
			
			builder.create().show();
		}
	}
	
	/**
	 * Returns true only when recipients, sender, title and content are all non-empty; any one
	 * empty field gives false.
	 */
	private boolean isDraftChanged(){
		boolean ret = true;
		
		if(receiveUsers.length()<=0)
			ret = false;
		
		
		if(this.sendUserEdit.getText().toString().equals(""))
			ret = false;
		RequestParams Params = new RequestParams(); 
		Params.put("userId", userId);
		Params.put("token", token);
		
		String title = this.titleEdit.getText().toString();
		if(title.equals(""))
			ret = false;	
		Params.put("title", title);
		
		String content = this.contentEdit.getText().toString();
		if(content.equals(""))
			ret = false;
		return ret;	
	}
	
	/**
	 * Hides the keyboard, then returns the launching Intent with the "SendState" extra and result
	 * code 22 before closing.
	 */
	final void finishWithState() {
		this.hideSoftInput(sendButton);
		Intent intent = getIntent();		
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		setResult(22, intent);
		finish();
	}	
	
	// Lets the listener classes of this package start sending the draft.
	static void callSendDraft(SendDraftEmail activity, String emailStatus){
		activity.sendDraft(emailStatus);
	}

	/**
	 * Reads the extras, binds the views and listeners, shows the earlier message when there is
	 * one, then loads recipients, sender, title and attachments. Finally it disables the sender
	 * controls so the draft keeps its sender.
	 */
	@Override
	public void initViews(){
		super.initViews();
		
		Bundle b = getIntent().getExtras();
		mailId = b.getString("mailId"); 
		mailServerId = b.getString("mailServerId");	
		fromEmail = b.getString("email");
		subject = b.getString("subject");	
		emailContent = b.getString("emailContent");
		sendDate = b.getString("sendDate");		
		recipientType = b.getString("emailType");
		// All five parses share one try, so the first bad string leaves it and the later fields
		// unset, for example a bad "copyToUsers" leaves fromUserJson through attachmentsJson null.
		try {
			copyToUsersJson = new JSONArray(b.getString("copyToUsers"));
			fromUserJson = new JSONObject(b.getString("fromUser"));
			toUsersJson = new JSONArray(b.getString("toUsers"));
			accountDataJson = new JSONArray(b.getString("accountdata"));
			attachmentsJson = new JSONArray(b.getString("fileArr")); 
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		

		/**button区域初始化**/
		sendButton = (Button) this.findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClickListener);	
		headerLayout = (LinearLayout)this.findViewById(R.id.ll_receiveUser);
		footerLayout = (LinearLayout)this.findViewById(R.id.ll_cpyUser);
		chooseSendUserLayout = (RelativeLayout)this.findViewById(R.id.rll_chooseSendUser);
		
		sendUserLineText = (TextView)this.findViewById(R.id.txtv_sendUserLine);
		sendUserLineText.setVisibility(View.GONE);
		/**附件区域初始化**/
		photoLayout = (RelativeLayout)this.findViewById(R.id.rll_openphoto);
		photoLayout.setOnClickListener(photoClickListener);
		
		
		openFileLayout = (RelativeLayout)this.findViewById(R.id.rll_openfile);
		openFileLayout.setOnClickListener(fileClickListener);
		
		openVideoLayout = (RelativeLayout)this.findViewById(R.id.rll_openvideo);
		openVideoLayout.setOnClickListener(videoOpenListener);
		
		fileCountLayout = (RelativeLayout) this.findViewById(R.id.rll_files);
		fileCountLayout.setOnClickListener(filesClickListener);
		// Both count rows start hidden, and loadAttachments later shows whichever one has a
		// non-zero total.
		fileCountLayout.setVisibility(android.view.View.GONE);
		
		videoLayout = (RelativeLayout) this.findViewById(R.id.rll_video);
		videoLayout.setOnClickListener(videoClickListener);
		videoLayout.setVisibility(android.view.View.GONE); 
		
		photoGrid = (QCGridView) this.findViewById(R.id.grv_photo);	
		videoCountText = (TextView)this.findViewById(R.id.txtv_videonums);
		fileCountText = (TextView)this.findViewById(R.id.txtv_filenums);
		
		ImageButton angleButton = (ImageButton) this.findViewById(R.id.imgbtn_mainback);
		angleButton.setOnClickListener(backClickListener);	
		
		sendUserRowLayout = (LinearLayout)this.findViewById(R.id.ll_sendUser);
		sendUserRowLayout.setVisibility(View.GONE);
		oldEmailLayout = (LinearLayout)this.findViewById(R.id.ll_odlEmailData);
		oldEmailLayout.setVisibility(View.GONE);
		sendUserText = (TextView)this.findViewById(R.id.txtv_sendUser);
		receiveUserText = (TextView)this.findViewById(R.id.txtv_rcvUser);
		copyToUserText = (TextView)this.findViewById(R.id.txtv_copyToUser);
		copyToTitleText = (TextView)this.findViewById(R.id.txtv_copyToUseTitle);
		sendTimeText = (TextView)this.findViewById(R.id.txtv_sendTime);
		contentWebView = (WebView)this.findViewById(R.id.wbv_contents);			

		receiveUserArea = (QCEmailTextArea)this.findViewById(R.id.edt_receiveUser);
		receiveUserArea.setOnTouchListener(receiveTouchListener);	
		// Each area gets its own delete and add listeners, plus a text watcher tied to its own
		// layout (headerLayout for recipients, footerLayout for copy).
		receiveUserArea.setOnDeleteObjListener(new SendDraftToContactSelectedListener(this));
		receiveUserArea.setOnAddObjListener(new SendDraftToAddressListener(this));
		receiveUserArea.addTextChangedListener(new EmailTextWatcher(this, receiveUserArea, this.headerLayout));
		receiveUserArea.setOnFocusChangeListener(new EmailFocusListener(this, receiveUserArea));
		   
		copyToArea = (QCEmailTextArea)this.findViewById(R.id.edt_copyto);
		copyToArea.setOnTouchListener(copyTouchListener);
		copyToArea.setOnDeleteObjListener(new SendDraftCcContactSelectedListener(this));
		copyToArea.setOnAddObjListener(new SendDraftCcAddressListener(this));
		copyToArea.addTextChangedListener(new EmailTextWatcher(this, copyToArea, this.footerLayout));
		copyToArea.setOnFocusChangeListener(new EmailFocusListener(this, copyToArea));
	
		
		this.openReceiveUserLayout = (RelativeLayout)this.findViewById(R.id.rll_openRcvUser);
		// Both picker rows start hidden; showCopyToRow later reveals only the copy-to one.
		this.openReceiveUserLayout.setVisibility(View.GONE); 
		this.openReceiveUserLayout.setOnClickListener(receiveOpenListener);
		openCopyToLayout = (RelativeLayout)this.findViewById(R.id.rll_openCpyToUser);
		this.openCopyToLayout.setVisibility(View.GONE); 
		this.openCopyToLayout.setOnClickListener(copyOpenListener);
		
		openSendUserLayout = (RelativeLayout)this.findViewById(R.id.rll_opensenduser);
		openSendUserLayout.setOnClickListener(sendUserOpenListener);	
		
		titleEdit = (EditText) this.findViewById(R.id.edt_emailTitle);
		contentEdit = (EditText)this.findViewById(R.id.edt_emailContents);
		sendUserEdit = (EditText) this.findViewById(R.id.edt_senduser);
		sendUserEdit.setOnClickListener(sendUserClickListener);
		
		// Only a non-empty body shows the earlier message. It is loaded as HTML, and the sender,
		// recipient and copy emails are listed beside it.
		if(!emailContent.equals("")){
			contentWebView.loadDataWithBaseURL("www.mypage.html", emailContent, "text/html", "utf-8", null);  
			oldEmailLayout.setVisibility(View.VISIBLE);
			try {
				
				String sendUserData = this.fromUserJson.getString("email");		
				sendUserText.setText(sendUserData);
				
				String toUserData = "";
				for(int cyi=0; cyi<toUsersJson.length(); cyi++){
					JSONObject cyUser = toUsersJson.getJSONObject(cyi);
					toUserData += cyUser.getString("email")+",";
				}
				if(!toUserData.equals("")){
					toUserData = toUserData.substring(0, toUserData.length()-1);
				}		
				receiveUserText.setText(toUserData);
				
				toUserData = "";
				for(int cyi=0; cyi<copyToUsersJson.length(); cyi++){
					JSONObject cyUser = copyToUsersJson.getJSONObject(cyi);
					toUserData += cyUser.getString("email")+",";
				}
				if(!toUserData.equals("")){
					toUserData = toUserData.substring(0, toUserData.length()-1);
				}
				
				copyToUserText.setText(toUserData);				
				sendTimeText.setText(sendDate);
				
				
				
			} catch (JSONException e1) {				 
				e1.printStackTrace();
			}
			
		}
		
		titleEdit.setText(subject);	
		
		
		JSONObject userJson = null;		
		try{
			JSONObject tempJson = null;	
			for(int i=0; i<toUsersJson.length(); i++){
				tempJson = new JSONObject();	
				userJson = toUsersJson.getJSONObject(i);
				String userId = userJson.getString("id");
				String email = userJson.getString("email");
				if(email.equals("")){
					email = userJson.getString("name");
				}
				if(email.contains("<")&&email.contains(">")){
					email = email.substring(email.lastIndexOf("<")+1,email.lastIndexOf(">"));
				}
				tempJson.put("id", userId);
				tempJson.put("name", email);
				tempJson.put("email", email);	
				tempJson.put("account", userJson.getString("account"));
				receiveUsers.put(tempJson);
			}				
				
			// Here the area gets the email text as both label and id, whereas refreshRecipientArea
			// passes contact ids.
			receiveUserArea.clearObjects();
			int dataLength = receiveUsers.length();
			String[] userids = new String[dataLength];
			String[] usernames = new String[dataLength];
			for(int i=0; i<receiveUsers.length(); i++){
				userJson = receiveUsers.getJSONObject(i);					
				usernames[i] = userJson.getString("email");    					
				userids[i] = userJson.getString("email");					
			}
			receiveUserArea.addObjects(usernames, userids);
			
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		
		try {			
			
			// Shows the sender's email, or its name when the email is empty.
			String sendEmail = this.fromUserJson.getString("email");
			if(sendEmail.equals("")){
				sendEmail = this.fromUserJson.getString("name");
			}	
			sendUserEdit.setText(sendEmail);
		
		} catch (JSONException e1) {
			e1.printStackTrace();
		}		
			
		// Runs after the views are bound and attachmentsJson is parsed, because loadAttachments
		// refreshes the grid and both count rows.
		showCopyToRow();	
		loadAttachments(attachmentsJson);
		
		chooseSendUserLayout.setEnabled(false);		
		sendUserEdit.setEnabled(false);
		openSendUserLayout.setEnabled(false);
	}
	
	/**
	 * Each request code either adds local file paths and refreshes the counts, replaces a server
	 * attachment list, or reloads recipients. The codes handled here are 1, 2, 12, 14, 15, 16, 18,
	 * 32, 33 and 99.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		super.onActivityResult(requestCode, resultCode, data);
		
		// Saves storage directory + photoFileName as a local attachment, then redraws the grid and
		// file count.
		if (requestCode == 1 && resultCode == RESULT_OK) { 
			/**
			 * 获得存储的地址
			 */
			String fpath = DefaultApplication.getStoragePath("com.ralritor/images")+photoFileName;

			AppDataDao.saveFilePathOnly(fpath, attachGroupId); 
			
			this.refreshPhotos();					
			this.updateFileCount();
		}else if (requestCode == 2 && resultCode == RESULT_OK) { 
			
			List mapList = data.getExtras().getStringArrayList("data");
			if(mapList!=null){
				for(int i=0; i<mapList.size(); i++){					
					String fpath = (String)mapList.get(i);
					AppDataDao.saveFilePathOnly(fpath, attachGroupId);															
				}
				
				this.refreshPhotos();					
				this.updateFileCount();
			}
		}else if(requestCode==12){
			JSONArray dataJson = new JSONArray();			
			this.loadRecipients(dataJson.toString(), 1);
			
		}else if(requestCode==14){
			// The "files_arr" JSON replaces otherFiles, so server files left out of it end up in
			// sendDraft's delete list.
			String otherFilesStr = data.getExtras().getString("files_arr");	
			try {
				otherFiles = new JSONArray(otherFilesStr);
			} catch (JSONException e) {				
				e.printStackTrace();
			}			
			this.updateFileCount();
			
		}else if(requestCode==15 && data!=null){//录像返回
			String videopath = data.getExtras().getString("videoPath");
			// An empty videoPath is ignored; otherwise the path is saved locally and only the
			// video count is refreshed.
			if(!videopath.equals("")){
				Log.i("videoPath", videopath);
			 	AppDataDao.saveFilePathOnly(videopath, attachGroupId); 
			 	
			 	this.updateVideoCount();
			}
		}else if(requestCode==16){
			String videoFilesStr = data.getExtras().getString("video_arr");
			try {
				videoFiles = new JSONArray(videoFilesStr);
			} catch (JSONException e) {				
				e.printStackTrace();
			}
			
			this.updateVideoCount();
		}else if(requestCode==18){
			// Passes the picker's "backData" JSON to loadRecipients as type 0, merging it into the
			// list chosen by recipientMode.
			this.loadRecipients(data.getExtras().getString("backData"), 0);
		}else if (requestCode==99){
			if(data==null)
				return;
			if(data.getData()==null)
				return;

			Uri selectedImageUri = data.getData();
			try {
				String selectedImagePath = selectedImageUri.getPath();
				String selectedFileName = selectedImagePath.substring(selectedImagePath.lastIndexOf("/")+1);
				
				// A last path segment with no dot after its first character, such as "42" from
				// "/external/images/media/42", is resolved to a file path through the MediaStore
				// DATA column.
				if(!(selectedFileName.indexOf(".")>0)){
					Log.i("no_path", selectedFileName);
					String[] proj = { MediaColumns.DATA };  
					Cursor actualimagecursor = managedQuery(selectedImageUri,proj,null,null,null);  
					int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaColumns.DATA);  
					actualimagecursor.moveToFirst();  
					selectedImagePath = actualimagecursor.getString(actual_image_column_index);  
					Log.i("real_path", selectedImagePath); 
				}else{
					Log.i("path", selectedImagePath);
				}
				// Whether resolved or taken directly, the path is saved locally, then the grid and
				// file count are redrawn; any exception only prints a stack trace.
				AppDataDao.saveFilePathOnly(selectedImagePath, attachGroupId); 
				
				this.refreshPhotos();					
				this.updateFileCount();
			} catch (Exception e) {				
				e.printStackTrace();
			}
		}else if(requestCode==32){
			JSONArray dataJson = new JSONArray();			
			this.loadRecipients(dataJson.toString(), 1);
		}else if(requestCode==33){
			JSONArray dataJson = new JSONArray();			
			this.loadRecipients(dataJson.toString(), 1);
		}
	}
	
	/**
	 * The local copy, recipient and file tables are cleared before initViews, because
	 * loadAttachments counts local rows and those rows must start empty for this draft.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sendemail);
		
		AppDataDao.clearEmailCpyPerson();
		AppDataDao.clearEmailRcvPerson();
		AppDataDao.clearFilePaths(attachGroupId);   
		this.initViews();
		

	}

	/**
	 * Back is consumed and routed to handleExit, so a complete draft gets the save prompt instead
	 * of closing at once.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleExit();
			
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}
 
}
