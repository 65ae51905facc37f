/*
 * Shows the detail screen for one bulletin. onCreate inflates the layout, initViews binds the
 * widgets and reads the operate, taskId and OpenType extras, and then loadNoticeDetail posts the
 * bulletin id with the user's credentials through the shared Volley request queue. Responses go to
 * listener and handler classes built with this activity, which can call the package-visible
 * methods here such as parseAttachments, bindReplies and bindReadDetailList. parseAttachments
 * sorts files by extension: other and audio files feed the attachment row, while images and videos
 * feed the photo grid. The back key calls finishWithResult, which returns the latest send state
 * with result code 299.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.adapter.DeptReadAdapter;
import com.adapter.PhotoVideoAdapter;
import com.adapter.ReplyAdapter;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.component.QCGridView;
import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.JsonUtils;
import com.ralritor.net.ApiUrls;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeDetail extends BaseActivity {
	boolean flagOne;
	boolean flagThree;
	boolean flagTwo;
	int noDataFlag;

	String operateType;
	String taskId;
	RelativeLayout readInfoLineLayout;
	TextView readInfoLineText;
	LinearLayout noDataLayout;
	/**
	 * Other and audio attachments merged by parseAttachments; it stays null until a response is
	 * parsed, which updateAttachmentSummary checks before counting.
	 */
	JSONArray attachments = null;
	TextView typeText;
	String extraStringOne;
	ScrollView mainScrollView;
	String extraStringTwo;
	TextView readInfoText;
	TextView tab2Text;
	TextView tab3Text;
	RelativeLayout askInfoLayout;
	RelativeLayout middleLineLayout;
	TextView tab2LineText;
	TextView tab3LineText;
	LinearLayout bottomLayout;
	TextView stateText;
	TextView titleText;
	TextView secondTitleText;
	TextView contentsText;
	private QCGridView photoGrid;
	QCListView askInfoList;
	QCListView readDetailList;
	LinearLayout connectLayout;
	/**
	 * Passed unchanged to every ReplyAdapter that bindReplies builds; this class never assigns it,
	 * so it is null unless another class in the package sets it.
	 */
	JSONArray replyArray = null;
	/**
	 * Filled from the SendState extra in onActivityResult for request code 299 and handed back to
	 * the caller by finishWithResult; it stays empty until such a result arrives.
	 */
	String sendState = "";
	int openType = 0;
	int pageIndex = 0;
	String extraStringThree = "";
	String extraStringFour = "";
	String extraStringFive = "";
	/**
	 * Read by loadNoticeDetail, which makes the reply list visible before loading only while this
	 * equals 1.
	 */
	int viewMode = 1;
	/** 显示位置对应的TextView */
	private TextView showPositionText;
	/** 位置信息显示区域 */
	private LinearLayout positionLayout;
	private TextView askNumsText;
	private RelativeLayout attachmentLayout;
	private TextView attachmentNumsText;
	/** 其他附件文件 */
	private JSONArray otherFiles = new JSONArray();
	/** 图片文件 */
	private JSONArray imageFiles = new JSONArray();
	/** 音频文件 */
	private JSONArray audioFiles = new JSONArray();
	/** 视频文件 */
	private JSONArray videoFiles = new JSONArray();
	/** 图片显示列表 */
	JSONArray photoItems = new JSONArray();
	boolean firstFlag = false;
	boolean secondFlag = false;
	boolean thirdFlag = false;
	private ReplyAdapter askAdapter;
	RelativeLayout setReadLayout;
	RelativeLayout mainAskInfoLayout;
	TextView setReadLineText;
	ImageView leftImage;

	/**
	 * One listener serves both the second tab text and the ask-info row; initViews attaches it to
	 * both.
	 */
	private OnClickListener askTabClickListener = new NoticeDetailTabClickListener(this);

	private OnClickListener readInfoClickListener = new ReadTabClickListener(this);

	private OnClickListener tab3ClickListener = new UnreadTabClickListener(this);

	private Listener noticeLoadListener = new DetailLoadListener(this);
	private ErrorListener noticeErrorListener = new DetailErrorListener(this);
	/**
	 * Given to DeptReadAdapter in bindReadDetailList.
	 */
	private android.os.Handler replyHandler = new UserListHandler(this);
	// 回复子项操作
	Handler replyItemHandler = new ReplyItemHandler(this);
	/**
	 * Given to the PhotoVideoAdapter built in bindPhotoGrid.
	 */
	private Handler photoHandler = new DownloadHandler(this);
	private OnClickListener attachmentClickListener = new AttachmentClickListener2(this);
	private OnClickListener positionClickListener = new PositionClickListener(this);
	/** 设为已读 */
	private OnClickListener setReadClickListener = new ActionClickListener(this);

	/**
	 * 加载公告内容
	 * */
	private void loadNoticeDetail() {
		// The request is sent only when DefaultApplication.checkNetwork() returns false; otherwise
		// the method does nothing and the screen keeps its current state.
		if (!DefaultApplication.checkNetwork()) {
			// Both the detail body and the empty view are hidden while the request is in flight.
			mainScrollView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			if (viewMode == 1) {
				askInfoList.setVisibility(View.VISIBLE);
			}
			// bindPhotoGrid appends to photoItems rather than replacing it, so the array must be
			// emptied here before each request or a reload would show every photo twice.
			photoItems = new JSONArray();
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("busBulletinId", taskId);
			params.put("token", token);
			this.showLoading(this.getResources().getString(R.string.loading_info), true);
			// noticeLoadListener and noticeErrorListener receive the outcome; requests in this
			// class all use DefaultApplication.retryPolicy.
			FormPostRequest jsonRequest = new FormPostRequest(ApiUrls.bulletinDetailsUrl, noticeLoadListener, noticeErrorListener, params);
			jsonRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(jsonRequest);
		}
	}

	/**
	 * 设置阅读反馈列表
	 * */
	void bindReadDetailList(JSONArray details) {
		// A new adapter is set on each call, so the list shows only the latest details, and
		// replyHandler goes to the adapter for its item events.
		DeptReadAdapter readAdapter = new DeptReadAdapter(this, details, replyHandler);
		readDetailList.setAdapter(readAdapter);

	}

	/**
	 * 解析返回的附件列表
	 * 
	 */
	void parseAttachments(JSONArray array) {
		// Fresh arrays on every call, so a reload does not keep files from an earlier response.
		otherFiles = new JSONArray();
		imageFiles = new JSONArray();
		audioFiles = new JSONArray();
		videoFiles = new JSONArray();
		// A JSONException on one entry, for example a missing smallPicPath key, skips only that
		// entry and the loop goes on.
		for (int i = 0; i < array.length(); i++) {
			JSONObject temp = new JSONObject();
			try {
				JSONObject json = array.getJSONObject(i);
				String attId = json.getString("attId");
				String name = json.getString("name");
				String path = json.getString("path");
				// Takes the extension including the dot and lowercases it, so the checks below
				// match either case. A name without a dot yields an empty extension.
				int dotIndex = name.lastIndexOf(".");
				String endFileFlag = dotIndex >= 0 ? name.substring(dotIndex).toLowerCase() : "";
				temp.put("attId", attId);
				temp.put("name", name);
				temp.put("path", path);
				temp.put("endFileFlag", endFileFlag);
				temp.put("fileFrom", 0);
				temp.put("smallPicPath", json.getString("smallPicPath"));
				// The check runs after temp is filled, but an entry with an empty name is still
				// left out of all four lists.
				if (name.equals("")) {
					continue;
				}
				// Matching uses contains on the lowercased extension, so ".mp3" and ".MP3" both go
				// to audioFiles, while ".pdf" or a name with no dot falls through to otherFiles.
				if (endFileFlag.contains("mp3") || endFileFlag.contains("aac") || endFileFlag.contains("amr")) {
					audioFiles.put(temp);
				} else if (endFileFlag.contains("mp4") || endFileFlag.contains("mov")) {
					videoFiles.put(temp);
				} else if (endFileFlag.contains("jpg") || endFileFlag.contains("png") || endFileFlag.contains("jpeg") || endFileFlag.contains("bmp")) {
					imageFiles.put(temp);
				} else {
					otherFiles.put(temp);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Only other and audio files count as attachments. For example, a notice with two jpg
		// files and one pdf gives an attachments array of length 1, so the row shows the pdf's
		// name and the two images go to the grid.
		attachments = JsonUtils.mergeArrays(otherFiles, audioFiles);
		updateAttachmentSummary();
		bindPhotoGrid();
	}

	/** 绑定回复数据 */
	void bindReplies(JSONArray datas) {
		// Each server reply below is copied into the key names handed to ReplyAdapter; files is
		// always an empty array and the three position fields are always empty strings.
		Log.d("回复内容", datas.toString());
		JSONArray parseArray = new JSONArray();
		int length = datas.length();
		for (int i = 0; i < length; i++) {
			JSONObject json = new JSONObject();
			try {
				JSONObject temp = datas.getJSONObject(i);
				json.put("personname", temp.getString("sendUserName"));
				// With no acceptUserName the content gets no prefix; otherwise the name is
				// wrapped, so an acceptUserName of abc becomes "@abc:".
				if (TextUtils.isEmpty(temp.getString("acceptUserName"))) {
					json.put("listaskname", "");
				} else {
					json.put("listaskname", "@" + temp.getString("acceptUserName") + ":");
				}
				json.put("listaskcontents", temp.getString("content"));
				json.put("listrecvtime", temp.getString("sendTime"));
				json.put("listcomefrom", "" + temp.getString("comeFrom"));
				json.put("headurl", temp.getString("sendUserPic"));
				json.put("files", new JSONArray());
				json.put("re_sendUserId", temp.getString("sendUserId")); // 回复人ID
				json.put("re_sendToReplyId", temp.getString("subjectId")); // 回复项目id
				// newacceptUserId is filled from sendUserId, the same value stored as
				// re_sendUserId.
				json.put("newacceptUserId", temp.getString("sendUserId")); // 被回复Id--人
				json.put("re_parentReplyId", temp.getString("parentId")); // 回复父ID
				json.put("id", temp.getString("id")); // 主键
				json.put("longitude", "");
				json.put("latitude", "");
				json.put("position", "");
				parseArray.put(json);
			} catch (JSONException e) {
				Log.d("公告设置回复出错", e.getMessage());
				e.printStackTrace();
			}
		}

		// The badge shows the parsed count. For example, five replies with one missing sendTime
		// show 4. It is made visible only when the raw length is above zero; with zero it keeps
		// its visibility, which initViews sets to GONE.
		askNumsText.setText(parseArray.length() + "");
		if (length > 0)
			askNumsText.setVisibility(View.VISIBLE);
		// A new adapter with taskId and replyArray replaces the previous one on each call.
		askAdapter = new ReplyAdapter(this, parseArray, replyItemHandler, taskId, replyArray, 0);
		askInfoList.setAdapter(askAdapter);
	}

	/** 更新附件按钮显示 */
	private void updateAttachmentSummary() {
		// With no attachments nothing changes, so the row stays hidden as initViews left it.
		if (attachments != null && attachments.length() > 0) {
			attachmentLayout.setVisibility(View.VISIBLE);
			// Two or more attachments show a count, so 3 gives "附件：3个"; exactly one shows that
			// file's name instead.
			if (attachments.length() > 1) {
				attachmentNumsText.setText("附件：" + String.valueOf(attachments.length()) + "个");
			} else {
				try {
					JSONObject temp = attachments.getJSONObject(0);
					attachmentNumsText.setText("附件：" + temp.getString("name"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** 绑定图片 */
	private void bindPhotoGrid() {
		// The grid adapter is set only when there is at least one image or video. Images are
		// appended before videos, with filetype 0 for an image and 1 for a video.
		if ((videoFiles != null && videoFiles.length() > 0) || (imageFiles != null && imageFiles.length() > 0)) {
			try {
				for (int i = 0; i < imageFiles.length(); i++) {
					JSONObject photo = new JSONObject();
					JSONObject file = imageFiles.getJSONObject(i);
					photo.put("filepath", file.getString("path"));
					photo.put("filename", file.getString("name"));
					photo.put("slt_url", file.getString("smallPicPath"));
					photo.put("filetype", 0);
					photoItems.put(photo);
				}

				for (int i = 0; i < videoFiles.length(); i++) {
					JSONObject photo = new JSONObject();
					JSONObject file = videoFiles.getJSONObject(i);
					photo.put("filepath", file.getString("path"));
					photo.put("filename", file.getString("name"));
					photo.put("slt_url", file.getString("smallPicPath"));
					photo.put("filetype", 1);
					photoItems.put(photo);
				}
			} catch (JSONException e) {
				// A failure stops the copying, but the adapter is still set with the items added
				// so far.
				e.printStackTrace();
			}
			PhotoVideoAdapter photoAdapter = new PhotoVideoAdapter(this, photoItems, photoHandler);
			photoGrid.setAdapter(photoAdapter);
		}
	}

	/**
	 * 设置阅读状态
	 * */
	final void loadNoticeStatus() {
		// This uses the same network gate as loadNoticeDetail: the request goes out only when
		// checkNetwork() returns false.
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("busBulletinId", taskId);
			params.put("token", token);
			this.showLoading(this.getResources().getString(R.string.loading_info), true);
			// Posts the same three parameters as loadNoticeDetail to the view-status endpoint,
			// with the listeners declared just below.
			FormPostRequest jsonRequest = new FormPostRequest(ApiUrls.changeViewStatusUrl, statusLoadListener, statusErrorListener, params);
			jsonRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(jsonRequest);
		}
	}

	/**
	 * Field initializers run at construction whatever their place in the source, so these exist
	 * before any request can use them.
	 */
	private Listener statusLoadListener = new MarkReadListener(this);
	private ErrorListener statusErrorListener = new MarkReadErrorListener(this);
	private OnClickListener mainAskClickListener = new ReplyClickListener(this);

	private OnClickListener backClickListener = new ReloadClickListener2(this);

	/**
	 * 返回上一界面并回传发送状态
	 * */
	final void finishWithResult() {
		// Reuses the launching intent, adds the SendState string and returns result code 299
		// before closing.
		Intent intent = this.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		this.setResult(299, intent);
		finish();
	}

	@Override
	public void initViews() {
		super.initViews();
		// The launching intent must carry extras with a non-null operate string, because it is
		// dereferenced below. OpenType reads as 0 when it is absent.
		Bundle extras = this.getIntent().getExtras();
		operateType = extras.getString("operate");
		taskId = extras.getString("taskId");
		openType = extras.getInt("OpenType");
		Log.d("operate", operateType);
		leftImage = (ImageView) findViewById(R.id.imgv_left);
		ImageButton backImage = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backImage.setOnClickListener(backClickListener);

		readInfoLineText = (TextView) findViewById(R.id.txtv_readinfoline);
		noDataLayout = (LinearLayout) findViewById(R.id.ll_nodatadetail);
		noDataLayout.setVisibility(View.GONE);
		readInfoLineLayout = (RelativeLayout) findViewById(R.id.rll_readinfoline);
		readInfoText = (TextView) findViewById(R.id.txtv_readinfo);
		readInfoText.setOnClickListener(readInfoClickListener);
		readDetailList = (QCListView) findViewById(R.id.listv_readdetail);
		photoGrid = (QCGridView) findViewById(R.id.grdv_photo);
		connectLayout = (LinearLayout) findViewById(R.id.ll_connect);
		connectLayout.setVisibility(View.GONE);
		tab2Text = (TextView) findViewById(R.id.txtv_tab2);
		tab3Text = (TextView) findViewById(R.id.txtv_tab3);
		tab2LineText = (TextView) findViewById(R.id.txtv_tab2line);
		tab3LineText = (TextView) findViewById(R.id.txtv_tab3line);
		tab2Text.setOnClickListener(askTabClickListener);
		tab3Text.setOnClickListener(tab3ClickListener);
		askInfoLayout = (RelativeLayout) findViewById(R.id.rll_askinfo);
		askInfoLayout.setOnClickListener(askTabClickListener);
		middleLineLayout = (RelativeLayout) findViewById(R.id.rll_middleline);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		bottomLayout.setVisibility(View.GONE);
		showPositionText = (TextView) findViewById(R.id.txtv_showpostion);
		positionLayout = (LinearLayout) findViewById(R.id.ll_layout_showpostion);
		positionLayout.setVisibility(View.GONE);
		positionLayout.setOnClickListener(positionClickListener);
		askInfoList = (QCListView) findViewById(R.id.list_askinfo);
		attachmentLayout = (RelativeLayout) findViewById(R.id.rltv_fujian);
		attachmentLayout.setOnClickListener(attachmentClickListener);
		attachmentLayout.setVisibility(View.GONE);
		attachmentNumsText = (TextView) findViewById(R.id.txtv_fujiannums);
		mainAskInfoLayout = (RelativeLayout) findViewById(R.id.rll_mainaskinfo);
		mainAskInfoLayout.setOnClickListener(mainAskClickListener);
		setReadLayout = (RelativeLayout) findViewById(R.id.rll_setread);
		setReadLayout.setOnClickListener(setReadClickListener);
		setReadLineText = (TextView) findViewById(R.id.txtv_setreadline);
		// Any OpenType other than 0 hides the set-read row and its divider line.
		if (openType != 0) {
			setReadLineText.setVisibility(View.GONE);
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
		connectLayout.setVisibility(View.GONE);
		readDetailList.setVisibility(View.GONE);
		// The status string chooses the left icon. A value not listed keeps the layout's default
		// image, and 未发布 and 待发布 share one icon.
		if (operateType.equals("待审核")) {
			leftImage.setImageResource(R.drawable.baoxiao_shenhe);
		} else if (operateType.equals("待签收")) {
			leftImage.setImageResource(R.drawable.daiqianshou);
		} else if (operateType.equals("待查阅")) {
			leftImage.setImageResource(R.drawable.gw_daichayue);
		} else if (operateType.equals("已发布")) {
			leftImage.setImageResource(R.drawable.gw_yifabu);
		} else if (operateType.equals("已结束")) {
			leftImage.setImageResource(R.drawable.gw_yijiesu);
		} else if (operateType.equals("已查阅")) {
			leftImage.setImageResource(R.drawable.gw_yichayue);
		} else if (operateType.equals("未发布") || operateType.equals("待发布")) {
			leftImage.setImageResource(R.drawable.gw_weifabu);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
		// Request code 299 stores the returned SendState and reloads from the first page when it
		// is sendOK. Both branches read data's extras without checks, so the returning screen must
		// supply them.
		if (requestCode == 299) {
			sendState = data.getExtras().getString("SendState");
			if (sendState.equals("sendOK")) {
				pageIndex = 0;
				loadNoticeDetail();
			}
		}
		// Request code 300 also reloads on sendOK but leaves sendState unchanged.
		if (requestCode == 300 && data.getExtras().getString("SendState").equals("sendOK")) {
			pageIndex = 0;
			loadNoticeDetail();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: initViews fills taskId and the widgets that loadNoticeDetail reads.
		setContentView(R.layout.noticedetail);
		initViews();
		loadNoticeDetail();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		// Back always returns the send state through finishWithResult and consumes the event;
		// other keys get the default handling.
		case KeyEvent.KEYCODE_BACK:
			this.finishWithResult();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
}
