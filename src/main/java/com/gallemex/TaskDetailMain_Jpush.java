/*
 * Shows one task's detail screen: onCreate inflates the layout, initViews binds the views and
 * their listeners, and loadTaskDetail posts userId, taskId and token as a form request whose reply
 * goes to loadListener or errorListener. The fill methods turn JSON arrays into adapters or text.
 * Attachments are split by file extension into a count label for documents and audio and a grid
 * for images and video, and feedback and reply records are remapped to the keys their adapters
 * read. Click listeners and handlers are separate classes built with this activity, so they share
 * its package-visible fields. Leaving by the back key returns result 299 with sendState, which a
 * child result for request code 299 can change.
 */
package com.gallemex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.adapter.DatasetItemAdapter;
import com.adapter.PhotoVideoAdapter;
import com.adapter.ReplyAdapter;
import com.adapter.StandardListAdapter;
import com.adapter.WorkloadListAdapter;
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

/**
 * Screen showing one task's details. It fetches them with a form POST to ApiUrls.taskDetailUrl and
 * hands back a "SendState" extra under result code 299 when it closes.
 */
public class TaskDetailMain_Jpush extends BaseActivity {

	LinearLayout workloadLayout;
	private QCListView workloadList;

	TextView tab1Text, tab2Text, tab3Text;
	TextView tab1Line, tab2Line, tab3Line;
	private RelativeLayout readInfoLayout;
	private TextView askNumsText;
	private RelativeLayout runPersonLayout, notifyLayout;

	LinearLayout henjiLayout, huifuLayout, guanlianLayout, noDataLayout;

	private QCGridView photoGrid;

	RelativeLayout imptControlLayout;

	TextView imptControlNameText;
	private TextView mainTransmitLineText, transmitLineText;

	String operateType;
	String taskId;
	ScrollView mainScrollView;
	String sendUserId;
	String flowId;
	String sendUser;

	LinearLayout positionLayout;
	TextView positionText;

	ImageView leftImage;

	private QCListView henjiList, askInfoList;

	TextView planDateText;

	private QCListView standardList;

	private RelativeLayout attachmentLayout;
	private TextView attachmentNumsText, notifyLineText;
	private TextView zhihuiText, runPersonText;

	private DatasetItemAdapter henjiAdapter;
	private ReplyAdapter askAdapter;
	TextView sendReportText, stateText, titleText, secondTitleText, contentsText;

	private RelativeLayout askInfoLayout, mainSendReportLayout, mainTransmitLayout, mainAskInfoLayout;
	private LinearLayout askInfoContainer;
	private Button askInfoButton;

	/**
	 * After splitAttachments, attachments holds only documents and audio; images and video are
	 * copied into photoItems instead.
	 */
	JSONArray attachments = null, replyData = null;
	/**
	 * Starts empty and is replaced only by the SendState extra of a request-code-299 result;
	 * finishWithResult hands it back to the caller.
	 */
	String sendState = "";
	/**
	 * Read from the OpenType extra. Values 0 and 2 show the reply container and the send-report or
	 * transmit rows, and any other value shows askInfoLayout instead (see initViews).
	 */
	private int openType = 0;
	int pageIndex = 0;
	/** 1 once the detail came back empty */
	int loadFailed = 0;
	String longitude = "", latitude = "", position = "", majorctlId = "";

	// 传递附件
	private JSONArray otherFiles = new JSONArray(), imageFiles = new JSONArray(), audioFiles = new JSONArray(),
			videoFiles = new JSONArray();
	// 照片集合
	JSONArray photoItems = new JSONArray();
	boolean hasLoaded = false, hasError = false;
	JSONArray notifyData = null, executorData = null;
	/**
	 * loadTaskDetail compares this with 1 to keep the reply layout visible while a reload runs.
	 */
	int currentTab = 0;

	JSONArray workloads = null;

	JSONArray zljData = null;

	private OnClickListener runPersonClick = new TaskDetailExecutorListener(this);
	private OnClickListener notifyClick = new TaskDetailNotifyClick(this);

	private OnClickListener tab1Click = new TaskDetailFirstTabClick(this);
	private OnClickListener tab2Click = new TaskDetailSecondTabClick(this);
	private OnClickListener tab3Click = new TaskDetailThirdTabClick(this);

	private OnClickListener imptControlClick = new TaskDetailControlClick(this);

	private Listener loadListener = new TaskDetailLoadListener(this);
	private ErrorListener errorListener = new TaskDetailLoadErrorListener(this);
	Handler callbackHandler = new CallbackHandler(this);

	/**
	 * Returns at once, sending nothing, when checkNetwork gives true. Otherwise it hides the
	 * content and empty-state views so stale data is not shown during the load, resets photoItems,
	 * and queues the POST with the shared retry policy.
	 */
	private void loadTaskDetail() {
		if (DefaultApplication.checkNetwork()) {
			return;
		}

		mainScrollView.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
		if (currentTab == 1) {
			huifuLayout.setVisibility(View.VISIBLE);
		}
		// buildPhotoGrid appends to photoItems rather than replacing it, so resetting here keeps a
		// reload from showing every photo twice.
		photoItems = new JSONArray();

		Map<String, String> valuepairs = new HashMap<String, String>();
		valuepairs.put("userId", userId);
		valuepairs.put("taskId", taskId);
		valuepairs.put("token", token);

		showLoading(getResources().getString(R.string.loading_info), true);

		FormPostRequest request = new FormPostRequest(ApiUrls.taskDetailUrl, loadListener, errorListener, valuepairs);

		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);

	}

	/**
	 * Puts a header row (id "000", order "0") with the column titles ahead of the server rows, so
	 * 3 workloads give an adapter of 4 rows. A JSONException stops copying at the bad row, but the
	 * rows copied so far are still shown.
	 */
	void fillWorkloadList(JSONArray workloadArray) {
		JSONArray workloadData = new JSONArray();

		JSONObject temp = new JSONObject();
		try {
			temp.put("workloadId", "000");
			temp.put("workloadName", "名称");
			temp.put("workload", "工作量");
			temp.put("workloadUnits", "单位");
			temp.put("odr", "0");
			workloadData.put(temp);

			for (int i = 0; i < workloadArray.length(); i++) {
				workloadData.put(workloadArray.getJSONObject(i));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		WorkloadListAdapter adapter = new WorkloadListAdapter(this, workloadData);
		workloadList.setAdapter(adapter);

	}

	// 通知范围
	void showNotifyScope(JSONArray scopeArray) {
		// Shows the first scope entry's name, or "无" when the array is empty. The notify row and
		// its divider are hidden first and shown again only when there is at least one entry.
		String realValue = "无";

		int len = scopeArray.length();
		if (0 < len) {
			try {
				realValue = scopeArray.getJSONObject(0).getString("name");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		zhihuiText.setText(realValue);
		notifyLineText.setVisibility(View.GONE);
		notifyLayout.setVisibility(View.GONE);

		if (len > 0) {
			notifyLineText.setVisibility(View.VISIBLE);
			notifyLayout.setVisibility(View.VISIBLE);
		}

		if (len > 1) {
			String count = "(" + len + "个)";
			SpannableStringBuilder style = new SpannableStringBuilder("知会范围" + count);
			ForegroundColorSpan gs = new ForegroundColorSpan(Color.parseColor("#20b11d"));
			int start = "知会范围".length();
			style.setSpan(gs, start, start + count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		}

	}

	/**
	 * Shows the first executor's userName, or "无" when there are none. Unlike the notify scope,
	 * this row's visibility is left as it is.
	 */
	void showRunPersons(JSONArray personArray) {
		String realValue = "无";
		int len = personArray.length();

		if (0 < len) {

			try {
				realValue = personArray.getJSONObject(0).getString("userName");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		runPersonText.setText(realValue);

		if (len > 1) {
			String count = "(" + len + "个)";
			SpannableStringBuilder style = new SpannableStringBuilder("执行人" + count);
			ForegroundColorSpan gs = new ForegroundColorSpan(Color.parseColor("#20b11d"));
			int start = "执行人".length();
			style.setSpan(gs, start, start + count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		}

	}

	void showStandardList(JSONArray sourceArray) {

		// The adapter gets callbackHandler so its rows can post messages back to this activity.
		StandardListAdapter adapter = new StandardListAdapter(this, sourceArray, callbackHandler);
		standardList.setAdapter(adapter);
	}

	/**
	 * Sorts each attachment by the lower-cased text from its last dot, checking audio first, then
	 * video, then image extensions; anything else, including a name with no dot, counts as other.
	 * For example, "Plan.PDF" yields ".pdf" and goes to otherFiles, while "site.JPG" yields ".jpg"
	 * and goes to imageFiles. An entry that lacks attId, name, path or smallPicPath, or has an
	 * empty name, is left out of every list.
	 */
	void splitAttachments(JSONArray attachArray) {
		otherFiles = new JSONArray();
		imageFiles = new JSONArray();
		audioFiles = new JSONArray();
		videoFiles = new JSONArray();

		for (int i = 0; i < attachArray.length(); i++) {
			JSONObject temp = new JSONObject();
			try {

				JSONObject tempObect = attachArray.getJSONObject(i);

				String id = tempObect.getString("attId");
				String name = tempObect.getString("name");
				String path = tempObect.getString("path");

				int dotIndex = name.lastIndexOf(".");
				String endFile = dotIndex >= 0 ? name.substring(dotIndex).toLowerCase() : "";

				temp.put("attId", id);
				temp.put("name", name);
				temp.put("path", path);

				temp.put("endFileFlag", endFile);
				temp.put("fileFrom", 0);

				temp.put("smallPicPath", tempObect.getString("smallPicPath"));

				if (!name.equals("")) {

					// The tests use contains rather than equality, so ".mp4" matches, as does any
					// suffix holding those letters.
					if ((endFile.contains("mp3") || endFile.contains("aac") || endFile.contains("amr"))) {

						audioFiles.put(temp);

					} else if (endFile.contains("mp4") || endFile.contains("mov")) {
						videoFiles.put(temp);
					} else if ((endFile.contains("jpg") || endFile.contains("png") || endFile.contains("jpeg")
							|| endFile.contains("bmp"))) {

						imageFiles.put(temp);
					} else {
						otherFiles.put(temp);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// With a.pdf, b.mp3 and c.jpg, attachments holds 2 items, so the label reads "附件：2个", and
		// c.jpg goes to the grid.
		attachments = JsonUtils.mergeArrays(otherFiles, audioFiles);

		showAttachmentCount();

		buildPhotoGrid();
	}

	// 显示回馈列表
	final void showHenjiList(JSONArray temDatas) {
		// Each feedback record is remapped to the keys DatasetItemAdapter reads. The sender name
		// is put before the content, and pro_detail is used when content is empty. A record
		// missing any listed key is dropped whole, because getString or getJSONArray throws before
		// data.put.
		JSONArray data = new JSONArray();
		for (int i = 0; i < temDatas.length(); i++) {
			JSONObject temp = new JSONObject();
			try {
				JSONObject tempObect = temDatas.getJSONObject(i);
				String content = tempObect.getString("content");
				if (content.equals("")) {
					content = tempObect.getString("pro_detail");
				}
				temp.put("person", tempObect.getString("pro_username") + ":" + content);
				temp.put("recvtime", tempObect.getString("pro_sendtime"));
				temp.put("askresult", tempObect.getString("pro_detail"));
				temp.put("comefrom", tempObect.getString("pro_from"));
				temp.put("finishDate", tempObect.getString("finishDate"));

				temp.put("files", tempObect.getJSONArray("file"));

				temp.put("longitude", tempObect.getString("longitude"));
				temp.put("latitude", tempObect.getString("latitude"));
				temp.put("position", tempObect.getString("position"));

				temp.put("zlj", tempObect.getJSONArray("zlj"));
				temp.put("workload", tempObect.getJSONArray("workload"));
				data.put(temp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		henjiAdapter = new DatasetItemAdapter(this, data, callbackHandler);
		henjiList.setAdapter(henjiAdapter);

	}

	// 显示询问内容列表
	final void showAskInfoList(JSONArray temDatas) {
		// Builds reply rows for ReplyAdapter, which also receives taskId and the raw records.
		// newacceptUserId copies the sender id, so a reply made from a row is addressed to whoever
		// wrote it.
		JSONArray data = new JSONArray();
		int len = temDatas.length();
		for (int i = 0; i < len; i++) {
			JSONObject temp = new JSONObject();
			try {
				JSONObject tempObect = temDatas.getJSONObject(i);
				temp.put("personname", tempObect.getString("re_sendUserName"));
				temp.put("listaskname", "@" + tempObect.getString("re_sendToUserName") + ":");
				temp.put("listaskcontents", tempObect.getString("re_detail"));

				temp.put("listrecvtime", tempObect.getString("re_sendtime"));

				temp.put("listcomefrom", "" + tempObect.getString("re_from"));
				temp.put("headurl", tempObect.getString("re_sendUserPho"));

				temp.put("files", tempObect.getJSONArray("file"));

				temp.put("re_sendUserId", tempObect.getString("re_sendUserId"));

				temp.put("re_sendToReplyId", tempObect.getString("re_sendToReplyId"));

				temp.put("newacceptUserId", tempObect.getString("re_sendUserId"));
				temp.put("re_parentReplyId", tempObect.getString("re_parentReplyId"));

				temp.put("longitude", tempObect.getString("longitude"));
				temp.put("latitude", tempObect.getString("latitude"));
				temp.put("position", tempObect.getString("position"));
				data.put(temp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The number counts mapped rows, so records dropped for a missing key are not included,
		// while visibility follows the raw length. The view is only ever hidden in initViews,
		// never here.
		askNumsText.setText("" + data.length());
		if (len > 0) {
			askNumsText.setVisibility(View.VISIBLE);
		}
		askAdapter = new ReplyAdapter(this, data, callbackHandler, taskId, temDatas, 1);
		askInfoList.setAdapter(askAdapter);

	}

	/**
	 * Does nothing when attachments is null or empty, so it relies on initViews having hidden the
	 * row. Two or more items show a count; exactly one shows its file name.
	 */
	private void showAttachmentCount() {
		if (attachments != null && attachments.length() > 0) {
			attachmentLayout.setVisibility(View.VISIBLE);
			if (attachments.length() > 1) {
				attachmentNumsText.setText("附件：" + String.valueOf(attachments.length()) + "个");
			} else {
				try {
					JSONObject obj = attachments.getJSONObject(0);
					attachmentNumsText.setText("附件：" + obj.getString("name"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

	private void buildPhotoGrid() {
		// 构建照片视屏列表
		if ((videoFiles != null && videoFiles.length() > 0) || (imageFiles != null && imageFiles.length() > 0)) {

			try {
				for (int i = 0; i < imageFiles.length(); i++) {
					JSONObject temp = new JSONObject();
					JSONObject itemObject = imageFiles.getJSONObject(i);
					temp.put("filepath", itemObject.getString("path"));
					temp.put("filename", itemObject.getString("name"));
					temp.put("slt_url", itemObject.getString("smallPicPath"));
					temp.put("filetype", 0);
					photoItems.put(temp);
				}

				for (int j = 0; j < videoFiles.length(); j++) {
					JSONObject temp = new JSONObject();
					JSONObject itemObject = videoFiles.getJSONObject(j);
					temp.put("filepath", itemObject.getString("path"));
					temp.put("filename", itemObject.getString("name"));
					temp.put("slt_url", itemObject.getString("smallPicPath"));
					temp.put("filetype", 1);
					photoItems.put(temp);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			PhotoVideoAdapter adapter = new PhotoVideoAdapter(this, photoItems, photoHandler);
			photoGrid.setAdapter(adapter);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here so the result is always set before the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void finishWithResult() {
		// Reuses the launching intent as the result, adding SendState to it, and returns result
		// code 299.
		Intent intent = this.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		setResult(299, intent);
		finish();
	}

	@Override
	public void initViews() {
		super.initViews();
		// 获取传递参数
		Bundle bundle = getIntent().getExtras();
		// These extras are read with no null checks, so the launching screen must supply a bundle.
		// When OpenType is 0 or 2, the operate extra must also be present, because
		// operateType.equals is called on it.
		operateType = bundle.getString("operate");
		taskId = bundle.getString("taskId");
		flowId = bundle.getString("flowId");
		openType = bundle.getInt("OpenType");

		workloadLayout = (LinearLayout) findViewById(R.id.ll_workload);
		workloadList = (QCListView) findViewById(R.id.listv_workload);

		workloadLayout.setVisibility(View.GONE);

		notifyLineText = (TextView) findViewById(R.id.txtv_linenotify);

		tab1Text = (TextView) findViewById(R.id.txtv_tab1);
		tab2Text = (TextView) findViewById(R.id.txtv_tab2);
		tab3Text = (TextView) findViewById(R.id.txtv_tab3);

		tab1Line = (TextView) findViewById(R.id.txtv_tab1line);
		tab2Line = (TextView) findViewById(R.id.txtv_tab2line);
		tab3Line = (TextView) findViewById(R.id.txtv_tab3line);
		henjiLayout = (LinearLayout) findViewById(R.id.ll_henji);
		// 回复内容区域
		huifuLayout = (LinearLayout) findViewById(R.id.ll_huifu);
		// 办文关联
		guanlianLayout = (LinearLayout) findViewById(R.id.ll_guanlian);

		tab1Text.setOnClickListener(tab1Click);
		tab2Text.setOnClickListener(tab2Click);
		tab3Text.setOnClickListener(tab3Click);

		readInfoLayout = (RelativeLayout) findViewById(R.id.rll_readinfo);
		// The read-info row reuses the second tab's listener, so tapping it acts like tapping tab
		// 2.
		readInfoLayout.setOnClickListener(tab2Click);

		huifuLayout.setVisibility(View.GONE);
		guanlianLayout.setVisibility(View.GONE);

		photoGrid = (QCGridView) findViewById(R.id.grdv_photo);

		runPersonLayout = (RelativeLayout) findViewById(R.id.rll_runperson);
		notifyLayout = (RelativeLayout) findViewById(R.id.rll_notify);

		runPersonLayout.setOnClickListener(runPersonClick);
		notifyLayout.setOnClickListener(notifyClick);

		imptControlLayout = (RelativeLayout) findViewById(R.id.rltv_imptcontrol);
		imptControlLayout.setVisibility(View.GONE);
		imptControlNameText = (TextView) findViewById(R.id.txtv_imptcontrolname);
		imptControlLayout.setOnClickListener(imptControlClick);

		askInfoLayout = (RelativeLayout) findViewById(R.id.rll_askinfo);
		askInfoContainer = (LinearLayout) findViewById(R.id.ll_askinfo);
		mainSendReportLayout = (RelativeLayout) findViewById(R.id.rll_mainsendreport);
		mainSendReportLayout.setOnClickListener(sendReportClick);

		mainTransmitLayout = (RelativeLayout) findViewById(R.id.rll_maintransmit);
		mainTransmitLayout.setOnClickListener(transmitClick);

		transmitLineText = (TextView) findViewById(R.id.txt_line_transmit);
		mainTransmitLineText = (TextView) findViewById(R.id.txtv_mainline_transmit);

		askInfoLayout.setVisibility(View.GONE);
		askInfoContainer.setVisibility(View.GONE);
		// With openType 0 and operate "已完成", the send-report row shows but the transmit row does
		// not. With openType 2, send-report and its divider are hidden and transmit is always
		// shown.
		if (openType == 0 || openType == 2) {

			askInfoContainer.setVisibility(View.VISIBLE);
			mainSendReportLayout.setVisibility(View.VISIBLE);
			transmitLineText.setVisibility(View.VISIBLE);

			if (openType == 2) {
				mainSendReportLayout.setVisibility(View.GONE);
				transmitLineText.setVisibility(View.GONE);
			}

			// 待执行、执行中及 OpenType=2 时显示转发
			mainTransmitLayout.setVisibility(View.GONE);
			mainTransmitLineText.setVisibility(View.GONE);
			if (operateType.equals("待执行") || operateType.equals("执行中") || openType == 2) {
				mainTransmitLayout.setVisibility(View.VISIBLE);
				mainTransmitLineText.setVisibility(View.VISIBLE);
			}

		} else {
			askInfoLayout.setVisibility(View.VISIBLE);

		}

		leftImage = (ImageView) findViewById(R.id.imgv_left);
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClick);

		positionText = (TextView) findViewById(R.id.txtv_showpostion);
		positionLayout = (LinearLayout) findViewById(R.id.ll_layout_showposition);
		positionLayout.setVisibility(View.GONE);
		positionLayout.setOnClickListener(positionClick);

		henjiList = (QCListView) findViewById(R.id.list_henji);
		askInfoList = (QCListView) findViewById(R.id.list_askinfo);

		planDateText = (TextView) findViewById(R.id.txtv_plandate);
		standardList = (QCListView) findViewById(R.id.listv_standard);

		attachmentLayout = (RelativeLayout) findViewById(R.id.rltv_fujian);
		attachmentLayout.setOnClickListener(attachmentClick);
		attachmentLayout.setVisibility(View.GONE);

		attachmentNumsText = (TextView) findViewById(R.id.txtv_fujiannums);

		mainAskInfoLayout = (RelativeLayout) findViewById(R.id.rll_mainaskinfo);
		sendReportText = (TextView) findViewById(R.id.txtv_sendreport);

		mainAskInfoLayout.setOnClickListener(askInfoClick);
		askInfoButton = (Button) findViewById(R.id.btn_askinfo);
		askInfoButton.setOnClickListener(askInfoClick);

		askNumsText = (TextView) findViewById(R.id.txtv_asknums);
		askNumsText.setVisibility(View.GONE);

		stateText = (TextView) findViewById(R.id.txtv_state);
		titleText = (TextView) findViewById(R.id.txtv_title);
		secondTitleText = (TextView) findViewById(R.id.txtv_secondtitle);
		contentsText = (TextView) findViewById(R.id.txtv_contents);

		zhihuiText = (TextView) findViewById(R.id.txtv_zhihui);
		runPersonText = (TextView) findViewById(R.id.txtv_runperson);

		mainScrollView = (ScrollView) findViewById(R.id.sclv_main);
		// The content and empty-state views start hidden, and loadTaskDetail hides them again
		// before each request.
		mainScrollView.setVisibility(View.GONE);
		noDataLayout = (LinearLayout) findViewById(R.id.ll_nodatadetail);
		noDataLayout.setVisibility(View.GONE);

	}

	/**
	 * Java runs field initializers at construction, before onCreate, so listeners declared after
	 * initViews already exist when it attaches them.
	 */
	private OnClickListener positionClick = new TaskDetailLocationClick(this);

	private OnClickListener askInfoClick = new TaskDetailReplyClick(this);
	private OnClickListener sendReportClick = new TaskDetailProcessClick(this);
	private OnClickListener transmitClick = new TaskDetailTransmitClick(this);
	// 图片、视频列表的处理器
	Handler photoHandler = new TaskDetailDownloadHandler(this);

	private OnClickListener attachmentClick = new TaskDetailAttachmentClick(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
		// A 299 result both stores sendState, which is passed on when this screen closes, and
		// reloads on "sendOK". A 300 result only reloads. Both reset pageIndex to 0 before
		// reloading.
		if (requestCode == 299) {
			Bundle bundle = data.getExtras();
			sendState = bundle.getString("SendState");
			if (sendState.equals("sendOK")) {
				pageIndex = 0;
				loadTaskDetail();
			}

		}
		if (requestCode == 300) {
			Bundle bundle = data.getExtras();
			if (bundle.getString("SendState").equals("sendOK")) {
				pageIndex = 0;
				loadTaskDetail();
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initViews, whose findViewById calls need it. initViews
		// must run before loadTaskDetail, which uses the views it binds.
		setContentView(R.layout.homedetailtypea);
		initViews();

		loadTaskDetail();
	}

	Handler replyHandler = new TaskDetailOperateHandler(this);
	/**
	 * Attached to the header back button in initViews. It is separate from the hardware back key,
	 * which onKeyDown handles through finishWithResult.
	 */
	private OnClickListener backClick = new TaskDetailRefreshClick(this);

}
