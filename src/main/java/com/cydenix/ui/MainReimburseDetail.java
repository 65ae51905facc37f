/*
 * Shows one expense claim with its trip cost rows and lets the current user act on it. onCreate
 * binds the views from the launching extras, then loadTripDetail posts a form request whose
 * success listener fills the header, trip rows, handling history, attachments and ticket photos.
 * File taps and flow callbacks arrive as messages on the shared handler. The operate extra decides
 * both the action button set up in initViews and what dealClickListener opens or sends. Most exits
 * go through finishWithResult, which returns code 299 with the sendState field so the caller can
 * tell a completed flow step from a failed one.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.component.QCGridView;
import com.component.QCListView;
import com.adapter.PhotoVideoAdapter;
import com.adapter.RecordAdapter;
import com.adapter.TicketFilesAdapter;
import com.adapter.TripCostAdapter;
import com.ralritor.R;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.JsonUtils;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainReimburseDetail extends com.ralritor.base.BaseActivity {
	boolean hasExtraInfo;
	String latitude;
	String longitude;
	String majorControlId;
	FrameLayout noDataFrame;
	int noDataState;
	TextView noDataTitle;
	String position;
	String sendUserId;
	String sendUserName;
	/** The flow of the claim; none of this screen's callers hands it on */
	String flowId;
	TextView costdept;
	TextView costNature;
	private ImageView imgvLeft;
	TextView title, state, totalMoney, outplace, noteTxtv;
	TextView countersign, countersignLine, connectInfo, connectLine, importantInfo, secondtitle;
	private RelativeLayout attachmentLay, dealLay;// 附件rtlay
	private ImageView dealImage;
	private TextView dealText;
	QCListView dealdetailListv;// 处理详情listView
	private QCListView senddetailListv;// 发送详情报销明晰listView
	private QCGridView ticphotoGgv;// 票据图片
	private QCGridView photoGgv;// 图片
	private LinearLayout photoLayout;
	private LinearLayout bottomLayout;
	private TextView attachmenNumstxt, lineH, dealLine;// 附件个数
	LinearLayout connectLayout, positionLay;
	TextView positionTxtv;
	String receiptId; // 报销单id
	private JSONArray pendingArray = null;
	/**
	 * Reported back by finishWithResult under SendState: stays empty unless a handler callback
	 * sets "sendFail" or onActivityResult copies a child screen's value.
	 */
	String sendState = "";
	JSONArray attachments = null;
	String totalMoneyValue = ""; // 报销总金额
	private int openType = 0; // 0：该单据需要系统来处理其流程，1：普通总览界面查看报销单详情
	int refreshCount = 0; // 详情界面刷新的计数器
	String textValueD = "";
	String textValueE = "";
	String textValueF = "";
	String textValueA;
	String textValueB;
	String textValueC;
	String taskId;
	String operate;// 处理按钮的操作标示
	/**
	 * Action the receiver registered in onCreate listens for; the same string is also put in the
	 * bundle for AttachmentListDialog.
	 */
	String broadcastAction = "cn.qcstepcallback_chd_cl.action.broadcast";
	boolean unusedFlag = false;
	String textValueG = "";
	LinearLayout noDataLayout;
	ScrollView mainScroll;// 主滚动条
	/**
	 * otherFiles, imageFiles, audioFiles and videoFiles are rebuilt by each parseAttachments call;
	 * photoItems is only appended to by showPhotos and emptied by loadTripDetail.
	 */
	private JSONArray otherFiles = new JSONArray();
	private JSONArray imageFiles = new JSONArray();
	private JSONArray audioFiles = new JSONArray();
	private JSONArray videoFiles = new JSONArray();
	private JSONArray photoItems = new JSONArray();
	/**
	 * Holds the server's billfile items until showTicketPhotos replaces them with grid-shaped
	 * objects.
	 */
	JSONArray ticketPhotos = new JSONArray();
	TextView importantDivider, attachmentDivider, positionDivider;
	private RelativeLayout deleteRLayout; // 删除按钮

	// 点击重要信息的监听器
	private View.OnClickListener importantClickListener = new com.cydenix.ui.ImportControlDetailClickListener(this);

	/**
	 * Opens ImptControlDetail for the current receiptId.
	 */
	class ImportControlDetailClickListener implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MainReimburseDetail.this,
					ImptControlDetail.class);
			Bundle bundle = new Bundle();
			bundle.putString("receiptId", receiptId);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	// 删除按钮
	private View.OnClickListener deleteClickListener = new com.cydenix.ui.DetailRetryListener(this);

	/**
	 * Starts deleteReceipt; the delete row it belongs to is only made visible for the 待提交 operate.
	 */
	class DetailRetryListener implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			deleteReceipt();
		}
	}

	private Response.Listener deleteSuccessListener = new com.cydenix.ui.DeleteResponseListener(this);

	/**
	 * Result "0" shows the server message or "失败" and keeps the screen open, "1" confirms and
	 * closes with finishWithResult, and any other result or a non-JSON body shows the load-failure
	 * tip.
	 */
	class DeleteResponseListener implements
			Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			Log.d("删除请求返回", response);
			dismissProgress();
			if (com.galvotec.JsonUtils.isJson(response)) {
				JSONObject dataJson = com.galvotec.JsonUtils.toJsonObject(response);
				String result = dataJson.optString("result");
				String message;
				if (result.equals("0")) {
					message = dataJson.optString("message");
					if (message.equals("")) {
						message = "失败";
					}
					showToast(message);
				} else if (result.equals("1")) {
					message = "删除成功";
					showToast(message);
					finishWithResult();
				} else {
					showDataError();
				}
			} else {
				showDataError();
			}
		}
	}

	private Response.ErrorListener deleteErrorListener = new com.cydenix.ui.DeleteErrorListener(this);

	/**
	 * A failed delete only ends the progress dialog and hands off to JsonUtils.handleRequestError;
	 * the screen stays open.
	 */
	class DeleteErrorListener implements
			Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			dismissProgress();
			com.galvotec.JsonUtils.handleRequestError();
		}
	}

	private Response.Listener unusedSuccessListener = new com.cydenix.ui.SilentDeleteResponseListener(this);

	/**
	 * Only logs the reply and ends the progress dialog; the body is not parsed.
	 */
	class SilentDeleteResponseListener implements
			Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			Log.d("删除请求返回", response);
			dismissProgress();
		}
	}

	private Response.ErrorListener unusedErrorListener = new com.cydenix.ui.DeleteFailedListener(this);

	class DeleteFailedListener implements
			Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			dismissProgress();
		}
	}

	// 汇签请求点击监听器
	private View.OnClickListener countersignClickListener = new com.cydenix.ui.ShowTabOneListener(this);

	/**
	 * Switches the tab strip to the trip cost rows: hides the handling history list, shows the
	 * trip list and moves the highlight colour and underline to countersign.
	 */
	class ShowTabOneListener implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			dealdetailListv.setVisibility(View.GONE);
			senddetailListv.setVisibility(View.VISIBLE);
			connectInfo.setTextColor(Color.BLACK);
			countersign.setTextColor(getResources().getColor(
					R.color.countersign));
			connectLine.setBackgroundColor(Color.WHITE);
			countersignLine.setBackgroundColor(getResources().getColor(
					R.color.countersign));
		}
	}

	// 联络点击监听器
	private View.OnClickListener connectClickListener = new com.cydenix.ui.ShowTabTwoListener(this);

	/**
	 * Mirror of ShowTabOneListener: shows the handling history list and moves the highlight to
	 * connectInfo.
	 */
	class ShowTabTwoListener implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			senddetailListv.setVisibility(View.GONE);
			dealdetailListv.setVisibility(View.VISIBLE);
			countersign.setTextColor(Color.BLACK);
			connectInfo.setTextColor(getResources().getColor(
					R.color.countersign));
			countersignLine.setBackgroundColor(Color.WHITE);
			connectLine.setBackgroundColor(getResources()
					.getColor(R.color.countersign));
		}
	}

	// 点击无数据返回界面的监听器
	private View.OnClickListener noDataClickListener = new com.cydenix.ui.DismissPopupListener(this);

	/**
	 * Tapping the overlay only hides it; the claim is not reloaded.
	 */
	class DismissPopupListener implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			noDataFrame.setVisibility(View.GONE);
		}
	}


	private Response.Listener detailSuccessListener = new com.cydenix.ui.ReimburseDetailResponseListener(this);

	/**
	 * Parses the claim detail reply. Result "0" shows the message (or "数据错误") and closes the
	 * screen, "1" fills every section, "402" shows the permission-denied tip, and anything else,
	 * including a non-JSON body, shows the load-failure tip.
	 */
	class ReimburseDetailResponseListener implements
			Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			Log.d("报销明细响应返回 ", response);
			dismissProgress();
			if (com.galvotec.JsonUtils.isJson(response)) {
				JSONObject dataJson = com.galvotec.JsonUtils.toJsonObject(response);
				String result = dataJson.optString("result");
				String message;
				if (result.equals("0")) {
					message = dataJson.optString("message");
					message = message.equals("") ? "数据错误" : message;
					showToast(message);
					finishWithResult();
				} else if (result.equals("1")) {
					JSONObject datObject = dataJson.optJSONObject("data");
					costdept.setText(datObject.optString("dept"));
					costNature.setText(datObject.optString("dealType"));
					title.setText(datObject.optString("title"));

					secondtitle.setText(datObject.optString("submitTime"));
					state.setText(datObject.optString("state"));

					// The raw total is kept for the 待提交 branch of dealClickListener, which passes
					// it to MainReimburseModify; the label gets a ￥ prefix, so "120.50" shows as
					// "￥120.50".
					totalMoneyValue = datObject.optString("totalMoney");

					String totalMoneyString = "￥"+totalMoneyValue;
					totalMoney.setText(totalMoneyString);
					outplace.setText(datObject.optString("outPlace"));
					showTripDetails(datObject.optJSONArray("tripDetails"));
					noteTxtv.setText(datObject.optString("comment"));
					JSONArray importantInfoArray = datObject
							.optJSONArray("importantInfo");
					// The important-info link and its divider start hidden and only appear when
					// the list has at least one entry; a later reload does not hide them again.
					if (importantInfoArray != null
							&& importantInfoArray.length() > 0) {
						importantInfo.setVisibility(View.VISIBLE);
						importantDivider.setVisibility(View.VISIBLE);
					}
					showDealHistory(datObject.optJSONArray("dealDetail"));
					// parseAttachments also fills the photo grid through showPhotos, which
					// appends, so it relies on loadTripDetail having emptied photoItems before the
					// request.
					parseAttachments(datObject.optJSONArray("attachment"));

					JSONArray ticketPhotosArray = datObject.optJSONArray("billfile");
					if (ticketPhotosArray == null) {
						ticketPhotosArray = new JSONArray();//如果返回为空，就设置为[]
					}
					// showTicketPhotos reads and then replaces this field, so the raw array has to
					// be stored before the call.
					ticketPhotos = ticketPhotosArray;
					showTicketPhotos();//显示票据图片
					// loadTripDetail hid the scroll view; it is shown again only on this success
					// path.
					mainScroll.setVisibility(View.VISIBLE);

					if (operate.equals("待提交")) {//重填的时候，服务器也会返回票据图片和附件那些东西，会跟经办的时的票据和附件重复，所以先清空
						ticketPhotos = new JSONArray();
						attachments = new JSONArray();
						photoItems = new JSONArray();
						noteTxtv.setText("");
						outplace.setText("");
					}
				} else if (result.equals("402")) { // 402代表只能查看权限
					showNoDataMessage(getResources().getString(com.ralritor.R.string.permission_denied));
				} else {
					showDataError();
				}
			} else { // 不是Json数据,需要清空界面上显示的数据
				showDataError();
			}
		}
	}


	private Response.ErrorListener detailErrorListener = new com.cydenix.ui.ReimburseDetailErrorListener(this);

	class ReimburseDetailErrorListener implements
			Response.ErrorListener {

		/**
		 * Unlike the delete and sign failures, a failed detail request also covers the screen with
		 * the load-failure tip.
		 */
		@Override
		public void onErrorResponse(VolleyError error) {
			dismissProgress();
			com.galvotec.JsonUtils.handleRequestError();
			showDataError();
		}
	}


	/**
	 * The overlay stays until tapped; noDataClickListener hides it.
	 */
	void showNoDataMessage(String string) {// 显示没有数据界面
		noDataFrame.setVisibility(View.VISIBLE);
		noDataTitle.setText(string);
	}

	/** Shows the load-failure tip in place of the claim. */
	void showDataError() {
		showNoDataMessage(getResources().getString(R.string.loading_failed));
	}

	/**
	 * Receives messages from the adapters built in this class; msg.what selects the kind of
	 * callback and msg.arg1 mostly carries the outcome, with 1 meaning success.
	 */
	Handler handler = new Handler() {// 声明Handler对象

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// a file tapped in the trail or the attachment list
			if (msg.getData().containsKey("fileUrl")) {
				openFile(msg.getData().getString("fileUrl"), "", msg.getData().getString("standname"));
				return;
			}

			switch (msg.what) {
			case 3:
				Log.d("回调消息", "在报销明细详情界面处理完流程删除listItem后回调信息");
				// arg1 0 closes at once; arg1 2 reads the "message" field of the JSON in msg.obj
				// as a number, where 1 closes the screen and any other number marks sendState
				// "sendFail". Other arg1 values do nothing.
				int refreshTypeValue = msg.arg1;

				if (refreshTypeValue == 0) {//自定义编辑框里带有提交按钮
					refreshCount = 0;
					finishWithResult();
				} else if (refreshTypeValue == 2) {//最后一步:提交汇报销单
					JSONObject fileJsb;
					try {
						fileJsb = new JSONObject(msg.obj.toString());
						String message = fileJsb.optString("message");
						int action = Integer.parseInt(message);
						if (action == 1) {//如果是提交成功,就退出报销汇总单界面
							refreshCount = 0;
							finishWithResult();
						} else {
							sendState = "sendFail";
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				break;

			// Cases 5, 0, 1 and 2 share one pattern: arg1 1 shows the message and closes with
			// finishWithResult; any other value keeps the screen open, records "sendFail" and
			// shows the message.
			case 5:// 票据图片删除回调消息
				JSONObject fileJsb;
				try {
					fileJsb = new JSONObject(msg.obj.toString());
					int action = msg.arg1;
					String message = fileJsb.optString("message");
					if (action == 1) {
						showToast(message);
						refreshCount = 0;
						finishWithResult();
					} else {
						sendState = "sendFail";
						showToast(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			case 0:// 明细信息图片或视频
				Log.d("口口口口口", "图片点击0");
				JSONObject fileJsb2;
				try {
					fileJsb2 = new JSONObject(msg.obj.toString());
					int action = msg.arg1;
					String message = fileJsb2.optString("message");
					if (action == 1) {
						showToast(message);
						refreshCount = 0;
						finishWithResult();
					} else {
						sendState = "sendFail";
						showToast(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			case 1:// 附件删除状态返回
				Log.d("口口口口口", "附件删除1");
				JSONObject fileJsb3;
				try {
					fileJsb3 = new JSONObject(msg.obj.toString());
					int action = msg.arg1;
					String message = fileJsb3.optString("message");
					if (action == 1) {
						showToast(message);
						refreshCount = 0;
						finishWithResult();
					} else {
						sendState = "sendFail";
						showToast(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:// 附件删除状态返回
				Log.d("口口口口口", "附件删除2");
				JSONObject fileJsb4;
				try {
					fileJsb4 = new JSONObject(msg.obj.toString());
					int action = msg.arg1;
					String message = fileJsb4.optString("message");
					if (action == 1) {
						showToast(message);
						refreshCount = 0;
						finishWithResult();
					} else {
						sendState = "sendFail";
						showToast(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			case 4:// 联系方式
				JSONObject fileJsb5;
				try {
					fileJsb5 = new JSONObject(msg.obj.toString());
					int action = msg.arg1;
					String message = fileJsb5.optString("message");
					String tel = fileJsb5.optString("tel");
					// Only arg1 1 opens the dialer pre-filled through a tel: URI; ACTION_DIAL
					// leaves placing the call to the user.
					if (action == 1) {
						showToast(message);
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			case 6: // 流程操作成功,就退出
				finishWithResult();
				break;
			case 9:
				// arg1 0 to 2 open the file in msg.obj by its extension: images go to
				// FileDownLoadBg with type 0, video with type 1, audio through openFile, each with
				// photoItems passed along as destPhotoData.
				int fileAction = msg.arg1;
				switch (fileAction) {
				case 0:
				case 1:
				case 2:
					JSONObject attachmentObject = (JSONObject) msg.obj;
					String attachmentName = attachmentObject.optString("name");
					// The extension is taken from the last dot of the name: "a.MP4" gives ".mp4",
					// a name without a dot none. The video set here (mp4, 3gp) differs from
					// the one in parseAttachments (mp4, mov), and the three checks are separate
					// ifs, not a chain.
					int dotIndex = attachmentName.lastIndexOf(".");
					String fileExstension = dotIndex >= 0 ? attachmentName
							.substring(dotIndex).toLowerCase() : "";
					// 如果是图片
					if (fileExstension.contains("jpg")
							|| fileExstension.contains("png")
							|| fileExstension.contains("jpeg")
							|| fileExstension.contains("bmp")) {
						Intent intent = new Intent(MainReimburseDetail.this,
								FileDownLoadBg.class);
						Bundle bundle = new Bundle();
						bundle.putInt("type", 0);
						bundle.putString("fileName", attachmentName);
						bundle.putString("smallPath", attachmentObject.optString("smallPicPath"));
						bundle.putString("fileUrl",
								attachmentObject.optString("path"));
						bundle.putString("destPhotoData", photoItems.toString());
						intent.putExtras(bundle);
						startActivity(intent);
					}
					if (fileExstension.contains("mp4")
							|| fileExstension.contains("3gp")) {
						Intent targetIntent = new Intent(
								MainReimburseDetail.this,
								FileDownLoadBg.class);
						Bundle fileBundle = new Bundle();
						fileBundle.putInt("type", 1);
						fileBundle.putString("fileName", attachmentName);
						fileBundle.putString("smallPath", attachmentObject.optString("smallPicPath"));
						fileBundle.putString("fileUrl",
								attachmentObject.optString("path"));
						fileBundle.putString("destPhotoData", photoItems.toString());
						targetIntent.putExtras(fileBundle);
						startActivity(targetIntent);
					}
					if (fileExstension.contains("amr")
							|| fileExstension.contains("mp3")
							|| fileExstension.contains("aac")) {
						openFile(attachmentObject.optString("path"), "",
								attachmentObject.optString("name"));
					}
					break;

				default:
					break;
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Expects a non-null array. Each item is copied with endFileFlag and fileFrom 0 added, then
	 * sorted by extension: "note.AMR" gives ".amr" and goes to audioFiles, "clip.mov" to
	 * videoFiles, "scan.png" to imageFiles, "form.pdf" or a name without a dot to otherFiles.
	 * Items with an empty name or a missing key are dropped.
	 */
	void parseAttachments(JSONArray array) {
		otherFiles = new JSONArray();
		imageFiles = new JSONArray();
		audioFiles = new JSONArray();
		videoFiles = new JSONArray();
		for (int i = 0; i < array.length(); i++) {
			JSONObject itemObject = new JSONObject();
			try {
				JSONObject attachObject = array.getJSONObject(i);
				String attachId = attachObject.getString("attId");
				String name = attachObject.getString("name");
				String url = attachObject.getString("path");
				// 没有扩展名的文件归入其他附件
				int dotIndex = name.lastIndexOf(".");
				String endFileFlag = dotIndex >= 0 ? name.substring(dotIndex)
						.toLowerCase() : "";
				itemObject.put("attId", attachId);
				itemObject.put("name", name);
				itemObject.put("path", url);
				itemObject.put("endFileFlag", endFileFlag);
				itemObject.put("fileFrom", 0);
				itemObject.put("smallPicPath", attachObject.getString("smallPicPath"));
				if (!name.equals("")) {
					if (endFileFlag.contains("mp3")
							|| endFileFlag.contains("aac")
							|| endFileFlag.contains("amr")) {
						audioFiles.put(itemObject);
					} else if (endFileFlag.contains("mp4")
							|| endFileFlag.contains("mov")) {
						videoFiles.put(itemObject);
					} else if (endFileFlag.contains("jpg")
							|| endFileFlag.contains("png")
							|| endFileFlag.contains("jpeg")
							|| endFileFlag.contains("bmp")) {
						imageFiles.put(itemObject);
					} else {
						otherFiles.put(itemObject);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Only other and audio files count as attachments; images and videos go to the photo grid
		// instead.
		attachments = JsonUtils.mergeArrays(otherFiles, audioFiles);
		showAttachmentCount();
		showPhotos();
	}

	// 附件点击监听器
	private View.OnClickListener attachmentClickListener = new com.cydenix.ui.AttachmentClickListener(this);

	/**
	 * Opens AttachmentListDialog with the merged list, receiptId, operate, taskId and
	 * broadcastAction, plus fixed fileFrom 0 and actionType 7. attachments is null only before the
	 * first parse; after a 待提交 load it is an empty array, so the dialog opens with [].
	 */
	class AttachmentClickListener implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (attachments != null) {
				Intent intent = new Intent(MainReimburseDetail.this,
						com.ralritor.flows.AttachmentListDialog.class);

				Bundle bundle = new Bundle();
				bundle.putString("files", attachments.toString());
				bundle.putString("receiptId", receiptId);
				bundle.putString("operate", operate);
				bundle.putInt("fileFrom", 0);
				bundle.putInt("actionType", 7);
				bundle.putString("taskId", taskId);
				bundle.putString("broadcastAction", broadcastAction);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}


	// 显示位置监听器
	private View.OnClickListener positionClickListener = new com.cydenix.ui.PositionMapClickListener(this);

	/**
	 * Opens PositionMap for the current receiptId.
	 */
	class PositionMapClickListener implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MainReimburseDetail.this,
					PositionMap.class);
			Bundle bundle = new Bundle();
			bundle.putString("receiptId", receiptId);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}


	// 流程处理后执行流的监听器
	private View.OnClickListener dealClickListener = new com.cydenix.ui.DetailActionListener(this);

	/**
	 * Acts on the claim by operate: 待审核 opens SendResult11 with reimType 1 and openType
	 * "completeCheck", 待支付 and 待确认 open it with operate as jsType, 待提交 opens MainReimburseModify
	 * to refill the claim, and 待签收 sends the sign request directly. Any other operate does
	 * nothing.
	 */
	class DetailActionListener implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (operate.equals("待审核")) {
				Intent intent = new Intent(getApplicationContext(),
						SendResult11.class);
				Bundle bundle = new Bundle();
				bundle.putString("token", token);
				bundle.putString("tasked", taskId);
				bundle.putString("receiptId", receiptId);
				bundle.putInt("reimType", 1);
				bundle.putString("openType", "completeCheck");
				intent.putExtras(bundle);
				// The request code travels as an intent extra; startActivity itself is called
				// without one.
				intent.putExtra(Constants.INTENT_KEY_REQUEST_CODE,
						Constants.REQUEST_EXECUTE_FLOW);
				startActivity(intent);
			} else if (operate.equals("待支付") || operate.equals("待确认")) {
				Intent intent = new Intent(getApplicationContext(),
						SendResult11.class);
				Bundle bundle = new Bundle();
				bundle.putString("token", token);
				bundle.putString("tasked", taskId);
				bundle.putString("jsType", operate);
				bundle.putString("receiptId", receiptId);
				intent.putExtras(bundle);
				intent.putExtra(Constants.INTENT_KEY_REQUEST_CODE,
						Constants.REQUEST_EXECUTE_FLOW);
				startActivity(intent);
			} else if (operate.equals("待提交")) {
				Intent intent = new Intent(getApplicationContext(),
						MainReimburseModify.class);
				Bundle bundle = new Bundle();
				bundle.putString("totalMoney", totalMoneyValue);
				bundle.putString("textValueE", textValueE);
				bundle.putString("textValueF", textValueF);
				bundle.putString("operate", operate);
				bundle.putString("taskId", taskId);
				bundle.putString("receiptId", receiptId);
				bundle.putInt("AcionType", 1);
				intent.putExtras(bundle);
				intent.putExtra(Constants.INTENT_KEY_REQUEST_CODE,
						Constants.REQUEST_EXECUTE_FLOW);
				startActivity(intent);
			} else if (operate.equals("待签收")) {
				// 流程签收
				signReceipt(taskId);
			}
		}
	}


	// 签收请求监听器
	private Response.Listener signSuccessListener = new com.cydenix.ui.SignReceiptResponseListener(this);

	/**
	 * Result "1" shows the server message and closes the screen; any other result stays open and
	 * shows the message or "未知错误".
	 */
	class SignReceiptResponseListener implements
			Response.Listener<String> {

		public void onResponse(String response) {
			dismissProgress();
			if (com.galvotec.JsonUtils.isJson(response)) {
				JSONObject resultJb = com.galvotec.JsonUtils.toJsonObject(response);
				String result = resultJb.optString("result");
				if (result.equals("1")) {// 有数据
					String message = resultJb.optString("message");
					showToast(message);
					finishWithResult();
				} else {
					String message = resultJb.optString("message");
					if (message.equals("")) {
						message = "未知错误";
					}
					showToast(message);
				}
			} else {
				showDataError();
			}
		}
	}


	private Response.ErrorListener signErrorListener = new com.cydenix.ui.SignReceiptErrorListener(this);

	class SignReceiptErrorListener implements
			Response.ErrorListener {

		public void onErrorResponse(VolleyError error) {
			dismissProgress();
			com.galvotec.JsonUtils.handleRequestError();
		}
	}


	// 流程步骤请求失败监听器
	private Response.ErrorListener initErrorListener = new com.cydenix.ui.ProcessQueryErrorListener(this);

	class FlowStepsErrorListener implements
			Response.ErrorListener {

		public void onErrorResponse(VolleyError error) {
			dismissProgress();
			com.galvotec.JsonUtils.handleRequestError();
		}
	}


	/**
	 * Builds one history row per dealDetail entry. content falls back to pro_detail when empty, so
	 * pro_userName "u1" with content "" and pro_detail "同意" shows "u1:同意". An entry missing any
	 * read key, including the file array and the location fields, is skipped. The handler goes to
	 * RecordAdapter with the rows.
	 */
	void showDealHistory(JSONArray dealDetailArray) {
		JSONArray historyArray = new JSONArray();
		for (int i = 0; i < dealDetailArray.length(); i++) {
			JSONObject historyObject = new JSONObject();
			try {
				JSONObject dealObject = dealDetailArray.getJSONObject(i);
				String content = dealObject.getString("content");
				if (content.equals("")) {
					content = dealObject.getString("pro_detail");
				}
				historyObject.put("person", dealObject.getString("pro_userName")
						+ ":" + content);
				historyObject
						.put("recvtime", dealObject.getString("pro_sendTime"));
				historyObject.put("askresult",
						dealObject.getString("pro_detail"));
				historyObject.put("comefrom", dealObject.getString("from"));
				historyObject.put("files", dealObject.getJSONArray("file"));
				// 显示轨迹
				historyObject.put("longitude",
						dealObject.getString("longitude"));
				historyObject.put("latitude", dealObject.getString("latitude"));
				historyObject.put("position", dealObject.getString("position"));
				historyArray.put(historyObject);
			} catch (JSONException e) {
				Log.d("设置流程报错 ", e.getMessage());

				e.printStackTrace();
			}
		}
		RecordAdapter personAdapter = new RecordAdapter(this,
				historyArray, handler);
		dealdetailListv.setAdapter(personAdapter);
	}

	/**
	 * Copies the 16 string fields of each trip entry into a new object for TripCostAdapter; an
	 * entry missing any one of them is left out of the list.
	 */
	void showTripDetails(JSONArray tripDetailArray) {
		JSONArray detailArray = new JSONArray();
		for (int i = 0; i < tripDetailArray.length(); i++) {
			JSONObject detailObjct = new JSONObject();
			try {
				JSONObject tripDetailObject = tripDetailArray.getJSONObject(i);
				detailObjct.put("sposition",
						tripDetailObject.getString("sposition"));
				detailObjct.put("eposition",
						tripDetailObject.getString("eposition"));
				detailObjct.put("sdate", tripDetailObject.getString("sdate"));
				detailObjct.put("edate", tripDetailObject.getString("edate"));
				detailObjct.put("cf", tripDetailObject.getString("cf"));
				detailObjct.put("cfzs", tripDetailObject.getString("cfzs"));
				detailObjct.put("zsf", tripDetailObject.getString("zsf"));
				detailObjct.put("zszs", tripDetailObject.getString("zszs"));
				detailObjct.put("zdf", tripDetailObject.getString("zdf"));
				detailObjct.put("zdzs", tripDetailObject.getString("zdzs"));
				detailObjct.put("jpf", tripDetailObject.getString("jpf"));
				detailObjct.put("jpzs", tripDetailObject.getString("jpzs"));
				detailObjct.put("jtf", tripDetailObject.getString("jtf"));
				detailObjct.put("jtzs", tripDetailObject.getString("jtzs"));
				detailObjct.put("qtf", tripDetailObject.getString("qtf"));
				detailObjct.put("qtzs", tripDetailObject.getString("qtzs"));
				detailArray.put(detailObjct);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		TripCostAdapter tripCostAdapter = new TripCostAdapter(
				this, detailArray);
		senddetailListv.setAdapter(tripCostAdapter);
	}

	/**
	 * Converts ticketPhotos from the server shape (path, name, smallPicPath) to the grid shape
	 * (filepath, filename, slt_url, filetype 0) and replaces the field. The try surrounds the
	 * whole loop, so a bad item ends the conversion and only the items before it are shown. An
	 * empty array leaves the grid's previous adapter in place.
	 */
	final void showTicketPhotos() {// 显示票据图片数据
		Log.d("票据数据", ticketPhotos.toString());
		if (ticketPhotos != null && ticketPhotos.length() > 0) {
			JSONArray subTickets = new JSONArray();
			try {
				for (int i = 0; i < ticketPhotos.length(); i++) {
					JSONObject subTicketJb = new JSONObject();
					JSONObject ticketItemObject = ticketPhotos.getJSONObject(i);
					subTicketJb.put("filepath", ticketItemObject.getString("path"));
					subTicketJb.put("filename", ticketItemObject.getString("name"));
					subTicketJb.put("slt_url",
							ticketItemObject.getString("smallPicPath"));
					subTicketJb.put("filetype", 0);
					subTickets.put(subTicketJb);
				}
			} catch (JSONException e) {
				Log.d("票据报错", e.getMessage());
				e.printStackTrace();
			}
			ticketPhotos = subTickets;
			TicketFilesAdapter ticketPhotoAdapter = new TicketFilesAdapter(
					this, ticketPhotos,
					new FileDownloadHandler(this,
							ticketPhotos));
			ticphotoGgv.setAdapter(ticketPhotoAdapter);
		}
	}

	/**
	 * Appends images (filetype 0) and then videos (filetype 1) to photoItems without clearing it
	 * first. As with tickets, the try surrounds both loops, so one bad image also stops every
	 * video after it.
	 */
	private void showPhotos() {// 显示图片或视频
		if ((videoFiles != null && videoFiles.length() > 0)
				|| (imageFiles != null && imageFiles.length() > 0)) {
			try {
				for (int i = 0; i < imageFiles.length(); i++) {
					JSONObject photoItemObject = new JSONObject();
					JSONObject fileObject = imageFiles.getJSONObject(i);
					photoItemObject.put("filepath",
							fileObject.getString("path"));
					photoItemObject
							.put("filename", fileObject.getString("name"));
					photoItemObject.put("slt_url",
							fileObject.getString("smallPicPath"));
					photoItemObject.put("filetype", 0);
					photoItems.put(photoItemObject);
				}

				for (int i = 0; i < videoFiles.length(); i++) {
					JSONObject photoItemObject = new JSONObject();
					JSONObject fileObject = videoFiles.getJSONObject(i);
					photoItemObject.put("filepath",
							fileObject.getString("path"));
					photoItemObject
							.put("filename", fileObject.getString("name"));
					photoItemObject.put("slt_url",
							fileObject.getString("smallPicPath"));
					photoItemObject.put("filetype", 1);
					photoItems.put(photoItemObject);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if ((photoItems != null && photoItems.length() > 0)) {
				photoLayout.setVisibility(View.VISIBLE);
			}
			PhotoVideoAdapter attendAdapter = new PhotoVideoAdapter(
					this, photoItems,
					new FileDownloadHandler(this,
							photoItems));
			photoGgv.setAdapter(attendAdapter);

		}
	}

	/**
	 * With two or more attachments the label shows the count, so 3 gives "附件：3个"; with one it
	 * shows that file's name; with none the row keeps the GONE set in initViews.
	 */
	private void showAttachmentCount() {
		if (attachments != null && attachments.length() > 0) {
			attachmentLay.setVisibility(View.VISIBLE);
			if (attachments.length() > 1) {
				attachmenNumstxt.setText("附件：" + String.valueOf(attachments.length())
						+ "个");
			} else {
				try {
					JSONObject attachFileObject = attachments.getJSONObject(0);
					String singleFileName = "附件："
							+ attachFileObject.getString("name");
					attachmenNumstxt.setText(singleFileName);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reuses the launching intent as the result data, adds SendState and returns code 299, the
	 * same number onActivityResult checks for child screens.
	 */
	final void finishWithResult() {// 带结果退出界面
		Intent data = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		data.putExtras(bundle);
		setResult(299, data);
		finish();
	}

	/**
	 * The request is built only when DefaultApplication.checkNetwork() returns false; otherwise
	 * the call does nothing. The reply goes to deleteSuccessListener or deleteErrorListener.
	 */
	final void deleteReceipt() {// 删除报销须谨慎端口
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			map.put("receiptId", receiptId);
			map.put("token", token);
			showLoading("删除中，请稍后...", true);
			FormPostRequest request = new FormPostRequest(
					ApiUrls.deleteReceiptUrl, deleteSuccessListener,
					deleteErrorListener, map);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}

	}

	/**
	 * Same guard as deleteReceipt; posts userId, taskId and token to ApiUrls.claimUrl with the
	 * sign listeners.
	 */
	final void signReceipt(String taskId) {// 流程签收请求
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			map.put("taskId", taskId);
			map.put("token", token);
			showLoading("签收中，请稍后...", true);
			FormPostRequest request = new FormPostRequest(
					ApiUrls.claimUrl, signSuccessListener,
					signErrorListener, map);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	/**
	 * Hides the content and empties photoItems before the request, so the success listener
	 * rebuilds the photo grid from scratch; the receipt id is sent under the "taskId" key.
	 */
	final void loadTripDetail() {

		if (!DefaultApplication.checkNetwork()) {
			mainScroll.setVisibility(View.GONE);
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			map.put("taskId", receiptId);
			map.put("token", token);
			photoItems = new JSONArray();
			Log.d("差旅报销明细：", map.toString());
			showLoading(getResources().getString(com.ralritor.R.string.loading_info), true);
			FormPostRequest getRequest = new FormPostRequest(
					ApiUrls.oneReceiptDetailUrl, detailSuccessListener,
					detailErrorListener, map);
			getRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(getRequest);
		}

	}

	/**
	 * Unlike the other requests, this one is sent without the checkNetwork check. Each call builds a new
	 * response listener bound to its own taskId, receiptId and key.
	 */
	final void loadFlow(String taskId, String receiptId, String key) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("taskId", taskId);
		map.put("receiptId", receiptId);
		map.put("token", token);
		Log.d("报销流程数据请求参数 ", map.toString());
		showLoading("初始化中，请稍后...", true);
		FormPostRequest request = new FormPostRequest(
				ApiUrls.receiptFlowStepListUrl,
				new FlowStepsResponseListener(this,
						taskId, receiptId, key), initErrorListener, map);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	/**
	 * True only for "candidateGroup" or "candidateUser".
	 */
	final boolean isCandidateType(String type, String name) {

		if (type.equals("candidateGroup")
				|| type.equals("candidateUser")) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the launching extras and binds every view and listener; it must run after
	 * setContentView, since each findViewById searches that layout. operate is compared without a
	 * null check, so callers must supply it.
	 */
	@Override
	public void initViews() {
		super.initViews();
		Bundle bundle = this.getIntent().getExtras();
		totalMoneyValue = bundle.getString("totalMoney");
		receiptId = bundle.getString("receiptId");
		operate = bundle.getString("operate");
		taskId = bundle.getString("taskId");
		openType = bundle.getInt("OpenType");
		ImageButton backImageButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backImageButton.setOnClickListener(backClickListener);
		costdept = (TextView) findViewById(R.id.txtv_costdept);
		noDataLayout = (LinearLayout) findViewById(R.id.ll_nodatadetail);
		noDataLayout.setVisibility(View.GONE);
		costNature = (TextView) findViewById(R.id.txtv_costnature);
		imgvLeft = (ImageView) findViewById(R.id.imgv_left);
		title = (TextView) findViewById(R.id.txtv_title);
		state = (TextView) findViewById(R.id.txtv_state);
		totalMoney = (TextView) findViewById(R.id.txtv_totalMoney);
		outplace = (TextView) findViewById(R.id.txtv_outplace);
		senddetailListv = (QCListView) findViewById(R.id.listv_senddetail);
		noteTxtv = (TextView) findViewById(R.id.txtv_note);
		ticphotoGgv = (QCGridView) findViewById(R.id.grdv_ticphoto);
		photoGgv = (QCGridView) findViewById(R.id.grdv_photo);

		photoLayout = (LinearLayout) findViewById(R.id.ll_photo);
		photoLayout.setVisibility(View.GONE);
		connectLayout = (LinearLayout) findViewById(R.id.ll_connect);
		countersign = (TextView) findViewById(R.id.txtv_henji);// 汇签或抄送
		countersignLine = (TextView) findViewById(R.id.txtv_henjiline);
		connectInfo = (TextView) findViewById(R.id.txtv_connectinfo);// 联系方式
		connectLine = (TextView) findViewById(R.id.txtv_connectline);
		importantInfo = (TextView) findViewById(R.id.txtv_imptinfo);// 重要联系人
		importantInfo.setVisibility(View.GONE);
		importantInfo.setOnClickListener(importantClickListener);
		// 增加汇签或抄送点击监听器
		countersign.setOnClickListener(countersignClickListener);
		connectInfo.setOnClickListener(connectClickListener);
		attachmentLay = (RelativeLayout) findViewById(R.id.rltv_fujian);// 附件布局
		attachmentLay.setOnClickListener(attachmentClickListener);
		attachmentLay.setVisibility(View.GONE);
		attachmenNumstxt = (TextView) findViewById(R.id.txtv_fujiannums);// 附件个数
		positionTxtv = (TextView) findViewById(R.id.txtv_showpostion);
		positionLay = (LinearLayout) findViewById(R.id.ll_layout_showpostion);
		positionLay.setVisibility(View.GONE);
		positionLay.setOnClickListener(positionClickListener);
		dealdetailListv = (QCListView) findViewById(R.id.listv_dealdetail);
		secondtitle = (TextView) findViewById(R.id.txtv_secondtitle);// 时间
		lineH = (TextView) findViewById(R.id.txtv_lineh);// 上方分割线
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		dealLine = (TextView) findViewById(R.id.txt_dealline);// 处理下方分割线
		dealLay = (RelativeLayout) findViewById(R.id.rll_deal);
		dealImage = (ImageView) findViewById(R.id.img_deal);// 处理的按钮图标
		dealText = (TextView) findViewById(R.id.txtv_deal);// 处理的按钮名称
		deleteRLayout = (RelativeLayout) findViewById(R.id.rll_delete);
		deleteRLayout.setVisibility(View.GONE);
		deleteRLayout.setOnClickListener(deleteClickListener);
		importantDivider = (TextView) findViewById(R.id.txtv_divimpt);
		importantDivider.setVisibility(View.GONE);
		attachmentDivider = (TextView) findViewById(R.id.txtv_fujiandiv);
		attachmentDivider.setVisibility(View.GONE);
		positionDivider = (TextView) findViewById(R.id.txtv_divposition);
		positionDivider.setVisibility(View.GONE);
		mainScroll = (ScrollView) findViewById(R.id.sclv_main);
		mainScroll.setVisibility(View.GONE);
		// Bundle.getInt gives 0 when "OpenType" is absent, so a caller that omits it gets the
		// processing layout with the action bar.
		if (openType != 0) { // 代表为正常浏览界面，不存在流程处理就需要把上方和底部隐藏
			lineH.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		} else { // 需要处理当前记录单
			if (operate.equals("待审核")) {
				dealImage.setImageResource(R.drawable.deal_shenhe);
				dealText.setText("审核");
			} else if (operate.equals("待支付")) {
				dealImage.setImageResource(R.drawable.deal_zhifu);
				dealText.setText("确认支付");
			} else if (operate.equals("待确认")) {
				dealImage.setImageResource(R.drawable.deal_queren);
				dealText.setText("款项确认");
			} else if (operate.equals("待提交")) {
				dealImage.setImageResource(R.drawable.deal_queren);
				// Only the 待提交 case shows the delete row, and only in processing mode.
				deleteRLayout.setVisibility(View.VISIBLE);
				dealText.setText("重新填写");
			} else if (operate.equals("待签收")) {
				dealImage.setImageResource(R.drawable.deal_queren);
				dealText.setText("签收");
			}

		}

		// The left icon follows operate in both modes; an operate not listed keeps the layout's
		// default image.
		if (operate.equals("待审核")) {
			imgvLeft.setImageResource(R.drawable.baoxiao_shenhe);
		} else if (operate.equals("待支付")) {
			imgvLeft.setImageResource(R.drawable.baoxiao_zhifu);
		} else if (operate.equals("待确认")) {
			imgvLeft.setImageResource(R.drawable.baoxiao_queren);
		} else if (operate.equals("待提交")) {
			imgvLeft.setImageResource(R.drawable.baoxiao_tijiao);
		} else if (operate.equals("待签收")) {
			imgvLeft.setImageResource(R.drawable.daiqianshou);
		}
		dealLay.setOnClickListener(dealClickListener);

		// 设置无数据显示界面
		noDataFrame = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataFrame.setVisibility(View.GONE);
		noDataFrame.setOnClickListener(noDataClickListener);
	}

	// 返回捕获监听器
	private View.OnClickListener backClickListener = new RefreshDetailListener();

	/**
	 * The on-screen back button returns a result only for 待提交 and for operates not listed; for
	 * 待审核, 待支付, 待确认 and 待签收 it just finishes, unlike the back key, which always calls
	 * finishWithResult.
	 */
	class RefreshDetailListener implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (operate.equals("待审核") || operate.equals("待支付")
					|| operate.equals("待确认")) {
			} else if (operate.equals("待提交")) {
				finishWithResult();
			} else if (operate.equals("待签收")) {
			} else {
				finishWithResult();
			}
			finish();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
		// 讲报销提交或保存状态，提交或保存回调函数，进行处理
		if (requestCode == 299) {// 报销提交或保存
			Bundle bundle = data.getExtras();
			sendState = bundle.getString("SendState");
			if (sendState.equals("sendOK")) {//如果流程执行已经成功,退出报销明细单界面,回到报销单界面
				refreshCount = 0;
				finishWithResult();
			}
		}

		// Request code 300 with "sendOK" reloads the claim in place instead of closing.
		if (requestCode == 300) {
			Bundle bun = data.getExtras();
			String noticeEditValue = bun.getString("SendState");
			if (noticeEditValue.equals("sendOK")) { // 表示编辑成功,需要刷新界面
				refreshCount = 0;
				loadTripDetail(); // 重新刷新差旅明细
			}
		}
	}

	private com.cydenix.ui.FlowResultReceiver actionReceiver = null;

	/**
	 * Order matters: the layout before initViews, and initViews before loadTripDetail, because
	 * receiptId is set in initViews and the reply writes into the views it binds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.ralritor.R.layout.mainreimbursedetail);
		initViews();
		loadTripDetail();

		IntentFilter intentFilter = new IntentFilter();
		actionReceiver = new com.cydenix.ui.FlowResultReceiver(this);
		intentFilter.addAction(broadcastAction);
		// Registered here and unregistered in onDestroy; the pair must stay balanced, since
		// unregistering a receiver that was never registered throws.
		registerReceiver(actionReceiver, intentFilter);
	}


	@Override
	protected void onDestroy() {
		unregisterReceiver(actionReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always reports a result and consumes the event; other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
