/*
 * Shows the detail of one mail. initViews reads the mail id and status from the launching intent,
 * binds every view and listener, then loadDetail posts a form request whose response goes to
 * detailSuccessListener. parseAttachments sorts attachment JSON by file extension into four lists:
 * documents and audio are shown in one grid by showFiles, and images and videos in another by
 * showPhotos. The star, read, move and delete methods each post a form request carrying userId, id
 * and token through the shared requestQueue, after showing a loading indicator. Leaving by the
 * back key hands dealResult and readResult back to the caller under result code 15.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.FileAdapter;
import com.adapter.PhotoVideoAdapter;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.component.QCGridView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.JsonUtils;
import com.ralritor.net.MailUrls;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * userId, token, requestQueue, showLoading and initViews are used here without being declared, so
 * they come from BaseActivity or its ancestors.
 */
public class EmailDetail extends BaseActivity {
	
	TextView titleView;

	JSONObject emailJson;

	TextView sendUserView;
	TextView rcvUserView;
	TextView copyToUserView;
	TextView userView;
	TextView sendTimeView;
	WebView webView;
	// 文件显示
	private LinearLayout photoLayout;
	private LinearLayout fileLayout;
	private QCGridView photoGrid;
	private QCGridView fileGrid;
	LinearLayout userDetailLayout;
	LinearLayout copyToUserLayout;
	LinearLayout dataLayout;
	TextView openUserView;
	ImageView isReadIcon, starIcon;
	String sendDate;
	JSONObject fromUser = null;
	JSONArray toUsers = null;
	JSONArray copyToUsers = null;
	/**
	 * Null until parseAttachments runs; showFiles treats null and an empty array alike and leaves
	 * the file section hidden.
	 */
	private JSONArray mergedFiles = null;
	/**
	 * The four category lists are replaced with fresh arrays at the start of every
	 * parseAttachments call, so a second parse does not add to the first.
	 */
	private JSONArray docAttachments = new JSONArray();
	private JSONArray imageAttachments = new JSONArray();
	private JSONArray audioAttachments = new JSONArray();
	private JSONArray videoAttachments = new JSONArray();
	/**
	 * Filled by showPhotos with images first (filetype 0) and then videos (filetype 1), so grid
	 * positions follow that order.
	 */
	JSONArray gridItems = new JSONArray();
	String subject = "";
	String mailServerId = "";
	String email = "";
	String bodyText = "";
	String emailId = "";
	String emailStatus = "";
	String emailType = "";
	JSONArray attachmentList = null;
	int folderType = 0;
	int requestType = 0; // 请求类型 0-设置星标 ；1-设置已读状态 ; 2-恢复邮件;3-删除邮件
	/**
	 * Sent back under "dealType" by finishWithResult; nothing in this class changes it from
	 * "false".
	 */
	String dealResult = "false";
	int readState = 0;
	int favoriteState = 0;
	boolean flagged = false;
	/**
	 * Sent back under "setReadResult" by finishWithResult; it starts at 1.
	 */
	int readResult = 1;

	/**
	 * Every listener and handler below is built at field initialisation with this activity, so
	 * each exists before initViews attaches it. Field names and classes differ: the transmit
	 * button gets EmailDetailReplyClickListener and the more button gets
	 * EmailDetailForwardClickListener.
	 */
	private OnClickListener starClickListener = new EmailDetailFavoriteClickListener(this);
	private OnClickListener transmitClickListener = new EmailDetailReplyClickListener(this);
	private OnClickListener deleteClickListener = new EmailDetailDeleteClickListener(this);
	private OnClickListener moreClickListener = new EmailDetailForwardClickListener(this);
	private ImageView starButton, transmitButton, deleteButton, moreButton;
	
	Handler statusHandler = new EmailDetailMoveHandler(this);
	private Listener statusSuccessListener = new EmailDetailMoveResponseListener(this);
	
	private ErrorListener statusErrorListener = new EmailDetailMoveErrorListener(this);

	private Listener deleteSuccessListener = new EmailDetailDeleteResponseListener(this);
	
	private ErrorListener deleteErrorListener = new EmailDetailDeleteErrorListener(this);

	// 设置星标、设置读取状态句柄
	Handler attachmentHandler = new EmailDetailActionHandler(this);
	private Listener changeSuccessListener = new EmailDetailActionResponseListener(this);
	
	private ErrorListener changeErrorListener = new EmailDetailActionErrorListener(this);

	private OnTouchListener openUserTouchListener = new EmailDetailToggleDetailTouchListener(this);

	// 请求邮件详情句柄
	private Listener detailSuccessListener = new EmailDetailLoadResponseListener(this);
	
	private ErrorListener detailErrorListener = new EmailDetailLoadErrorListener(this);
	
	// 文件附件点击处理
	private Handler fileClickHandler = new EmailDetailFileClickHandler(this);
	// 图片点击处理
	private Handler photoClickHandler = new EmailDetailDownloadHandler(this);
	/**
	 * Attached to the on-screen back button in initViews; the hardware back key goes through
	 * onKeyDown instead.
	 */
	private OnClickListener backClickListener = new EmailDetailRefreshClickListener(this);

	// 加载邮件详情
	final void loadDetail() {
		// 判断网络状态
		if (!(DefaultApplication.checkNetwork())) {
			// The request is built only when DefaultApplication.checkNetwork() returns false;
			// otherwise the method returns without showing the loading indicator.
			Map<String, String> formMap = new HashMap<String, String>();
			formMap.put("userId", userId);
			formMap.put("id", emailId);
			formMap.put("token", token);
			// 显示进度
			String textInfo = getResources().getString(R.string.loading_info);
			// The indicator is shown before the request is queued, so it is already up when any
			// response arrives.
			showLoading(textInfo, true);
			FormPostRequest request = new FormPostRequest(MailUrls.viewMailUrl, detailSuccessListener, detailErrorListener,
					formMap);
			// Every request in this class uses the same retry policy from DefaultApplication.
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	// 移动邮件，同时更改状态
	void updateStatus(String status) {
		// 判断网络状态
		if (!(DefaultApplication.checkNetwork())) {
			// The status string is sent unchanged; replies go to the status listeners, not to the
			// ones changeState uses.
			Map<String, String> parmsMap = new HashMap<String, String>();
			parmsMap.put("status", status);
			parmsMap.put("userId", userId);
			parmsMap.put("id", emailId);
			// 记录参数时不包含 token
			Log.d("邮件移动参数", parmsMap.toString());
			parmsMap.put("token", token);
			// 显示进度
			showLoading(getResources().getString(R.string.dealing_info), true);
			// 构建请求
			FormPostRequest request = new FormPostRequest(MailUrls.moveToUrl, statusSuccessListener, statusErrorListener,
					parmsMap);
			// 设置请求策略
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			// 加入请求队列
			requestQueue.add(request);
		}
	}

	// 解析邮件附件列表
	void parseAttachments(JSONArray emailAttachments) {
		// Calling toString here means a null emailAttachments throws before any list is reset.
		Log.d("附件内容", emailAttachments.toString());
		docAttachments = new JSONArray();
		imageAttachments = new JSONArray();
		audioAttachments = new JSONArray();
		videoAttachments = new JSONArray();
		JSONObject attachment = null;
		JSONObject attachmentJson = null;

		for (int i = 0; i < emailAttachments.length(); i++) {
			attachmentJson = new JSONObject();
			// Any missing key throws JSONException; that entry is dropped and the loop goes on,
			// and because the entry is added to a list only after every lookup succeeds, no
			// half-filled entry is kept.
			try {
				attachment = emailAttachments.getJSONObject(i);
				// 属性
				String attId = attachment.getString("attId");
				String name = attachment.getString("name");
				// 文件下载地址
				String path = attachment.getString("path");
				// 无扩展名的文件按普通文件处理
				int dotIndex = name.lastIndexOf(".");
				// The extension includes the dot and is lower-cased: "Scan.JPG" gives ".jpg" and
				// lands in images, while "notes" has no dot, gives "" and falls through to
				// documents.
				String fileType = dotIndex >= 0 ? name.substring(dotIndex).toLowerCase() : "";

				// 放入json序列
				attachmentJson.put("attId", attId);
				attachmentJson.put("name", name);
				attachmentJson.put("path", path);
				// The same name and path are stored again under filename and filepath, and
				// fileFrom is always 0.
				attachmentJson.put("filename", name);
				attachmentJson.put("filepath", path);
				attachmentJson.put("endFileFlag", fileType);
				attachmentJson.put("fileFrom", 0);
				// 图片网络路径
				attachmentJson.put("smallPicPath", attachment.getString("smallPicPath"));
				attachmentJson.put("fileSize", attachment.getString("size"));
				// 不同类型的数据
				if (!(name.equals(""))) {
					// Matching uses contains, and the tests run in order audio, video, image:
					// ".amr" is audio, ".mov" is video, ".bmp" is an image, and anything else,
					// such as ".pdf", is a document.
					if (fileType.contains("mp3") || fileType.contains("aac") || fileType.contains("amr")) {
						audioAttachments.put(attachmentJson);
					} else if (fileType.contains("mp4") || fileType.contains("mov")) {
						videoAttachments.put(attachmentJson);
					} else if (fileType.contains("jpg") || fileType.contains("png") || fileType.contains("jpeg")
							|| fileType.contains("bmp")) {
						imageAttachments.put(attachmentJson);
					} else {
						docAttachments.put(attachmentJson);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		// 合并显示
		mergedFiles = JsonUtils.mergeArrays(docAttachments, audioAttachments);
		// 显示文件列表
		showFiles();
		// 显示视屏和照片
		showPhotos();
	}

	// 设置星标、读取状态
	void changeState(int itemPosition) {
		// 判断网络状态
		if (!(DefaultApplication.checkNetwork())) {
			Map<String, String> formMap = new HashMap<String, String>();
			// 从邮箱中请求
			String requestUrl = "";
			// folderType picks the action: 0 toggles star or read state, 2 moves the mail, 3
			// deletes it.
			if (folderType == 0) {
				// 设置星标
				if (itemPosition == 0) {
					// Toggle example: favoriteState 0 sends isFavorite "1", and any other value
					// sends "0".
					requestType = 0;
					requestUrl = MailUrls.setFavoriteUrl;
					if (favoriteState == 0) {
						// 设置星标
						formMap.put("isFavorite", "1");
					} else {
						formMap.put("isFavorite", "0");
					}
				} else {
					// 设置读取状态
					requestType = 1;
					requestUrl = MailUrls.setReadUrl;
					// readState 1 sends isRead "0"; any other value, such as the initial 0, sends
					// "1".
					if (readState == 1) {
						formMap.put("isRead", "0");
					} else {
						formMap.put("isRead", "1");
					}
				}

			} else if (folderType == 2) {
				// Position 0 sends status "send", and any other position sends "trash".
				requestType = 2;
				requestUrl = MailUrls.moveToUrl;
				if (itemPosition == 0) {
					formMap.put("status", "send");
				} else {
					formMap.put("status", "trash");
				}
			} else if (folderType == 3) {
				// Deletion sends only the common fields added below.
				requestType = 3;
				requestUrl = MailUrls.deleteMailUrl;
			}

			// The common fields are added for every branch; for a folderType other than 0, 2 or 3,
			// requestUrl stays "" and requestType keeps its earlier value.
			formMap.put("userId", userId);
			formMap.put("id", emailId);
			formMap.put("token", token);

			// 显示进度
			showLoading(getResources().getString(R.string.dealing_info), true);
			// All branches share the change listeners; requestType stays in its field as the
			// record of which action this request was.
			FormPostRequest request = new FormPostRequest(requestUrl, changeSuccessListener, changeErrorListener,
					formMap);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}

	}

	// 删除邮件
	final void deleteEmail(String delIds) {
		// 判断网络状态
		if (!(DefaultApplication.checkNetwork())) {
			// delIds is sent as the id in place of emailId, so the caller decides which ids go.
			Map<String, String> parmsMap = new HashMap<String, String>();
			parmsMap.put("userId", userId);
			parmsMap.put("id", delIds);
			parmsMap.put("token", token);

			// 进度条显示
			showLoading("删除中，请稍后...", true);
			// 构建请求
			FormPostRequest request = new FormPostRequest(MailUrls.deleteMailUrl, deleteSuccessListener, deleteErrorListener, parmsMap);
			// 设置请求策略
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			// 加入请求队列
			requestQueue.add(request);
		}
	}
	/**
	 * There is no else branch, so with no files the section keeps its visibility, which initViews
	 * set to GONE.
	 */
	private void showFiles() {
		if (mergedFiles != null && mergedFiles.length() > 0) {

			fileLayout.setVisibility(View.VISIBLE);

			FileAdapter adapter = new FileAdapter(this, mergedFiles, fileClickHandler);
			fileGrid.setAdapter(adapter);

		}

	}

	// 显示视频和照片
	private void showPhotos() {
		// Either images or videos alone is enough to show the photo section.
		if ((videoAttachments != null && videoAttachments.length() > 0)
				|| (imageAttachments != null && imageAttachments.length() > 0)) {

			photoLayout.setVisibility(View.VISIBLE);
			JSONObject jsonMap = null;
			JSONObject dataObj = null;
			try {
				for (int i = 0; i < imageAttachments.length(); i++) {
					jsonMap = new JSONObject();
					dataObj = imageAttachments.getJSONObject(i);
					jsonMap.put("filepath", dataObj.getString("path"));
					jsonMap.put("filename", dataObj.getString("name"));
					jsonMap.put("slt_url", dataObj.getString("smallPicPath"));
					jsonMap.put("filetype", 0);
					gridItems.put(jsonMap);
				}

				for (int i = 0; i < videoAttachments.length(); i++) {
					jsonMap = new JSONObject();
					dataObj = videoAttachments.getJSONObject(i);
					jsonMap.put("filepath", dataObj.getString("path"));
					jsonMap.put("filename", dataObj.getString("name"));
					jsonMap.put("slt_url", dataObj.getString("smallPicPath"));
					jsonMap.put("filetype", 1);
					gridItems.put(jsonMap);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			PhotoVideoAdapter adapter = new PhotoVideoAdapter(this, gridItems, photoClickHandler);
			photoGrid.setAdapter(adapter);
		}

	}

	// 处理完成返回操作
	final void finishWithResult() {
		// The launching intent is reused, so its original extras, such as emailId, go back along
		// with the new ones.
		Intent data = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("dealType", dealResult);
		bundle.putInt("setReadResult", readResult);
		data.putExtras(bundle);
		// Result code 15 tells the caller this screen ended through finishWithResult.
		setResult(15, data);
		finish();
	}

	@Override
	public void initViews() {
		super.initViews();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry extras; if getExtras returns null, this line throws a
		// NullPointerException.
		emailId = bundle.getString("emailId");
		emailStatus = bundle.getString("status");

		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);
		copyToUserLayout = (LinearLayout) findViewById(R.id.ll_copyToUser);
		isReadIcon = (ImageView) findViewById(R.id.imgv_isread);
		starIcon = (ImageView) findViewById(R.id.imgv_star);
		// Both status icons and the photo, file and data sections start hidden and are only shown
		// once content is available.
		isReadIcon.setVisibility(View.GONE);
		starIcon.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.txtv_title);
		userDetailLayout = (LinearLayout) findViewById(R.id.ll_userDetail);
		userView = (TextView) findViewById(R.id.txtv_user);
		sendUserView = (TextView) findViewById(R.id.txtv_sendUser);
		rcvUserView = (TextView) findViewById(R.id.txtv_rcvUser);
		copyToUserView = (TextView) findViewById(R.id.txtv_copyToUser);
		sendTimeView = (TextView) findViewById(R.id.txtv_sendTime);
		webView = (WebView) findViewById(R.id.wbv_contents);
		photoLayout = (LinearLayout) findViewById(R.id.ll_photo);
		fileLayout = (LinearLayout) findViewById(R.id.ll_file);
		photoGrid = (QCGridView) findViewById(R.id.grdv_photo);
		fileGrid = (QCGridView) findViewById(R.id.grdv_file);
		photoLayout.setVisibility(View.GONE);
		fileLayout.setVisibility(View.GONE);
		dataLayout = (LinearLayout) findViewById(R.id.ll_data);
		dataLayout.setVisibility(View.GONE);
		openUserView = (TextView) findViewById(R.id.txtv_openUser);
		openUserView.setOnTouchListener(openUserTouchListener);
		webView.setVerticalScrollbarOverlay(true);

		starButton = (ImageView) findViewById(R.id.imgv_xing);
		starButton.setOnClickListener(starClickListener);
		transmitButton = (ImageView) findViewById(R.id.imgv_transmit);
		transmitButton.setOnClickListener(transmitClickListener);
		deleteButton = (ImageView) findViewById(R.id.imgv_delete);
		deleteButton.setOnClickListener(deleteClickListener);
		moreButton = (ImageView) findViewById(R.id.imgv_more);
		moreButton.setOnClickListener(moreClickListener);
		// loadDetail runs last so every view field is assigned before a request can be queued.
		loadDetail();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because findViewById searches the inflated
		// content.
		setContentView(R.layout.emaildetail);
		initViews();
	}

		/**
		 * 按返回键处理
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean returnValue = false;

			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// The back key is consumed and routed through finishWithResult so the caller
				// always receives dealType and setReadResult.
				finishWithResult();
				returnValue = true;
				break;
			default:
				// Every other key keeps the default handling.
				returnValue = super.onKeyDown(keyCode, event);
			}

			return returnValue;
		}

}
