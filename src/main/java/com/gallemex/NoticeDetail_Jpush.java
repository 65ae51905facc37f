/*
 * Shows the detail screen for one bulletin, opened with a taskId and an optional "operate" extra
 * from a push message. onCreate builds the views in initViews and calls requestNoticeDetail, which
 * posts userId, taskId and token through requestQueue; the success and error listeners are
 * separate classes built with this activity. Attachments are split by file suffix: images and
 * videos feed the photo grid through mediaItems, while other and audio files become the
 * attachments array counted in attachmentLayout. Replies are mapped into row objects for
 * ReplyAdapter. Closing through finishWithResult hands sendState back to the caller with result
 * code 299.
 */
package com.gallemex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.PhotoVideoAdapter;
import com.adapter.ReplyAdapter;
import com.ralritor.flows.AttachmentListDialog;
import com.cydenix.ui.MainActivity;
import com.cydenix.ui.PositionMap;
import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.component.QCGridView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.JsonUtils;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are assigned in initViews, and the listeners and handlers below use them
 * directly, so initViews must run before any of them can fire.
 */
public class NoticeDetail_Jpush extends BaseActivity{
	int noDataState;
	/** 图片等多媒体gridview */
	private QCGridView photoGrid;
	/** 没有数据时的显示view */
	LinearLayout noDataLayout;
	TextView noDataText;
	/** 回复info、关联ck info */
	LinearLayout replyLayout, relatedLayout;
	/** 第二个和第三个Tab，用于加事件 */
	TextView tab2Text, tab3Text;
	/** 第二个和第三个Tab的最下边的线 */
	TextView tab2Line, tab3Line;
	/** 已读未读公告用的 */
	RelativeLayout readInfoLayout;
	/** Tab下边的粗线布局 */
	RelativeLayout middleLineLayout;
	/** 回复数量 */
	private TextView askNumsText;
	/** 位置信息布局 */
	private LinearLayout showPositionLayout;
	/** 底部发送布局 */
	LinearLayout bottomLayout;
	/** 左侧图标 */
	ImageView leftImage;
	/** 回复列表 */
	private ListView askListView;
	/** 位置信息 */
	private TextView showPositionText;
	/** 显示附件数量布局，没有附件时不显示 */
	private RelativeLayout attachmentLayout;
	/** 显示的附件数量 */
	private TextView attachmentCountText;
	/** 任务类型 */
	TextView typeText;
	/** 回复ListView的Adapter */
	private ReplyAdapter replyAdapter;
	/** 当前公告前状态显示text */
	TextView stateText;
	/** 公告的主题 */
	TextView titleText;
	/** 暂时没用 */
	TextView secondTitleText;
	/** 公告内容 */
	TextView contentsText;
	/** 将公告标为已读 */
	RelativeLayout setReadLayout;
	/** 点击回复进入回复页面 */
	RelativeLayout mainAskLayout;
	/** setReadLayout下的line */
	TextView setReadLine;
	private String operate;// 用于处理从推送消息点击将要执行的操作
	/** 任务id、指令号 */
	String taskId;
	/** 公告内容主scrollview */
	ScrollView mainScrollView;
	/** 暂时没用 */
	String bulletinId;
	/** 暂时没用 */
	String issuerName;

	/** 指令附件数组 */
	JSONArray attachments = null;
	/** 回复数组 */
	JSONArray replyArray = null;
	/** 发送状态，在onActivityResult中获取 */
	String sendState = "";
	/** 打开类型，非0时隐藏标为已读 */
	int openType = 0;
	/** 回复页码，发送成功后重置 */
	int replyPage = 0;
	/** 暂时没用 */
	String reserveStringThree = "";
	/** 暂时没用 */
	String reserveStringFour = "";
	/** 暂时没用 */
	String reserveStringFive = "";
	/** Tab切换标记 1:回复 */
	int tabIndex = 1;

	/** 其他、图片、语音、视频文件容器 */
	private JSONArray otherFiles = new JSONArray(), imageFiles = new JSONArray(), audioFiles = new JSONArray(),
			videoFiles = new JSONArray();
	/** gridview中显示的图片、视频数组 */
	JSONArray mediaItems = new JSONArray();
	/** 媒体文件标记 */
	boolean flagOne = false, flagTwo = false;

	@Override
	public void initViews() {
		super.initViews();
		// The launching intent must carry extras; taskId is sent as busBulletinId in both the
		// detail request and the mark-read request.
		Bundle dataBundle = getIntent().getExtras();
		// operate用于处理从Jpush推送消息点击后要执行的操作
		operate = dataBundle.getString("operate");
		taskId = dataBundle.getString("taskId");
		// The key is "OpenType" with a capital O; getInt returns 0 when it is absent, which keeps
		// the mark-read row visible.
		openType = dataBundle.getInt("OpenType");
		leftImage = (ImageView) findViewById(R.id.imgv_left);
		final ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);

		noDataLayout = (LinearLayout) findViewById(R.id.ll_nodatadetail);
		noDataLayout.setVisibility(View.GONE);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		photoGrid = (QCGridView) findViewById(R.id.grdv_photo);

		replyLayout = (LinearLayout) findViewById(R.id.ll_huifu);

		relatedLayout = (LinearLayout) findViewById(R.id.ll_guanlian);
		relatedLayout.setVisibility(View.GONE);

		tab2Text = (TextView) findViewById(R.id.txtv_tab2);
		tab3Text = (TextView) findViewById(R.id.txtv_tab3);
		tab2Line = (TextView) findViewById(R.id.txtv_tab2line);
		tab3Line = (TextView) findViewById(R.id.txtv_tab3line);
		tab2Text.setOnClickListener(tab2ClickListener);
		tab3Text.setOnClickListener(tab3ClickListener);

		readInfoLayout = (RelativeLayout) findViewById(R.id.rll_readinfo);
		// The read-info layout shares the reply-tab listener, so tapping it switches back to the
		// reply tab, which hides this layout again.
		readInfoLayout.setOnClickListener(tab2ClickListener);

		middleLineLayout = (RelativeLayout) findViewById(R.id.rll_middleline);

		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		bottomLayout.setVisibility(View.GONE);
		showPositionText = (TextView) findViewById(R.id.txtv_showpostion);
		showPositionLayout = (LinearLayout) findViewById(R.id.ll_layout_showposition);
		showPositionLayout.setVisibility(View.GONE);
		showPositionLayout.setOnClickListener(showPositionClickListener);

		askListView = (ListView) findViewById(R.id.list_askinfo);

		attachmentLayout = (RelativeLayout) findViewById(R.id.rltv_fujian);
		attachmentLayout.setOnClickListener(attachmentClickListener);
		attachmentLayout.setVisibility(View.GONE);

		attachmentCountText = (TextView) findViewById(R.id.txtv_fujiannums);

		mainAskLayout = (RelativeLayout) findViewById(R.id.rll_mainaskinfo);
		mainAskLayout.setOnClickListener(mainAskClickListener);

		setReadLayout = (RelativeLayout) findViewById(R.id.rll_setread);
		setReadLayout.setOnClickListener(setReadClickListener);

		setReadLine = (TextView) findViewById(R.id.txtv_setreadline);
		// Any nonzero openType hides both the mark-read row and its divider line.
		if (openType != 0) {
			setReadLine.setVisibility(View.GONE);
			setReadLayout.setVisibility(View.GONE);
		}

		askNumsText = (TextView) findViewById(R.id.txtv_asknums);
		askNumsText.setVisibility(View.GONE);

		stateText = (TextView) findViewById(R.id.txtv_state);
		titleText = (TextView) findViewById(R.id.txtv_title);
		secondTitleText = (TextView) findViewById(R.id.txtv_secondtitle);
		contentsText = (TextView) findViewById(R.id.txtv_contents);
		typeText = (TextView) findViewById(R.id.txtv_type);
		mainScrollView = (ScrollView) findViewById(R.id.sclv_main);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticedetail);
		initViews();
		requestNoticeDetail();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
		// startActivityForResult回调方法，调取主任务内容时需要
		switch (requestCode) {
			// Request codes 299 and 300 react the same way: when the child returns SendState
			// "sendOK", replyPage goes back to 0 and the detail reloads, which rebuilds the reply
			// list. Only case 299 stores the value in sendState, which finishWithResult later
			// returns.
			case 299:
				Bundle textBundle = data.getExtras();
				sendState = textBundle.getString("SendState");
				if (sendState.equals("sendOK")) {
					// 发送消息后，重新加载当前任务详情
					replyPage = 0;
					requestNoticeDetail();
				}
				break;
			case 300:
				Bundle bundle = data.getExtras();
				String resultState = bundle.getString("SendState");
				if (resultState.equals("sendOK")) {
					// 发送消息后，重新加载当前任务详情
					replyPage = 0;
					requestNoticeDetail();
				}
				break;
			default:
				break;
		}
	}

	/** 请求公告内容 */
	private void requestNoticeDetail() {
		// The request is built and queued only when checkNetwork() returns false; otherwise this
		// method changes nothing.
		if (!DefaultApplication.checkNetwork()) {
			mainScrollView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			if (tabIndex == 1) {
				replyLayout.setVisibility(View.VISIBLE);
			}
			// showMediaGrid appends to mediaItems, so it is cleared before each load to keep a
			// reload from repeating grid items.
			mediaItems = new JSONArray();

			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("busBulletinId", taskId);
			params.put("token", token);

			// 请求公告详情
			showLoading(getResources().getString(R.string.loading_info), true);
			// The form POST goes to bulletinDetailsUrl; noticeSuccessListener or
			// noticeErrorListener receives the outcome, using the shared retry policy.
			FormPostRequest noticeRequest = new FormPostRequest(ApiUrls.bulletinDetailsUrl, noticeSuccessListener,
					noticeErrorListener, params);
			noticeRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(noticeRequest);
		}
	}

	/** 加载数据时显示loading布局，并设置显示文本 */
	public void showLoading(String loadText) {
		// Loading reuses the no-data layout: it is made visible and its text is replaced with
		// loadText.
		noDataLayout.setVisibility(View.VISIBLE);
		noDataText.setText(loadText);
	}

	/**
	 * 分离附件数组中的JSONObject，根据后缀分别存到otherFiles/imageFiles/audioFiles/videoFiles数组中<br>
	 * 调用showAttachmentCount()和showMediaGrid()方法
	 * @param taskFiles 附件数组
	 */
	void parseAttachments(JSONArray taskFiles) {
		// 分离附件数组中的JSONObject，根据后缀分别存到otherFiles或imageFiles或audioFiles或videoFiles数组中
		otherFiles = new JSONArray();
		// All four buckets are recreated, so each call reflects only the array passed in and never
		// earlier loads.
		imageFiles = new JSONArray();
		audioFiles = new JSONArray();
		videoFiles = new JSONArray();
		for (int i = 0; i < taskFiles.length(); i++) {
			JSONObject fileObject = new JSONObject();
			try {
				JSONObject jsonObject = taskFiles.getJSONObject(i);
				// A missing attId, name, path or smallPicPath throws JSONException, and that entry
				// is skipped while the loop continues.
				String fileAttId = jsonObject.getString("attId");
				String fileName = jsonObject.getString("name");
				String filePath = jsonObject.getString("path");
				int dotIndex = fileName.lastIndexOf(".");
				// The suffix keeps the dot and is lowercased: "clip.MOV" gives ".mov", "a.tar.gz"
				// gives ".gz", and a name with no dot gives "".
				String suffix = dotIndex >= 0 ? fileName.substring(dotIndex).toLowerCase() : "";

				fileObject.put("attId", fileAttId);
				fileObject.put("name", fileName);
				fileObject.put("path", filePath);
				fileObject.put("endFileFlag", suffix);
				// fileFrom 0 marks a file of the bulletin itself; files taken from replies in
				// ReplyHandler use 1.
				fileObject.put("fileFrom", 0);
				fileObject.put("smallPicPath", jsonObject.getString("smallPicPath"));

				// An entry with an empty name lands in no bucket, so it is neither counted nor
				// shown.
				if (!fileName.equals("")) {
					// Checks run in order audio, video, image, then other, by substring of the
					// suffix: ".mp4" is video, ".jpeg" matches "jpeg" because it does not contain
					// "jpg", and ".gz" falls through to otherFiles.
					if (suffix.contains("mp3") || suffix.contains("aac")
							|| suffix.contains("amr")) {
						audioFiles.put(fileObject);
					} else if (suffix.contains("mp4") || suffix.contains("mov")) {
						videoFiles.put(fileObject);
					} else if (suffix.contains("jpg") || suffix.contains("png") || suffix.contains("jpeg")
							|| suffix.contains("bmp")) {
						imageFiles.put(fileObject);
					} else {
						otherFiles.put(fileObject);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Only other and audio files count as attachments; images and videos are left out here
		// because showMediaGrid shows them.
		attachments = JsonUtils.mergeArrays(otherFiles, audioFiles);
		// 显示附件数量布局
		showAttachmentCount();

		showMediaGrid();
	}

	/**
	 * 显示回复列表信息
	 * @param replyContainer 根据返回值拼装好的回复列表内容，包含用于再回复需要的数据
	 */
	void showReplies(JSONArray replyContainer) {
		Log.d("回复内容", replyContainer.toString());
		// readyData holds one display row per reply that parsed without error.
		JSONArray readyData = new JSONArray();
		int replyLength = replyContainer.length();
		for (int i = 0; i < replyLength; i++) {
			JSONObject myjob = new JSONObject();
			try {
				JSONObject jsonObject = replyContainer.getJSONObject(i);
				myjob.put("personname", jsonObject.getString("sendUserName"));// 发送人名字
				// An empty acceptUserName gives "", otherwise the name is wrapped as "@" + name +
				// ":", so "X" becomes "@X:".
				myjob.put("listaskname", jsonObject.getString("acceptUserName").isEmpty() ? "" : "@" + jsonObject.getString("acceptUserName") + ":");// 被回复人
				myjob.put("listaskcontents", jsonObject.getString("content"));// 发送内容
				myjob.put("listrecvtime", jsonObject.getString("sendTime"));// 回复时间
				myjob.put("listcomefrom", "" + jsonObject.getString("comeFrom"));// 来源
				myjob.put("headurl", jsonObject.getString("sendUserPic"));// 发送人头像URL
				JSONArray files = new JSONArray();
				myjob.put("files", files);

				// 为编辑时准备的参数
				myjob.put("re_sendUserId", jsonObject.getString("sendUserId"));
				myjob.put("re_sendToReplyId", jsonObject.getString("subjectId"));
				// newacceptUserId reuses sendUserId, so replying to a row targets that row's
				// sender.
				myjob.put("newacceptUserId", jsonObject.getString("sendUserId"));
				myjob.put("re_parentReplyId", jsonObject.getString("parentId"));
				myjob.put("id", jsonObject.getString("id"));

				// 用于view中显示回复地址
				myjob.put("longitude", "");
				myjob.put("latitude", "");
				myjob.put("position", "");
				readyData.put(myjob);
			} catch (JSONException e) {
				Log.d("公告设置回复出错", e.getMessage());
				e.printStackTrace();
			}
		}

		// The count uses parsed rows but visibility uses the raw length: three replies with one
		// malformed show "2". With zero replies the text is "0" but stays hidden from initViews.
		askNumsText.setText(readyData.length() + "");
		if (replyLength > 0) {
			askNumsText.setVisibility(View.VISIBLE);
		}

		// 页面需要展示的回复，包含为编辑时需要的数据
		replyAdapter = new ReplyAdapter(this, readyData, replyHandler, taskId, replyArray, 0);
		askListView.setAdapter(replyAdapter);
	}

	/**
	 * 显示附件数量
	 */
	private void showAttachmentCount() {
		// 没有附件时不显示，有附件时才显示
		if (attachments != null && attachments.length() > 0) {
			attachmentLayout.setVisibility(View.VISIBLE);
			// Two or more attachments show a count such as "附件：3个"; exactly one shows its file
			// name instead.
			if (attachments.length() > 1) {
				attachmentCountText.setText("附件：" + String.valueOf(attachments.length()) + "个");
			} else {
				try {
					JSONObject finalObject = attachments.getJSONObject(0);
					attachmentCountText.setText("附件：" + finalObject.getString("name"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 图片、视频附件显示在一个gridview中
	 */
	private void showMediaGrid() {
		// The grid is built only when at least one image or video exists.
		if ((videoFiles != null && videoFiles.length() > 0) || (imageFiles != null && imageFiles.length() > 0)) {
			// 拼装显示数据
			try {
				// 取图片文件
				for (int i = 0; i < imageFiles.length(); i++) {
					JSONObject mediaObject = new JSONObject();
					JSONObject myObject = imageFiles.getJSONObject(i);
					mediaObject.put("filepath", myObject.getString("path"));
					mediaObject.put("filename", myObject.getString("name"));
					mediaObject.put("slt_url", myObject.getString("smallPicPath"));
					// filetype 0 marks an image and 1 a video; images are added first, so with 2
					// images and 1 video the video sits at grid position 2.
					mediaObject.put("filetype", 0);
					mediaItems.put(mediaObject);
				}
				// 取视频文件
				for (int i = 0; i < videoFiles.length(); i++) {
					JSONObject mediaObject = new JSONObject();
					JSONObject myObject = videoFiles.getJSONObject(i);
					mediaObject.put("filepath", myObject.getString("path"));
					mediaObject.put("filename", myObject.getString("name"));
					mediaObject.put("slt_url", myObject.getString("smallPicPath"));
					mediaObject.put("filetype", 1);
					mediaItems.put(mediaObject);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PhotoVideoAdapter photoVideoAdapter = new PhotoVideoAdapter(this, mediaItems, mediaHandler);
			photoGrid.setAdapter(photoVideoAdapter);
		}
	}

	/**
	 * 将公告标记为已读
	 */
	final void reloadDetail() {
		// Marking as read posts the same userId, busBulletinId and token to changeViewStatusUrl,
		// with the same checkNetwork() condition as the detail request.
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("busBulletinId", taskId);
			params.put("token", token);
			// 将当前公告标记为已读
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest reloadRequest = new FormPostRequest(ApiUrls.changeViewStatusUrl, reloadSuccessListener,
					reloadErrorListener, params);
			reloadRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(reloadRequest);
		}
	}

	////////////////////////////////////// button、imagebutton click响应

	/*
	 * 文件或图片点击事件
	 */
	private View.OnClickListener attachmentClickListener = new NoticeDetailAttachmentClickListener(this);

	/**
	 * 位置信息点击事件
	 */
	private View.OnClickListener showPositionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// For a push-opened screen ("jump"), the layout is switched to taskdetail, views are
			// bound again and the detail is reloaded before the click is handled.
			if (null != operate && "jump".equals(operate)) {
				setContentView(R.layout.taskdetail);
				initViews();

				requestNoticeDetail();
			}
			String posxStr = showPositionText.getText().toString();
			// The tag must hold "longitude;latitude": "116.3;39.9" gives posx "116.3" and posy
			// "39.9". A tag without ';' makes posArray[1] throw.
			String posxposy = showPositionText.getTag().toString();
			String[] posArray = posxposy.split(";");
			String posx = posArray[0];
			String posy = posArray[1];

			Bundle positionBundle = new Bundle();

			positionBundle.putString("position", posxStr);
			positionBundle.putString("longitude", posx);
			positionBundle.putString("latitude", posy);

			Intent positionIntent = new Intent(NoticeDetail_Jpush.this, PositionMap.class);
			positionIntent.putExtras(positionBundle);
			startActivity(positionIntent);
		}
	};

	/**
	 * 点击setReadLayout将公告标为已读
	 */
	private View.OnClickListener setReadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Same "jump" rebuild as the position click, done before the mark-read request.
			if (null != operate && "jump".equals(operate)) {
				setContentView(R.layout.taskdetail);
				initViews();

				requestNoticeDetail();
			}

			// 标记为已读
			reloadDetail();
		}
	};

	/**
	 * 点击mainAskLayout回复主公告
	 */
	private View.OnClickListener mainAskClickListener = new ReplyClickListener(this);

	/**
	 * 回复列表中的点击处理
	 */
	@SuppressLint("HandlerLeak")
	class ReplyHandler extends Handler {

		/**
		 * msg.what is the reply's index in replyArray and msg.arg1 selects the action; the reply
		 * at that index must have a reply_files array.
		 */
		@Override
		public void handleMessage(Message msg) {
			// 音频文件数组
			JSONArray audioFilesArray = new JSONArray();
			// 用来装一条回复中的所有文件
			JSONArray currentFilesArray = new JSONArray();
			int position = msg.what;
			if (userCode.equals(replyArray.optJSONObject(position).optString("acceptUserAccount"))) {// 事件接收人ID
				bottomLayout.setVisibility(View.GONE);
				relatedLayout.setVisibility(View.GONE);
			} else {
				bottomLayout.setVisibility(View.GONE);
				relatedLayout.setVisibility(View.GONE);
			}

			// A reply without files shows a toast but still reaches the switch, so arg1 0 then
			// opens an empty dialog.
			int fileCount = replyArray.optJSONObject(position).optJSONArray("reply_files").length();
			if (0 >= fileCount)
				Toast.makeText(NoticeDetail_Jpush.this, "这条消息中没有音频文件", Toast.LENGTH_SHORT).show();

			// 得到音频文件
			for (int j = 0; j < replyArray.optJSONObject(position).optJSONArray("reply_files").length(); j++) {
				JSONObject mediaObject = replyArray.optJSONObject(position).optJSONArray("reply_files").optJSONObject(j);
				try {
					JSONObject jsonObject = new JSONObject();
					String fileName = mediaObject.getString("obj_name");
					String path = mediaObject.getString("obj_path");
					String rootURL = DefaultApplication.APP_USER_NAME;
					// Paths that do not start with "http" are taken as relative. They become
					// the server root + "/" + APP_USER_NAME + path, so "/f/a.amr" is appended after the
					// user segment.
					String myPath = path.startsWith("http") ? path : (ApiUrls.getHost() + "/" + rootURL + path);

					jsonObject.put("attId", "");
					jsonObject.put("name", fileName);
					jsonObject.put("path", myPath);
					jsonObject.put("fileSize", "");
					jsonObject.put("sendtime", "");
					jsonObject.put("endFileFlag", mediaObject.optString("fileFlag"));
					jsonObject.put("fileFrom", 1); // 回复
					jsonObject.put("smallPicPath", myPath);

					currentFilesArray.put(jsonObject);
					// A file counts as audio only when fileFlag is 1 and its name ends in mp3, aac
					// or amr.
					if (1 == mediaObject.optInt("fileFlag")
							&& (fileName.endsWith("mp3") || fileName.endsWith("aac") || fileName.endsWith("amr")))
						audioFilesArray.put(jsonObject);// 语音文件
				} catch (JSONException e) {
					Log.d("复制文件失败", e.getMessage());
					e.printStackTrace();
				}
			}

			// Only arg1 0 acts, opening AttachmentListDialog with this reply's files and
			// replyHandler; 1 and 2 do nothing.
			switch (msg.arg1) {
				case 0:// 跳转到任务文件activity
					new AttachmentListDialog(NoticeDetail_Jpush.this, currentFilesArray, replyHandler).show();
					break;
				case 1:// 地图信息
					break;
				case 2:// 音频回复内容
					break;
				default:
					break;
			}
		}
	}

	/** 回复列表和附件列表的Handler: opens the file in the message */
	Handler replyHandler = new NoticeDetailFileHandler(this);

	/**
	 * 回复Tab，添加点击事件
	 */
	private class NoticeFirstTabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Same "jump" rebuild as the other click handlers before the tab switches.
			if (null != operate && "jump".equals(operate)) {
				setContentView(R.layout.taskdetail);
				initViews();

				requestNoticeDetail();
			}

			// 0xff3299cc is the ARGB color of the selected tab and 0xff000000 plain black for the
			// other.
			tab2Text.setTextColor(0xff3299cc);
			tab3Text.setTextColor(0xff000000);
			tab2Line.setVisibility(View.VISIBLE);
			tab3Line.setVisibility(View.GONE);
			replyLayout.setVisibility(View.VISIBLE);
			relatedLayout.setVisibility(View.GONE);
			readInfoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 已读未读，添加点击事件
	 */
	private class NoticeSecondTabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (null != operate && "jump".equals(operate)) {
				setContentView(R.layout.taskdetail);
				initViews();

				requestNoticeDetail();
			}
			// Selects the read/unread tab: its underline and read-info layout show, and the reply
			// and related layouts are hidden.
			tab3Text.setTextColor(0xff3299cc);
			tab2Text.setTextColor(0xff000000);
			tab2Line.setVisibility(View.GONE);
			tab3Line.setVisibility(View.VISIBLE);
			replyLayout.setVisibility(View.GONE);
			relatedLayout.setVisibility(View.GONE);
			readInfoLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * tab2 shows replies and tab3 shows read/unread information; these fields are set when the
	 * activity object is built, before initViews attaches them.
	 */
	private View.OnClickListener tab2ClickListener = new NoticeFirstTabClickListener();

	private View.OnClickListener tab3ClickListener = new NoticeSecondTabClickListener();

	/**
	 * 图片、视频点击监听
	 */
	private android.os.Handler mediaHandler = new NoticeDetailDownloadHandler(this);

	/** 点击返回图标事件 */
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A push-opened screen goes to MainActivity through the application context and
			// finishes without setting a result.
			if (null != operate && "jump".equals(operate)) {
				Intent intent = new Intent(DefaultApplication.context, MainActivity.class);
				startActivity(intent);
				finish();
			} else {
				// openType 3 also sends the "intent.action.refresh" broadcast before finishing.
				if (openType == 3) {
					Intent i = new Intent();
					i.setAction("intent.action.refresh");
					sendBroadcast(i);
				}
				finishWithResult();// 已读、未读公告刷新父页面
			}
		}
	};

	/**
	 * 返回刷新父页面
	 */
	final void finishWithResult() {
		// The launching intent is reused as the result; SendState is "" unless a child screen
		// returned a value in case 299, and the result code is always 299.
		Intent i = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		i.putExtras(bundle);
		setResult(299, i);
		finish();
	}

	/** 返回键被点击响应 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always finishes with a result, without the "jump" check the back button
		// makes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 返回的公告内容监听 */
	private Response.Listener noticeSuccessListener = new NoticeDetailResponseListener(this);

	/**
	 * Detail request failures go to NoticeDetailErrorListener, built with this activity.
	 */
	private Response.ErrorListener noticeErrorListener = new NoticeDetailErrorListener(this);

	/** 标记已读返回监听 */
	private Response.Listener reloadSuccessListener = new NoticeMarkReadResponseListener(this);

	/**
	 * Mark-read failures go to NoticeMarkReadErrorListener, built with this activity.
	 */
	private Response.ErrorListener reloadErrorListener = new NoticeMarkReadErrorListener(this);

}
