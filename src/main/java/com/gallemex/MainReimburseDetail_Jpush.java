/*
 * Shows the detail of one reimbursement receipt and the actions allowed on it, driven by Volley
 * form posts. onCreate binds the views from the intent extras (initViews), then loadDetail posts
 * the receipt id and hides the main scroll view until the response arrives. Package-visible setup
 * methods take JSON arrays from a response and fill the views: trip cost rows, processing records,
 * attachments sorted by file extension, a photo/video grid and a ticket grid. The action buttons
 * post claim, delete or step-list requests, each answered by a listener object built with this
 * activity. Results go back to the caller under result code 299.
 */
package com.gallemex;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.PhotoVideoAdapter;
import com.adapter.RecordAdapter;
import com.adapter.TicketFilesAdapter;
import com.adapter.TripCostAdapter;
import com.android.volley.Response;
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

public class MainReimburseDetail_Jpush extends BaseActivity {
	JSONArray billArray;
	boolean hasAttachment;
	String latitude;
	int loadState;
	String longitude;
	String majorctlId;
	FrameLayout noDataLayout;
	TextView noDataTitleView;
	String position;
	String sendUser;
	String sendUserId;
	/** The flow of the claim; the push that opens this screen does not carry it */
	String flowId;

	private ImageView leftImageView;
	TextView costDeptView, titleView, stateView, totalMoneyView,costNatureView,
			outPlaceView, noteView, henjiView, henjiLineView, connectInfoView,
			importInfoView, positionView,
			connectLineView, divImportView, attachmentDivView, divPositionView;

	LinearLayout connectLayout, positionLayout, noDataDetailLayout;
	ScrollView mainScrollView;

	private QCListView sendDetailListView;
	private QCGridView photoGridView,ticketPhotoGridView;
	private RelativeLayout attachmentLayout,dealLayout,deleteLayout;
	private LinearLayout photoLayout, bottomLayout;
	private TextView lineHView,dealTextView,dealLineView,attachmentCountView;
	private ImageView dealImageView;
	QCListView dealDetailListView;
	
	private SendResultReceiver receiver = null;
	

	String str1, receiptId, operate, str4;
	
	JSONArray attachments = null;
	String totalMoney = "";

	private JSONArray spendItems = null;

	String str2, sendState = "";
	private int openType=0;
	int sendCount=0;
	/**
	 * broadcastAction is the only action the receiver registered in onCreate listens for;
	 * sendCount is reset to 0 whenever a child screen reports sendOK.
	 */
	String str5="",str6="",str7="",broadcastAction = "cn.qcstepcallback_chd_cl.action.broadcast";
	boolean hasDetail = false;
	String str10 = "";

	/**
	 * Buckets filled by handleAttachments, which replaces each of the four with a new array on
	 * every call; only otherFiles and audioFiles end up in attachments.
	 */
	private JSONArray otherFiles = new JSONArray();
	private JSONArray imageFiles = new JSONArray();
	private JSONArray audioFiles = new JSONArray();
	private JSONArray videoFiles = new JSONArray();
	/**
	 * Data behind the photo grid: loadDetail resets it and setupPhotos appends to it, so
	 * setupPhotos called twice without a reload would list each image and video twice.
	 */
	private JSONArray mediaItems = new JSONArray();
	/**
	 * Holds raw entries with path, name and smallPicPath until setupTickets replaces it with
	 * converted grid entries.
	 */
	JSONArray ticketFiles = new JSONArray();

	String taskId;
	
	TextView secondTitleView;
	
	

	/**
	 * Posts userId, receiptId and token to the delete endpoint. The request is built only when
	 * DefaultApplication.checkNetwork() returns false; otherwise nothing is sent and no loading
	 * text appears.
	 */
	final void deleteReceipt() {
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("receiptId", receiptId);
			params.put("token", token);

			showLoading("删除中，请稍后...", true);
			FormPostRequest request = new FormPostRequest(
					ApiUrls.deleteReceiptUrl, deleteSuccessListener,
					deleteErrorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	/**
	 * Listener fields are created during construction, before onCreate, and each gets this
	 * activity; views are wired to them in initViews.
	 */
	private View.OnClickListener importClickListener = new MajorControlClickListener(
			this);

	

	private View.OnClickListener deleteClickListener = new ConditionalActionClickListener(
			this);

	private Response.Listener deleteSuccessListener = new DeleteResponseListener(
			this);

	private Response.ErrorListener deleteErrorListener = new DeleteErrorListener(
			this);

	/**
	 * One-argument overload: shows the full-screen noDataLayout with the given text. Clicks on
	 * that layout go to noDataClickListener, so this doubles as a tappable message panel.
	 */
	public void showLoading(String infoString) {
		noDataLayout.setVisibility(View.VISIBLE);
		noDataTitleView.setText(infoString);
	}

	/**
	 * Splits the server's attachment list by lowercased extension into audio, video, image and
	 * other buckets. Example: name "Trip.JPG" gives lastIndexOf 4, suffix ".jpg", so the item goes
	 * to imageFiles. An entry with an empty name is built but dropped. An entry missing attId,
	 * name, path or smallPicPath throws before it is bucketed, so it is skipped while the loop
	 * goes on with the next one.
	 */
	void handleAttachments(JSONArray jsonArrayAttach) {
		otherFiles = new JSONArray();
		imageFiles = new JSONArray();
		audioFiles = new JSONArray();
		videoFiles = new JSONArray();

		for (int i = 0; i < jsonArrayAttach.length(); i++) {
			JSONObject attachmentItem = new JSONObject();
			try {
				JSONObject jsonTmp = jsonArrayAttach.getJSONObject(i);
				String attId = jsonTmp.getString("attId");
				String fileName = jsonTmp.getString("name");
				String path = jsonTmp.getString("path");
				// names without an extension get an empty suffix
				int dotIndex = fileName.lastIndexOf(".");
				String suffix = dotIndex >= 0 ? fileName.substring(dotIndex).toLowerCase() : "";

				attachmentItem.put("attId", attId);
				attachmentItem.put("name", fileName);
				attachmentItem.put("path", path);
				attachmentItem.put("endFileFlag", suffix);
				attachmentItem.put("fileFrom", 0);
				attachmentItem.put("smallPicPath",
						jsonTmp.getString("smallPicPath"));

				// Checks run in order and use contains, so a suffix like ".mp3" matches the audio
				// branch before the video test for "mp4" is reached.
				if (!fileName.equals("")) {
					if (suffix.contains("mp3") || suffix.contains("aac")
							|| suffix.contains("amr")) {
						audioFiles.put(attachmentItem);
					} else if (suffix.contains("mp4") || suffix.contains("mov")) {
						videoFiles.put(attachmentItem);
					} else if (suffix.contains("jpg") || suffix.contains("png")
							|| suffix.contains("jpeg") || suffix.contains("bmp")) {
						imageFiles.put(attachmentItem);
					} else {
						otherFiles.put(attachmentItem);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Only other and audio files count as attachments; images and videos go to the media grid
		// through setupPhotos.
		attachments = JsonUtils.mergeArrays(otherFiles, audioFiles);

		showAttachmentCount();
		setupPhotos();
	}

	/**
	 * Result depends only on nodeGroup: true only for the exact strings candidateGroup or
	 * candidateUser, and operate is never read. A null nodeGroup throws NullPointerException.
	 */
	final boolean isCandidateType(String nodeGroup, String operate) {
		return (nodeGroup.equals("candidateGroup") || (nodeGroup
				.equals("candidateUser")));
	}

	/**
	 * Requests the processing steps for a task. A new ProcessStepResponseListener is built for
	 * each call so the response handler keeps this call's taskId, receiptId and operate. Errors go
	 * to initErrorListenerAlt. Unlike the other requests, this one is sent without the
	 * checkNetwork test.
	 */
	final void loadProcessSteps(String taskId, String receiptId, String operate) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("taskId", taskId);
		params.put("receiptId", receiptId);
		params.put("token", token);

		Log.d("报销流程数据请求参数 ", params.toString());

		showLoading("初始化中，请稍后...", true);
		FormPostRequest request = new FormPostRequest(
				ApiUrls.receiptFlowStepListUrl, new ProcessStepResponseListener(this,
						taskId, receiptId, operate), initErrorListenerAlt,
				params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	/**
	 * Copies the sixteen string fields of each cost item, under the same keys, into a fresh array
	 * for TripCostAdapter. If any key is missing, getString throws and that row alone is left out,
	 * so the list can be shorter than the input.
	 */
	void setupTripCosts(JSONArray jsonArraySpendItems) {
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < jsonArraySpendItems.length(); i++) {
			JSONObject subJsonObject = new JSONObject();
			try {
				JSONObject jsonTmp = jsonArraySpendItems.getJSONObject(i);
				String beginPlace = jsonTmp.getString("sposition");
				String endPlace = jsonTmp.getString("eposition");
				String beginDate = jsonTmp.getString("sdate");
				String endDate = jsonTmp.getString("edate");
				String mealCost = jsonTmp.getString("cf");
				String mealCount = jsonTmp.getString("cfzs");
				String hotelCost = jsonTmp.getString("zsf");
				String hotelCount = jsonTmp.getString("zszs");
				String serveCost = jsonTmp.getString("zdf");
				String serveCount = jsonTmp.getString("zdzs");
				String planeCost = jsonTmp.getString("jpf");
				String planeCount = jsonTmp.getString("jpzs");
				String trafficCost = jsonTmp.getString("jtf");
				String trafficCount = jsonTmp.getString("jtzs");
				String otherCost = jsonTmp.getString("qtf");
				String otherCount = jsonTmp.getString("qtzs");

				subJsonObject.put("sposition", beginPlace);
				subJsonObject.put("eposition", endPlace);
				subJsonObject.put("sdate", beginDate);
				subJsonObject.put("edate", endDate);
				subJsonObject.put("cf", mealCost);
				subJsonObject.put("cfzs", mealCount);
				subJsonObject.put("zsf", hotelCost);
				subJsonObject.put("zszs", hotelCount);
				subJsonObject.put("zdf", serveCost);
				subJsonObject.put("zdzs", serveCount);
				subJsonObject.put("jpf", planeCost);
				subJsonObject.put("jpzs", planeCount);
				subJsonObject.put("jtf", trafficCost);
				subJsonObject.put("jtzs", trafficCount);
				subJsonObject.put("qtf", otherCost);
				subJsonObject.put("qtzs", otherCount);

				jsonArray.put(subJsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		TripCostAdapter adapter = new TripCostAdapter(this, jsonArray);
		sendDetailListView.setAdapter(adapter);
	}

	/**
	 * Builds one display row per processing record. person is pro_userName, a colon, then content,
	 * falling back to pro_detail when content is empty. Example: pro_userName "A", content "" and
	 * pro_detail "同意" give "A:同意". A record missing any read key is logged and skipped.
	 */
	void setupDealRecords(JSONArray itemArray) {
		JSONArray jsonArray = new JSONArray();

		for (int i = 0; i < itemArray.length(); i++) {
			JSONObject subJsonObject = new JSONObject();
			try {
				JSONObject jsonTmp = itemArray.getJSONObject(i);
				String contentString = jsonTmp.getString("content");
				if (contentString.equals("")) {
					contentString = jsonTmp.getString("pro_detail");
				}
				subJsonObject.put("person",
						jsonTmp.getString("pro_userName") + ":"
								+ contentString);
				subJsonObject.put("recvtime",
						jsonTmp.getString("pro_sendTime"));
				subJsonObject.put("askresult",
						jsonTmp.getString("pro_detail"));
				subJsonObject.put("comefrom", jsonTmp.getString("from"));
				subJsonObject.put("files",
						jsonTmp.getJSONArray("file"));
				subJsonObject.put("longitude",
						jsonTmp.getString("longitude"));
				subJsonObject
						.put("latitude", jsonTmp.getString("latitude"));
				subJsonObject.put("position",
						jsonTmp.getString("position"));

				jsonArray.put(subJsonObject);
			} catch (JSONException e) {
				Log.d("设置流程报错 ", e.getMessage());
				e.printStackTrace();
			}
		}

		// The adapter receives timeoutHandler, so messages it sends are handled by TimeoutHandler
		// on this activity.
		RecordAdapter adapter = new RecordAdapter(this, jsonArray, timeoutHandler);
		dealDetailListView.setAdapter(adapter);
	}

	/**
	 * Posts userId, taskId and token to claimUrl, with replies going to SignResponseListener and
	 * SignErrorListener. Like deleteReceipt, it sends only when checkNetwork() returns false.
	 */
	final void receive(String taskId) {
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("taskId", taskId);
			params.put("token", token);

			showLoading("签收中，请稍后...", true);
			FormPostRequest request = new FormPostRequest(ApiUrls.claimUrl,
					receiveSuccessListener, receiveErrorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	private Response.Listener receiveSuccessListener = new SignResponseListener(
			this);

	private Response.ErrorListener receiveErrorListener = new SignErrorListener(
			this);

	private View.OnClickListener flowClickListener = new ShowFirstTabClickListener(
			this);

	private View.OnClickListener photoClickListener = new ShowSecondTabClickListener(
			this);

	private View.OnClickListener noDataClickListener = new ShowPanelClickListener(
			this);

	/**
	 * Entry point for (re)loading the screen, called from onCreate and after a child screen
	 * reports sendOK. The scroll view stays hidden until the response handling shows it again.
	 */
	final void loadDetail() {
		if (!DefaultApplication.checkNetwork()) {
			mainScrollView.setVisibility(View.GONE);
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			// The receipt id is sent under the key taskId; the server call takes no separate
			// receipt key here.
			params.put("taskId", receiptId);
			params.put("token", token);

			// Reset here and not in setupPhotos, so a reload starts the media grid from empty.
			mediaItems = new JSONArray();

			Log.d("差旅报销明细：", params.toString());

			showLoading(this.getResources().getString(R.string.loading_info), true);
			FormPostRequest request = new FormPostRequest(
					ApiUrls.oneReceiptDetailUrl, detailSuccessListener,
					detailErrorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	private Response.Listener detailSuccessListener = new ReimburseDetailListener(
			this);

	private Response.ErrorListener detailErrorListener = new ReimburseErrorListener(
			this);

	/**
	 * With two or more attachments the row shows the count, e.g. 3 gives "附件：3个"; with exactly one
	 * it shows that file's name. With none, the layout keeps its earlier visibility (GONE after
	 * initViews).
	 */
	private void showAttachmentCount() {
		// 显示附件列表
		if (attachments != null) {
			if (attachments.length() > 0) {
				attachmentLayout.setVisibility(View.VISIBLE);
				if (attachments.length() > 1) {
					attachmentCountView.setText("附件："
							+ String.valueOf(attachments.length()) + "个");
				} else {
					JSONObject att;
					try {
						att = attachments.getJSONObject(0);
						attachmentCountView.setText("附件：" + att.getString("name"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Converts images first (filetype 0) and then videos (filetype 1) into grid entries with
	 * filepath, filename and slt_url. Both loops share one try, so a bad entry stops conversion of
	 * all entries after it, while the ones already added stay. The DownloadFileHandler gets the
	 * same mediaItems array the adapter shows.
	 */
	private void setupPhotos() {
		if ((videoFiles != null && videoFiles.length() > 0)
				|| (imageFiles != null && imageFiles.length() > 0)) {
			try {
				for (int i = 0; i < imageFiles.length(); i++) {
					JSONObject jsonObject = new JSONObject();
					JSONObject item = imageFiles.getJSONObject(i);

					jsonObject.put("filepath", item.getString("path"));
					jsonObject.put("filename", item.getString("name"));
					jsonObject
							.put("slt_url", item.getString("smallPicPath"));
					jsonObject.put("filetype", 0);

					mediaItems.put(jsonObject);

				}

				for (int i = 0; i < videoFiles.length(); i++) {
					JSONObject jsonObject = new JSONObject();
					JSONObject item = videoFiles.getJSONObject(i);

					jsonObject.put("filepath", item.getString("path"));
					jsonObject.put("filename", item.getString("name"));
					jsonObject
							.put("slt_url", item.getString("smallPicPath"));
					jsonObject.put("filetype", 1);

					mediaItems.put(jsonObject);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (mediaItems != null && mediaItems.length() > 0) {
				photoLayout.setVisibility(View.VISIBLE);
			}

			PhotoVideoAdapter pvadapter = new PhotoVideoAdapter(this, mediaItems,
					new DownloadFileHandler(this, mediaItems));
			photoGridView.setAdapter(pvadapter);
		}
	}

    /**
     * Converts raw ticket entries into grid entries of filetype 0, then stores the converted array
     * back in ticketFiles. Converted entries have no path key, so calling this again on the same
     * data throws at the first entry and leaves ticketFiles empty; refill ticketFiles with raw
     * entries before each call.
     */
    final void setupTickets() {
          Log.d("票据数据", ticketFiles.toString());
          if( ticketFiles !=null && ticketFiles.length()>0){
              // This local array shadows the mediaItems field, so the photo grid data is not
              // touched.
              JSONArray mediaItems = new JSONArray();
              try {
                  for (int i = 0; i < ticketFiles.length(); i++) {
                      JSONObject jsonObject = new JSONObject();
                      JSONObject jsonTmp = ticketFiles.getJSONObject(i);
                      jsonObject.put("filepath", jsonTmp.getString("path"));
                      jsonObject.put("filename", jsonTmp.getString("name"));
                      jsonObject.put("slt_url", jsonTmp.getString("smallPicPath"));
                      jsonObject.put("filetype", 0);

                      mediaItems.put(jsonObject);
                  }
              } catch (JSONException e) {
                  Log.d("票据报错", e.getMessage());
                  e.printStackTrace();
              }
              ticketFiles = mediaItems;
              TicketFilesAdapter tfadapter = new TicketFilesAdapter(this,
                      ticketFiles, new DownloadFileHandler(this, ticketFiles));
              ticketPhotoGridView.setAdapter(tfadapter);
          }
    }

	private View.OnClickListener attachmentClickListener = new AttachmentOpenListener(
			this);

	private View.OnClickListener positionClickListener = new PositionOpenListener(
			this);

	private View.OnClickListener dealClickListener = new ReimburseActionListener(
			this);

	private Response.Listener initSuccessListener = new DeleteQuietResponseListener(
			this);

	private Response.ErrorListener initErrorListener = new DeleteFailureListener(
			this);

	private Response.ErrorListener initErrorListenerAlt = new FlowNotFoundErrorListener(
			this);

	/**
	 * Hands sendState back to the caller under result code 299, reusing the launching intent, and
	 * closes the screen. sendState is "" unless a child screen has returned.
	 */
	final void returnResult() {
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		setResult(299, intent);
		finish();
	}

	private View.OnClickListener backClickListener = new ActionClickListener(this);

	Handler timeoutHandler = new TimeoutHandler(this);

	/**
	 * initViews must run before loadDetail, which reads receiptId and the views bound there.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainreimbursedetail);
		initViews();
		loadDetail();

		IntentFilter receiverFilter = new IntentFilter();
		receiver = new SendResultReceiver(this);
		// The receiver listens only for the action held in broadcastAction. It is registered here and
		// unregistered in onDestroy, so the two calls must stay paired.
		receiverFilter.addAction(broadcastAction);
		registerReceiver(receiver, receiverFilter);
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Reads the extras the launcher must supply; a launch with no extras makes getExtras() return
	 * null and the first read throws. A missing OpenType reads as 0, and in that case operate must
	 * be present because it is compared with equals.
	 */
	@Override
	public void initViews() {
		super.initViews();
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		totalMoney = bundle.getString("totalMoney");
		receiptId = bundle.getString("receiptId");
		operate = bundle.getString("operate");
		taskId = bundle.getString("taskId");
		openType = bundle.getInt("OpenType");
		
		// 返回按钮设置
		ImageButton back = (ImageButton) findViewById(R.id.imgbtn_mainback);
		back.setOnClickListener(backClickListener);

		// 详细内容
		costDeptView = (TextView) findViewById(R.id.txtv_costdept);// costdept
		noDataDetailLayout = (LinearLayout)findViewById(R.id.ll_nodatadetail);
		noDataDetailLayout.setVisibility(View.GONE);
		costNatureView = (TextView) findViewById(R.id.txtv_costnature);// costnature
		leftImageView = (ImageView) findViewById(R.id.imgv_left);
		titleView = (TextView) findViewById(R.id.txtv_title);// title
		stateView = (TextView) findViewById(R.id.txtv_state);// state
		totalMoneyView = (TextView) findViewById(R.id.txtv_totalMoney);// totalMoney
		outPlaceView = (TextView) findViewById(R.id.txtv_outplace);// outplace
		sendDetailListView = (QCListView) findViewById(R.id.listv_senddetail);// listview
		noteView = (TextView) findViewById(R.id.txtv_note);// note
		ticketPhotoGridView = (QCGridView) findViewById(R.id.grdv_ticphoto);// ticlist
		photoGridView = (QCGridView) findViewById(R.id.grdv_photo);// photolist
		photoLayout = (LinearLayout) findViewById(R.id.ll_photo);// photolayout
		photoLayout.setVisibility(View.GONE);
		connectLayout = (LinearLayout) findViewById(R.id.ll_connect);// connectlayout
		henjiView = (TextView) findViewById(R.id.txtv_henji);// henji
		henjiLineView = (TextView) findViewById(R.id.txtv_henjiline);// henjiline
		connectInfoView = (TextView) findViewById(R.id.txtv_connectinfo);// connectinfo
		connectLineView = (TextView) findViewById(R.id.txtv_connectline);// connectline
		importInfoView = (TextView) findViewById(R.id.txtv_imptinfo);// importinfo
		importInfoView.setVisibility(View.GONE);
		importInfoView.setOnClickListener(importClickListener);
		henjiView.setOnClickListener(flowClickListener);
		connectInfoView.setOnClickListener(photoClickListener);
		attachmentLayout = (RelativeLayout) findViewById(R.id.rltv_fujian);// fujian
		attachmentLayout.setOnClickListener(attachmentClickListener);
		attachmentLayout.setVisibility(View.GONE);
		attachmentCountView = (TextView) findViewById(R.id.txtv_fujiannums);// fujiannums
		positionView = (TextView) findViewById(R.id.txtv_showpostion);// 地点查看
		positionLayout = (LinearLayout) findViewById(R.id.ll_layout_showpostion);
		positionLayout.setVisibility(View.GONE);
		positionLayout.setOnClickListener(positionClickListener);
		
		dealDetailListView = (QCListView) findViewById(R.id.listv_dealdetail);// listview_flow
		
		secondTitleView = (TextView) findViewById(R.id.txtv_secondtitle);
		
		lineHView = (TextView) findViewById(R.id.txtv_lineh);

		// 底部操作按钮
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		dealLineView = (TextView) findViewById(R.id.txt_dealline);
		
		dealLayout = (RelativeLayout) findViewById(R.id.rll_deal);
		dealImageView = (ImageView) findViewById(R.id.img_deal);
		dealTextView = (TextView) findViewById(R.id.txtv_deal);

		deleteLayout = (RelativeLayout) findViewById(R.id.rll_delete);
		deleteLayout.setVisibility(View.GONE);
		deleteLayout.setOnClickListener(deleteClickListener);
		
		divImportView = (TextView) findViewById(R.id.txtv_divimpt);// importinfo
		divImportView.setVisibility(View.GONE);
		attachmentDivView = (TextView) findViewById(R.id.txtv_fujiandiv);// fujian
		attachmentDivView.setVisibility(View.GONE);
		divPositionView = (TextView) findViewById(R.id.txtv_divposition);// 地点查看
		divPositionView.setVisibility(View.GONE);
		
		mainScrollView = (ScrollView)findViewById(R.id.sclv_main);//主界面ScrollView,首次进入默认隐藏
		mainScrollView.setVisibility(View.GONE);

		// A non-zero OpenType hides the bottom action bar, so no deal or delete button is
		// reachable.
		if (openType != 0) {
			lineHView.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		} else {
			// Each of the five operate values sets the left icon, the deal icon and the button
			// label; any other value keeps the layout defaults. Only 待提交 also shows the delete
			// button.
			if (operate.equals("待审核")) {
				leftImageView.setImageResource(R.drawable.baoxiao_shenhe);// 待审核
				dealImageView.setImageResource(R.drawable.deal_shenhe);
				dealTextView.setText("审核");
			} else if (operate.equals("待支付")) {
				leftImageView.setImageResource(R.drawable.baoxiao_zhifu);// 待支付
				dealImageView.setImageResource(R.drawable.deal_zhifu);
				dealTextView.setText("确认支付");
			} else if (operate.equals("待确认")) {
				leftImageView.setImageResource(R.drawable.baoxiao_queren);// 待确认
				dealImageView.setImageResource(R.drawable.deal_queren);
				dealTextView.setText("款项确认");
			} else if (operate.equals("待提交")) {
				dealImageView.setImageResource(R.drawable.deal_queren);
				leftImageView.setImageResource(R.drawable.baoxiao_tijiao);// 待提交
				deleteLayout.setVisibility(View.VISIBLE);
				dealTextView.setText("重新填写");
			} else if (operate.equals("待签收")) {
				dealImageView.setImageResource(R.drawable.deal_queren);
				leftImageView.setImageResource(R.drawable.daiqianshou);// 待签收
				dealTextView.setText("签收");

			}
		}
		dealLayout.setOnClickListener(dealClickListener);
		
		// Bound last, so showLoading(String) must not be called before initViews finishes.
		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataTitleView = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);

		noDataLayout.setOnClickListener(noDataClickListener);
	}

	/**
	 * 传递页面返回参数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
		// Request 299: on sendOK, a receipt in 待提交 is finished with the result passed on to this
		// screen's caller, while other states reload the detail. The returned intent must carry a
		// SendState extra, since data and its extras are read without null checks.
		if (requestCode == 299) {
			sendState = data.getExtras().getString("SendState");
			if (sendState.equals("sendOK")) {
				sendCount = 0;

				if (operate.equals("待提交")) {
					showToast("重新提交成功", Toast.LENGTH_LONG);
					sendState = "sendOK";
					returnResult();
				} else {
					loadDetail();
				}
			}
		}
		// Request 300 only reloads on sendOK and does not change sendState.
		if (requestCode == 300) {
			if (data.getExtras().getString("SendState").equals("sendOK")) {
				sendCount = 0;

				loadDetail();
			}
		}
	}

	/**
	 * 拦截系统返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns the result through returnResult instead of the default finish, so
		// the caller always receives code 299 with a SendState extra.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnResult();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
}
