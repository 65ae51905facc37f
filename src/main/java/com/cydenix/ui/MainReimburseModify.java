/*
 * Loads an existing travel reimbursement form by receiptId, lets the user edit its trip rows,
 * bills, approvers and choices, and submits it again. onCreate clears the locally stored file,
 * ticket and approver records, wires the views, then requests the form detail. Trip rows live in
 * reimburseItems as JSON objects with local keys. setBillItems converts rows from the server's
 * short keys into that form, updateReimburseItems redraws the list and totals from it, and
 * submitReimburse maps the rows back to the short keys. Submission has two steps: uploadBills
 * posts new ticket images and the IDs of removed bills, or goes straight to submitReimburse when
 * there are neither. Screens started for a result report back through onActivityResult, keyed by
 * request code.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ImageGridAdapter;
import com.adapter.ReimburseItemAdapter2;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.component.QCGridView;
import com.component.QCListView;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.CacheClearingActivity;
import com.galvotec.DataUtils;
import com.galvotec.JsonUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most behaviour of this screen lives in listener and handler classes that each receive this
 * activity in their constructor, and several fields and methods here are package-private. userId,
 * token, fileType, sendState, voiceFileName, longitude, latitude, position, requestQueue, dialog,
 * removeFile and the loading and toast helpers are not declared here, so they are inherited from
 * CacheClearingActivity.
 */
public class MainReimburseModify extends CacheClearingActivity{
    /** The voice is recorded in QCRecordVoice; this screen holds a recorder only while one runs here */
    MediaRecorder audioRecorder;
     /**
      * Read by onActivityResult when request 111 succeeds, to build the stored photo path.
      */
     String photoFileName;
     /**
      * Set in onCreate to this form's fixed video file name.
      */
     String videoFileName;
     String sourceText = "";
    String tempText = "";
    /**
     * Bills as returned by the server. uploadBills compares their billId values with billData to
     * find the bills the user removed. The field stays null until something assigns it.
     */
    JSONArray originalBills = null; // 后台返回的票据
    /**
     * Current server bills, shown in the ticket grid with filefrom 1. Each request 88 result
     * replaces the whole array from its billData extra.
     */
    JSONArray billData = null; // 票据
    /**
     * Trip rows in local key form (begindate, mealcost, mealcost_counts and so on), with every
     * value stored as a string. setBillItems or addCurrentItem creates the array on first use. The
     * sum, list and submit methods read it without a null check, so it must exist before they run.
     */
    JSONArray reimburseItems = null; // 报销-票据数据
    /**
     * marId and lastId are filled when request 78 returns and are sent as mjId and mjStepId inside
     * marjorctlJson. Until then both are empty strings.
     */
    String marId = "";
    String lastId = "";
    /**
     * Shown in controlNameText once request 78 returns a choice.
     */
    private String controlName = "";
    RelativeLayout controlLayout;
    TextView controlNameText;
    TextView sendText;
    TextView addText;
    private ScrollView mainScrollView;
    QCListView itemListView;
    TextView listLineText;
    /**
     * Always prints two decimals and at least one integer digit. For example, 12.5 becomes
     * "12.50", 3 becomes "3.00" and 0.456 becomes "0.46".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("######0.00");
    /**
     * Stops and then releases the recorder. A null recorder is ignored, so sendAndFinish can call
     * this when nothing was recorded on this screen.
     */
    private void releaseRecorder(MediaRecorder recorder) {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
        }
    }

    /** Stops the voice attachment if it is playing */
    private void stopMediaPlayback() {
        DataUtils.stopAudioFile();
    }

    /** Deletes the recorded voice file of the name */
    private void deleteRecordFile(String name) {
        // The voice directory path is joined directly to name with no separator added, so name
        // must be a bare file name such as the one set in onCreate.
        removeFile(DefaultApplication.getStoragePath("com.ralritor/voices") + name);
    }

/**
 * Cleans up before leaving, in this order: release any recorder, stop playback, delete the voice
 * file, and clear the file records of this form's fileType, so none of them outlive the screen.
 * The SendState extra is then added to the intent that started this activity, which is returned
 * with result code 299 just before finish().
 */
@Override
    public void sendAndFinish() {
        releaseRecorder(audioRecorder);
        stopMediaPlayback();
        deleteRecordFile(voiceFileName);
        AppDataDao.clearFilePaths(fileType);
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("SendState", sendState);
        intent.putExtras(bundle);
        setResult(299, intent);
        finish();
    }
    private RelativeLayout addPowerLayout;
    ImageView addPowerImage;
    LinearLayout otherPowerLayout;
    private QCGridView ticketGridView; // 票据GridView
    EditText outPlaceEdit; // 出差事由
    EditText beginDateEdit; // 出差开始日期
    EditText endDateEdit; // 出差结束日期
    EditText beginPlaceEdit; // 出发地点
    EditText endPlaceEdit; // 终点地点
    EditText mealCostEdit; // 餐费
    EditText hotelCostEdit; // 住宿费
    EditText serveCostEdit; // 招待费
    EditText planeCostEdit; // 机票费
    EditText trafficCostEdit; // 交通费
    EditText otherCostEdit; // 其他费用
    EditText mealCountEdit; // 餐票数量
    EditText hotelCountEdit; // 房票数量
    EditText serveCountEdit; // 招待费票数量
    private RelativeLayout costDeptLayout; // 费用部门选择布局
    TextView costDeptText; // 费用部门名称
    /**
     * Five labels, paired by position with the five empty entries of costValues.
     */
    String[] costTypeNames = { "住宿费", "招待费", "机票费", "交通费", "其他" };
    String[] costValues = { "", "", "", "", "" };
    int pendingIndex = 0;
    /**
     * Read from the launching intent in onCreate. It is sent as taskId when the detail is loaded,
     * and as receiptId when bills are uploaded and the form is submitted.
     */
    private String receiptId = "";
    /**
     * deptId and isOrg change together, and only when request 133 returns a non-empty deptId. Both
     * are then sent with the form.
     */
    String deptId = ""; // 费用部门
    private String isOrg = "";
    RelativeLayout addItemsLayout;
    private ImageView addItemsImage;
    LinearLayout mainHotelCostLayout; // 主界面住宿费布局
    LinearLayout mainServeCostLayout; // 主界面招待费布局
    LinearLayout mainPlaneCostLayout; // 主界面机票费布局
    LinearLayout mainTrafficCostLayout; // 主界面交通费布局
    LinearLayout mainOtherCostLayout; // 主界面其他费用布局
    private RelativeLayout costNatureLayout; // 费用性质选择布局
    TextView costNatureText; // 费用性质名称
    /**
     * Holds the chosen cost nature ID as view text. confirmSaveBeforeExit treats an empty value as
     * nothing chosen, and submitReimburse sends the value as cbTypeId.
     */
    TextView costNatureIdText; // 费用性质ID
    RelativeLayout reimburseItemsLayout; // 报销明细控件组布局
    private TextView allInfoText; // 所有费用信息
    private RelativeLayout deleteControlLayout; // 删除重填
    private RelativeLayout importControlLayout; // 导入表单
    /**
     * Passed as the second argument of uploadBills when request 129 returns. That argument becomes
     * processId.
     */
    String submitNote = ""; // 提交备注信息
    EditText planeCountEdit; // 机票费票数量
    EditText trafficCountEdit; // 交通费票数量
    EditText otherCountEdit; // 其他费用票数量
    EditText noteEdit; // 备注
    /**
     * 添加费用部门按钮点击事件监听器
     */
    private OnClickListener costDeptClickListener = new ChooseDeptClickListener(
            MainReimburseModify.this);
    /**
     * 添加报销明细图标点击事件监听器
     */
    private OnClickListener addItemsClickListener = new ShowSelectListener(
            MainReimburseModify.this);
    Handler refreshHandler = new SelectValueHandler(
            MainReimburseModify.this);
    /**
     * 添加费用性质按钮点击事件监听器
     */
    private OnClickListener costNatureClickListener = new CostNatureClickListener2(
            MainReimburseModify.this);
    /**
     * 编辑时，查询表单数据响应成功监听器
     */
    private Listener<JSONObject> queryResponseListener = new EditDataResponseListener(
            MainReimburseModify.this);
    /**
     * 编辑时，查询表单数据响应失败监听器
     */
    private ErrorListener queryErrorListener = new EditDataErrorListener(
            MainReimburseModify.this);
    /**
     * 报销明细项点击事件监听器
     */
    private OnItemClickListener itemClickListener = new ReimburseItemClickListener2(
            MainReimburseModify.this);
    /**
     * 删除报销明细回调
     */
    private Handler adapterHandler2 = new DeleteItemHandler2(
            MainReimburseModify.this);
    /**
     * 添加按钮的点击事件监听器
     */
    private OnClickListener addClickListener = new AddItemClickListener2(
            MainReimburseModify.this);
    /**
     * 出差开始日期点击事件监听器
     */
    private OnClickListener beginDateClickListener = new StartDatePickerListener(
            MainReimburseModify.this);
    /**
     * 出差结束日期点击事件监听器
     */
    private OnClickListener endDateClickListener = new EndDatePickerListener(
            MainReimburseModify.this);
    /**
     * Handed to each ImageGridAdapter that refreshAttachments builds.
     */
    private Handler attachHandler = new FileResultHandler(
            MainReimburseModify.this);
    /**
     * 展开或收起其他功能布局的点击事件监听器
     */
    private OnClickListener addPowerClickListener = new ToggleAddPowerListener(
            MainReimburseModify.this);
    /**
     * 提交点击事件监听器
     */
    private OnClickListener sendClickListener = new SubmitClickListener(
            MainReimburseModify.this);
    Handler uploadHandler3 = new PushHandler(
            MainReimburseModify.this);
    /**
     * 报销流程数据响应成功监听器
     */
    private Listener<JSONObject> initResponseListener = new FlowDataResponseListener(
            MainReimburseModify.this);
    Handler initHandler = new UserChooseHandler(
            MainReimburseModify.this);
    /**
     * 报销流程数据响应失败监听器
     */
    private ErrorListener initErrorListener = new FlowStepErrorListener(
            MainReimburseModify.this);
    /**
     * 删除重填点击事件监听器
     */
    private OnClickListener deleteClickListener4 = new ClearSelectionListener(
            MainReimburseModify.this);
    /**
     * 导入表单点击事件监听器
     */
    private OnClickListener importClickListener = new ChooseImportClickListener(
            MainReimburseModify.this);
    /**
     * 返回按钮的点击事件监听器
     */
    private OnClickListener backClickListener = new MainReimburseRefreshClickListener(
            MainReimburseModify.this);
    /**
     * 输入框监听器
     */
    private TextWatcher moneyTextWatcher = new MoneyTextWatcher(
            MainReimburseModify.this);
    /**
     * 获取报销明细费用总和
     * 
     * @param obj
     * @return
     */
    private double sumItemCost(JSONObject obj) {
        // All six cost strings are read before anything is added. A row missing any key therefore
        // throws at the reads and returns 0 for the whole row. Empty strings are skipped. Each
        // other value goes through DataUtils.multiplyValues with "1" and is added. Example:
        // mealcost "12.5", hotelcost "100" and the rest "" give 112.5.
        double costs = 0;
        try {
            String mealCost = obj.getString("mealcost");
            String hotelCost = obj.getString("hotelcost");
            String serveCost = obj.getString("servecost");
            String planeCost = obj.getString("planecost");
            String trafficCost = obj.getString("trafficcost");
            String otherCost = obj.getString("othercost");

            if (!mealCost.equals("")) {
                costs = costs + DataUtils.multiplyValues(mealCost, "1");
            }
            if (!hotelCost.equals("")) {
                costs = costs + DataUtils.multiplyValues(hotelCost, "1");
            }
            if (!serveCost.equals("")) {
                costs = costs + DataUtils.multiplyValues(serveCost, "1");
            }
            if (!planeCost.equals("")) {
                costs = costs + DataUtils.multiplyValues(planeCost, "1");
            }
            if (!trafficCost.equals("")) {
                costs = costs + DataUtils.multiplyValues(trafficCost, "1");
            }
            if (!otherCost.equals("")) {
                costs = costs + DataUtils.multiplyValues(otherCost, "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return costs;
    }
    /**
     * 获取报销明细票数量总和
     * 
     * @param obj
     * @return
     */
    private int sumItemCounts(JSONObject obj) {
        // Counts are read the same way as costs in sumItemCost, so a row missing any of the six
        // count keys yields 0. Unlike sumItemCost, there is no empty-string check: every value
        // goes through DataUtils.parseIntOrZero before it is added.
        int counts = 0;
        try {
            String mealCount = obj.getString("mealcost_counts");
            String hotelCount = obj.getString("hotelcost_counts");
            String serveCount = obj.getString("servecost_counts");
            String planeCount = obj.getString("planecost_counts");
            String trafficCount = obj.getString("trafficcost_counts");
            String otherCount = obj.getString("othercost_counts");

            counts = counts + DataUtils.parseIntOrZero(mealCount);
            counts = counts + DataUtils.parseIntOrZero(hotelCount);
            counts = counts + DataUtils.parseIntOrZero(serveCount);
            counts = counts + DataUtils.parseIntOrZero(planeCount);
            counts = counts + DataUtils.parseIntOrZero(trafficCount);
            counts = counts + DataUtils.parseIntOrZero(otherCount);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return counts;
    }
    /**
     * 获取票据的报销明细数据
     * 
     * @param items
     */
    void setBillItems(JSONArray items) {
        // New rows are appended after any rows already in reimburseItems. The array is created
        // here on first use.
        if (reimburseItems == null) {
            reimburseItems = new JSONArray();
        }

        // Maps each server row from its short keys (sdate, cf, cfzs and so on) to the local keys
        // the rest of this screen reads; submitReimburse maps them back. items_index takes the
        // loop position within this batch. A row missing any key throws, is logged, and is left
        // out.
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = new JSONObject();
            try {
                JSONObject obj = items.getJSONObject(i);
                item.put("items_index", i); // 票据的报销明细从索引0开始
                item.put("begindate", obj.getString("sdate"));
                item.put("enddate", obj.getString("edate"));
                item.put("beginplace", obj.getString("sposition"));
                item.put("endplace", obj.getString("eposition"));
                item.put("mealcost", obj.getString("cf"));
                item.put("hotelcost", obj.getString("zsf"));
                item.put("servecost", obj.getString("zdf"));
                item.put("planecost", obj.getString("jpf"));
                item.put("trafficcost", obj.getString("jtf"));
                item.put("othercost", obj.getString("qtf"));
                item.put("mealcost_counts", obj.getString("cfzs"));
                item.put("hotelcost_counts", obj.getString("zszs"));
                item.put("servecost_counts", obj.getString("zdzs"));
                item.put("planecost_counts", obj.getString("jpzs"));
                item.put("trafficcost_counts", obj.getString("jtzs"));
                item.put("othercost_counts", obj.getString("qtzs"));

                reimburseItems.put(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Redraws the list and the totals label once, after the whole batch.
        updateReimburseItems(); // 更新报销记录数据
    }

  /**
    * 提交报销数据到后台服务器
    */
    void submitReimburse(JSONArray bills, String saveflg, String processId) {
    	// Reads the attachment records stored under this form's fileType. Their files are posted
    	// with the form further down.
    	RecordSet fileRecords = AppDataDao.queryFilePathByType(fileType);
    	// Plain fields go straight into the parameters. marjorctlJson, receiptJson,
    	// receiptFormJson and billJson each carry a JSON string built in this method.
    	RequestParams mParams = new RequestParams();
    	mParams.put("userId", userId);
    	mParams.put("receiptId", receiptId);
    	mParams.put("type", 1);
    	// saveflg is sent as isPush. For request 129, onActivityResult passes "1" into
    	// uploadBills.
    	mParams.put("isPush", saveflg);
    	mParams.put("deptId", deptId); // 费用单位ID
    	mParams.put("comeFrom", "android");
    	
    	mParams.put("longitude", longitude);// 经度
		mParams.put("latitude", latitude);// 纬度
		mParams.put("position", position);// 详细地址
		mParams.put("isOrg", isOrg); // 判断公司还是部门
    	
    	// mjId and mjStepId are empty strings until request 78 returns a choice.
    	JSONObject majorObj = new JSONObject();
    	try {
    		majorObj.put("mjId", marId);
			majorObj.put("mjStepId", lastId);
			mParams.put("marjorctlJson", majorObj.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

    	JSONObject receiptObj = new JSONObject();
        try {
        	receiptObj.put("Address", outPlaceEdit.getText().toString()); // 出差事由
        	// totalMoney and billNum are computed from reimburseItems, not from the edit boxes.
        	// For example, rows totalling 112.5 and 40 give "152.50".
        	receiptObj.put("totalMoney", moneyFormat.format(sumAllMoney())); // 总费用
        	receiptObj.put("billNum", sumAllCounts()); // 票据总数量
        	receiptObj.put("processId", processId); // 流程ID
        	receiptObj.put("cbTypeId", costNatureIdText.getText().toString()); // 费用性质ID
        	
        	receiptObj.put("comeFrom", "android");
        	receiptObj.put("longitude", longitude);// 经度
        	receiptObj.put("latitude", latitude);// 纬度
        	receiptObj.put("position", position);// 详细地址
        	receiptObj.put("content", noteEdit.getText().toString()); // 备注
		} catch (JSONException e) {
			e.printStackTrace();
		}
        mParams.put("receiptJson", receiptObj.toString()); // 报销单JSON数据

        JSONArray detailDatas = new JSONArray(); // 报销数据
        // Converts each local row back to the server keys. Costs become two-decimal strings
        // through moneyFormat and counts become ints. odr numbers the rows from 1 in list order,
        // so row 0 is sent with odr 1. A row with a missing key is logged and left out, and later
        // rows keep their i + 1 numbers.
        for (int i = 0; i < reimburseItems.length(); i++) { // 整理待提交数据，使其符合格式
        	JSONObject detailObj = new JSONObject();
        	try {
				JSONObject obj = reimburseItems.getJSONObject(i);
				detailObj.put("sdate", obj.getString("begindate"));
				detailObj.put("edate", obj.getString("enddate"));
				detailObj.put("sposition", obj.getString("beginplace"));
				detailObj.put("eposition", obj.getString("endplace"));
				detailObj.put("cf", moneyFormat.format(DataUtils.parseDouble(obj.getString("mealcost")))); // 餐费
				detailObj.put("cfzs", DataUtils.parseIntOrZero(obj.getString("mealcost_counts"))); // 餐费
				detailObj.put("zsf", moneyFormat.format(DataUtils.parseDouble(obj.getString("hotelcost")))); // 住宿费
				detailObj.put("zszs", DataUtils.parseIntOrZero(obj.getString("hotelcost_counts"))); // 住宿费
				detailObj.put("zdf", moneyFormat.format(DataUtils.parseDouble(obj.getString("servecost")))); // 招待费
				detailObj.put("zdzs", DataUtils.parseIntOrZero(obj.getString("servecost_counts"))); // 招待票
				detailObj.put("jpf", moneyFormat.format(DataUtils.parseDouble(obj.getString("planecost")))); // 机票费
				detailObj.put("jpzs", DataUtils.parseIntOrZero(obj.getString("planecost_counts"))); // 机票票
				detailObj.put("jtf", moneyFormat.format(DataUtils.parseDouble(obj.getString("trafficcost")))); // 交通费
				detailObj.put("jtzs", DataUtils.parseIntOrZero(obj.getString("trafficcost_counts"))); // 交票票
				detailObj.put("qtf", moneyFormat.format(DataUtils.parseDouble(obj.getString("othercost")))); // 其他费用
				detailObj.put("qtzs", DataUtils.parseIntOrZero(obj.getString("othercost_counts"))); // 其他票
				detailObj.put("odr", i + 1); // 排序号
				
				detailDatas.put(detailObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }

    	// Approvers come from the local store. Their accounts and user IDs are joined with commas
    	// into two lists in the same order. For example, approvers with accounts a and b give
    	// "a,b".
    	RecordSet persons = AppDataDao.queryReimbursePersons();
       	String personMails = "";
    	String userIds = "";
    	for(int i = 0; i < persons.getCount(); i++){
    		personMails = personMails + persons.getString(i, "account") + ",";
    		userIds = userIds + persons.getString(i, "userid") + ",";
    	}
    	// Drops the trailing comma. With no approvers, both strings stay empty.
    	if(!personMails.equals("")){
    		personMails = personMails.substring(0, personMails.length() - 1);
    	}
    	if(!userIds.equals("")){
    		userIds = userIds.substring(0, userIds.length() - 1);
    	}
    	mParams.put("receiveUserAccounts", personMails); // 接收人账号
    	mParams.put("sendUserName", DefaultApplication.readString("User_Info", "nickName")); // 发件人昵称
    	mParams.put("approveUserIds", userIds); // 审批人ID
        mParams.put("receiptFormJson", detailDatas.toString()); // 报销单对象
        mParams.put("billJson", bills.toString()); // 票据
        mParams.put("token", token);
		boolean isFile = false; // 用来判断是否包含文件
		// Each stored file that still exists is attached under its name after the last '/'; for
		// example, /x/y/pic.jpg is sent as pic.jpg. Files that no longer exist are skipped, and
		// isFile tells the server whether anything was attached.
		for (int i = 0; i < fileRecords.getCount(); i++) {
			String path = fileRecords.getString(i, "filepath");
			File file = new File(path);
			if (file.exists()) {
				try {
					mParams.put(path.substring(path.lastIndexOf("/") + 1), file);
					isFile = true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		
		mParams.put("isFile", isFile ? 1 : 0 );

		// Only receiptObj is logged, so the token does not reach the log here.
		Log.d("上传报销单参数:", receiptObj.toString());
		showLoading("上传报销单中，请稍后...", false);
		// AsyncHttpClient(80, 443) sets the HTTP and HTTPS ports. The post runs asynchronously,
		// and SubmitReimburseResponseHandler handles the reply while the loading indicator is
		// showing.
		AsyncHttpClient httpClient = new AsyncHttpClient(80, 443);
		httpClient.post(ApiUrls.creatNewReceiptUrl, mParams, new SubmitReimburseResponseHandler(MainReimburseModify.this));
    }
    
    /**
     * 是否为空
     * 
     * @return
     */
    private boolean isEmpty(EditText edit) {
        // Text that is only whitespace counts as empty.
        return edit.getText().toString().trim().equals("");
    }

    /**
     * 某一项为空（非全部为空）
     * 
     * @param costEdit
     * @param countEdit
     * @return
     */
    private boolean isPartiallyFilled(EditText costEdit, EditText countEdit) {
        // True when exactly one of cost and count is filled after trimming. Cost "20" with count
        // "" gives true. Both empty, or both filled, give false.
        String cost = costEdit.getText().toString().trim();
        String count = countEdit.getText().toString().trim();
        return ((cost.equals("") && (!count.equals(""))) || ((!cost
                .equals("")) && (count.equals("")))) ? true : false;
    }

    /**
     * 上传凭票列表
     */
    final void uploadBills(String saveflg, String processId) {
        // Returns without doing anything when DefaultApplication.checkNetwork() is true.
        // loadDetail uses the same guard.
        if (DefaultApplication.checkNetwork()) {
            return;
        }

        // Ticket files added on this screen are held as local records. When there are none and the
        // bill count is unchanged, nothing needs uploading, so the form is submitted directly with
        // an empty bill array.
        RecordSet fileRecords = AppDataDao.queryTicketFilePaths();
        if (0 >= fileRecords.getCount() && hasNoNewBills()) {
            // 没有新增任何票据
            submitReimburse(new JSONArray(), saveflg, processId);
            return;
        }
        RequestParams mParams = new RequestParams();
        mParams.put("userId", userId);
        mParams.put("receiptId", receiptId);

        // Collects the IDs of original bills that are no longer in billData. For example,
        // originals 11, 12 and 13, with billData holding 11 and 13, give "12". billData must be
        // non-null whenever originalBills is. A JSON error ends the scan, keeping the IDs found so
        // far.
        String billIds = ""; // 已删除的原有票据ID,用逗号分隔
        try {
            for (int i = 0; originalBills != null && i < originalBills.length(); i++) {
                JSONObject oriBill = originalBills.getJSONObject(i);
                String billId = oriBill.getString("billId");

                boolean isIn = false;
                for (int j = 0; j < billData.length(); j++) {
                    JSONObject bill = billData.getJSONObject(j);
                    if (billId.equals(bill.getString("billId"))) {
                        isIn = true;
                        break;
                    }
                }
                if (!isIn) {
                    billIds = billIds + billId + ",";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!billIds.equals("")) {
            billIds = billIds.substring(0, billIds.length() - 1);
        }
        mParams.put("billIds", billIds);
        mParams.put("token", token);

        boolean isFile = false;
        // Attaches each existing ticket file under its file name, as submitReimburse does for the
        // form's own files.
        for (int i = 0; i < fileRecords.getCount(); i++) {
            String path = fileRecords.getString(i, "filepath");
            File file = new File(path);
            if (file.exists()) {
                try {
                    mParams.put(path.substring(path.lastIndexOf("/") + 1), file);
                    isFile = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    isFile = true;
                }
            }
        }
        mParams.put("isFile", String.valueOf(isFile ? 1 : 0));

        showLoading("上传票据中，请稍后...", false);
        // BillUploadResponseHandler receives saveflg and processId along with this activity,
        // because the upload reply arrives after this method has returned.
        AsyncHttpClient httpClient = new AsyncHttpClient(80, 443);
        httpClient.post(ApiUrls.saveBillUrl, mParams,
                new BillUploadResponseHandler(MainReimburseModify.this,saveflg, processId));
    }

    /**
     * 检测是否有新增票据
     * 
     * @return
     */
    private boolean hasNoNewBills() {
        // Compares only the counts. It returns true when there were no original bills or when
        // billData has the same length. With 3 originals and 2 left it returns false, which sends
        // uploadBills down the path that posts the removed ID. billData must be non-null whenever
        // originalBills is.
        return ((originalBills == null) || (originalBills.length() == billData
                .length())) ? true : false;
    }

    /**
     * 获取所有费用总和
     * 
     * @return
     */
    private double sumAllMoney() {
        // Adds sumItemCost of each row. A row that fails to read contributes nothing. For example,
        // rows of 112.5 and 40 give 152.5.
        double costs = 0;
        for (int i = 0; i < reimburseItems.length(); i++) {
            JSONObject obj = new JSONObject();
            try {
                obj = reimburseItems.getJSONObject(i);
                double cost = sumItemCost(obj);
                costs = costs + cost;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return costs;
    }
    
    /**
     * 获取所有票数量总和
     * 
     * @return
     */
    private int sumAllCounts() {
        // Adds sumItemCounts of each row in the same way. For example, rows with 3 and 1 tickets
        // give 4.
        int ticks = 0;
        for (int i = 0; i < reimburseItems.length(); i++) {
            JSONObject obj = new JSONObject();
            try {
                obj = reimburseItems.getJSONObject(i);
                int t = sumItemCounts(obj);
                ticks = ticks + t;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ticks;
    }

    /**
     * 待提交数据是否符合提交条件
     * 
     * @return
     */
    private boolean hasAnyData() {
        // Applies the same checks as validateInput, but without toasts or focus changes. All five
        // trip text fields must be filled, every cost/count pair must be both filled or both
        // empty, and at least one cost must be filled. confirmSaveBeforeExit uses it to decide
        // whether to offer saving.
        return ((!isEmpty(outPlaceEdit)) && (!isEmpty(beginDateEdit))
                && (!isEmpty(endDateEdit)) && (!isEmpty(beginPlaceEdit))
                && (!isEmpty(endPlaceEdit))
                && (!isPartiallyFilled(mealCostEdit, mealCountEdit))
                && (!isPartiallyFilled(hotelCostEdit, hotelCountEdit))
                && (!isPartiallyFilled(serveCostEdit, serveCountEdit))
                && (!isPartiallyFilled(planeCostEdit, planeCountEdit))
                && (!isPartiallyFilled(trafficCostEdit, trafficCountEdit)) && (!isPartiallyFilled(
                otherCostEdit, otherCountEdit)) && ((!isEmpty(mealCostEdit))
                || (!isEmpty(hotelCostEdit)) || (!isEmpty(serveCostEdit))
                || (!isEmpty(planeCostEdit)) || (!isEmpty(trafficCostEdit)) || (!isEmpty(otherCostEdit)))) ? true
                : false;
    }

    /**
     * 更新总信息
     */
    final void updateTotalInfo() {
        // Totals the edit boxes, which hold the row being entered, not reimburseItems. The label
        // uses the same format that updateReimburseItems writes for the list totals. If the meal
        // boxes hold 30 and 2 and the hotel boxes hold 200 and 1, the label shows 230.00 and 3
        // bills.
        double mealCost = DataUtils
                .parseDouble(mealCostEdit.getText().toString());
        double hotelCost = DataUtils.parseDouble(hotelCostEdit.getText()
                .toString());
        double serveCost = DataUtils.parseDouble(serveCostEdit.getText()
                .toString());
        double planeCost = DataUtils.parseDouble(planeCostEdit.getText()
                .toString());
        double trafficCost = DataUtils.parseDouble(trafficCostEdit.getText()
                .toString());
        double otherCost = DataUtils.parseDouble(otherCostEdit.getText()
                .toString());
        
        int mealCount = DataUtils.parseIntOrZero(mealCountEdit.getText().toString());
        int hotelCount = DataUtils.parseIntOrZero(hotelCountEdit.getText()
                .toString());
        int serveCount = DataUtils.parseIntOrZero(serveCountEdit.getText()
                .toString());
        int planeCount = DataUtils.parseIntOrZero(planeCountEdit.getText()
                .toString());
        int trafficCount = DataUtils.parseIntOrZero(trafficCountEdit.getText()
                .toString());
        int otherCount = DataUtils.parseIntOrZero(otherCountEdit.getText()
                .toString());

        double costs = mealCost + hotelCost;
        costs = costs + serveCost;
        costs = costs + planeCost;
        costs = costs + trafficCost;
        costs = costs + otherCost;
        
        int counts = mealCount + hotelCount;
        counts = counts + serveCount;
        counts = counts + planeCount;
        counts = counts + trafficCount;
        counts = counts + otherCount;

        allInfoText.setText("差旅信息：金额共" + moneyFormat.format(costs) + "元（"
                + String.valueOf(counts) + "张票据）");
    }

    
    /**
     * 初始化视图
     */
    @Override
    public void initViews() {
        super.initViews();
        ImageButton backImageButton = (ImageButton) this
                .findViewById(R.id.imgbtn_mainback);
        backImageButton.setOnClickListener(backClickListener);
        costDeptLayout = (RelativeLayout) findViewById(R.id.rll_costdept);
        costDeptText = (TextView) findViewById(R.id.txtv_costdept);
        costDeptLayout.setOnClickListener(costDeptClickListener);
        addItemsLayout = (RelativeLayout) findViewById(R.id.ll_additems);
        addItemsImage = (ImageView) findViewById(R.id.imgv_additems);
        addItemsImage.setOnClickListener(addItemsClickListener);
        mainHotelCostLayout = (LinearLayout) findViewById(R.id.ll_mainhotelcost);
        mainServeCostLayout = (LinearLayout) findViewById(R.id.ll_mainservecost);
        mainPlaneCostLayout = (LinearLayout) findViewById(R.id.ll_mainplanecost);
        mainTrafficCostLayout = (LinearLayout) findViewById(R.id.ll_maintrafficcost);
        mainOtherCostLayout = (LinearLayout) findViewById(R.id.ll_mainothercost);
        // The five extra cost sections start hidden. Meal cost has no section here, so it stays as
        // the layout defines it.
        mainHotelCostLayout.setVisibility(View.GONE);
        mainServeCostLayout.setVisibility(View.GONE);
        mainPlaneCostLayout.setVisibility(View.GONE);
        mainTrafficCostLayout.setVisibility(View.GONE);
        mainOtherCostLayout.setVisibility(View.GONE);
        costNatureLayout = (RelativeLayout) findViewById(R.id.rll_costnature);
        costNatureLayout.setOnClickListener(costNatureClickListener);
        costNatureText = (TextView) findViewById(R.id.txtv_costnature);
        costNatureIdText = (TextView) findViewById(R.id.txtv_costnatureid);
        
        deleteControlLayout = (RelativeLayout) findViewById(R.id.rll_deletecontrol);
        deleteControlLayout.setOnClickListener(deleteClickListener4);
        
        importControlLayout = (RelativeLayout) findViewById(R.id.rll_importcontrol);
        importControlLayout.setOnClickListener(importClickListener);

        controlLayout = (RelativeLayout) findViewById(R.id.rll_control);
        // The control row stays hidden until request 78 returns a choice.
        controlLayout.setVisibility(View.GONE);
        controlNameText = (TextView) findViewById(R.id.txtv_controlname);

        allInfoText = (TextView) findViewById(R.id.txtv_allInfo);
        ticketGridView = (QCGridView) findViewById(R.id.grdv_tickets);
        addPowerLayout = (RelativeLayout) findViewById(R.id.rll_addpower);
        addPowerLayout.setOnClickListener(addPowerClickListener);
        addPowerImage = (ImageView) findViewById(R.id.imgv_addpower);
        otherPowerLayout = (LinearLayout) findViewById(R.id.ll_other_power);
        // The extra-actions panel starts collapsed. onActivityResult collapses it again on every
        // result.
        otherPowerLayout.setVisibility(View.GONE);
        sendText = (TextView) findViewById(R.id.txtv_send);
        sendText.setOnClickListener(sendClickListener);
        addText = (TextView) findViewById(R.id.txtv_add);
        addText.setOnClickListener(addClickListener);

        itemListView = (QCListView) findViewById(R.id.listv_mainitems);
        itemListView.setOnItemClickListener(itemClickListener);
        mainScrollView = (ScrollView) findViewById(R.id.scrv_main);
        reimburseItemsLayout = (RelativeLayout) findViewById(R.id.rll_reimburse_items);
        listLineText = (TextView) findViewById(R.id.txtv_line_listview);

        outPlaceEdit = (EditText) findViewById(R.id.txtv_outplace); // 出差事由
        beginDateEdit = (EditText) findViewById(R.id.txtv_begindate); // 出差开始日期
        endDateEdit = (EditText) findViewById(R.id.txtv_enddate); // 出差结束日期
        beginPlaceEdit = (EditText) findViewById(R.id.txtv_beginplace); // 出发地点
        endPlaceEdit = (EditText) findViewById(R.id.txtv_endplace); // 终点地点
        mealCostEdit = (EditText) findViewById(R.id.txtv_mealcost); // 餐费
        hotelCostEdit = (EditText) findViewById(R.id.txtv_hotelcost); // 住宿费
        serveCostEdit = (EditText) findViewById(R.id.txtv_servecost); // 招待费
        planeCostEdit = (EditText) findViewById(R.id.txtv_planecost); // 机票费
        trafficCostEdit = (EditText) findViewById(R.id.txtv_trafficcost); // 交通费
        otherCostEdit = (EditText) findViewById(R.id.txtv_othercost); // 其他费用
        mealCountEdit = (EditText) findViewById(R.id.txtv_mealcost_counts); // 餐票票数
        hotelCountEdit = (EditText) findViewById(R.id.txtv_hotelcost_counts); // 房票票数
        serveCountEdit = (EditText) findViewById(R.id.txtv_servecost_counts); // 招待费票数
        planeCountEdit = (EditText) findViewById(R.id.txtv_planecost_counts); // 机票费票数
        trafficCountEdit = (EditText) findViewById(R.id.txtv_trafficcost_counts); // 交通费票数
        otherCountEdit = (EditText) findViewById(R.id.txtv_othercost_counts); // 其他费用票数
        noteEdit = (EditText) findViewById(R.id.txtv_note); // 备注
        
        // One watcher instance serves all twelve cost and count boxes.
        mealCostEdit.addTextChangedListener(moneyTextWatcher);
        hotelCostEdit.addTextChangedListener(moneyTextWatcher);
        serveCostEdit.addTextChangedListener(moneyTextWatcher);
        planeCostEdit.addTextChangedListener(moneyTextWatcher);
        trafficCostEdit.addTextChangedListener(moneyTextWatcher);
        otherCostEdit.addTextChangedListener(moneyTextWatcher);
        mealCountEdit.addTextChangedListener(moneyTextWatcher);
        hotelCountEdit.addTextChangedListener(moneyTextWatcher);
        serveCountEdit.addTextChangedListener(moneyTextWatcher);
        planeCountEdit.addTextChangedListener(moneyTextWatcher);
        trafficCountEdit.addTextChangedListener(moneyTextWatcher);
        otherCountEdit.addTextChangedListener(moneyTextWatcher);

        // The date boxes cannot take focus, so the keyboard does not open for them and taps reach
        // the date picker listeners.
        beginDateEdit.setFocusable(false);
        endDateEdit.setFocusable(false);

        beginDateEdit.setOnClickListener(beginDateClickListener);
        endDateEdit.setOnClickListener(endDateClickListener);
    }

    /**
     * 查询表单数据
     */
    private void loadDetail() {
        // Skips the request when checkNetwork() is true.
        if (DefaultApplication.checkNetwork()) {
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        // The form is looked up by receiptId, sent under the key taskId.
        map.put("taskId", receiptId);
        map.put("token", token);

        // Only the logged copy omits the token. The request itself still carries it.
        Map<String, String> logMap = new HashMap<String, String>(map);
        logMap.remove("token");
        Log.d("差旅报销查询编辑数据参数：", logMap.toString());
        showLoading(getResources().getString(R.string.loading_info), false);
        FormPostRequest jsonObjectRequest = new FormPostRequest(
                ApiUrls.oneReceiptDetailUrl, queryResponseListener, // 查询表单
                queryErrorListener, map);
        jsonObjectRequest.setRetryPolicy(DefaultApplication.retryPolicy);
        // Uses the app-wide retry policy. The reply goes to queryResponseListener, or to
        // queryErrorListener on failure.
        requestQueue.add(jsonObjectRequest);
    }

    final void updateReimburseItems() {
        // Replaces the empty-items group with the list. It then builds one display row per item: a
        // date range, a line of places, the row total as money, and the row's ticket count.
        reimburseItemsLayout.setVisibility(View.GONE);
        itemListView.setVisibility(View.VISIBLE);
        listLineText.setVisibility(View.VISIBLE);

        JSONArray items = new JSONArray();
        double costAll = 0;
        int counts = 0;
        // The overall totals add up the same per-row figures, so the label always matches the
        // rows. For example, rows of 112.50 with 3 tickets and 40.00 with 1 give 152.50 and 4.
        for (int i = 0; i < reimburseItems.length(); i++) {
            JSONObject item = new JSONObject();
            try {
                JSONObject obj = reimburseItems.getJSONObject(i);
                item.put("date", obj.getString("begindate") + "--"
                        + obj.getString("enddate"));
                item.put("outdetail", "出发地：" + obj.getString("beginplace")
                        + "，到达地：" + obj.getString("endplace"));
                double cost = sumItemCost(obj);
                int count = sumItemCounts(obj);
                item.put("money", moneyFormat.format(cost));
                item.put("tickets", count);
                items.put(item);
                counts = counts + count;
                costAll = costAll + cost;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        allInfoText.setText("差旅信息：金额共" + moneyFormat.format(costAll) + "元（"
                + String.valueOf(counts) + "张票据）");

        // A new adapter is built on every call, with adapterHandler2 handed to it.
        ReimburseItemAdapter2 itemAdapter = new ReimburseItemAdapter2(
                MainReimburseModify.this, items, adapterHandler2);
        itemListView.setAdapter(itemAdapter);

        // When the list is empty, the add-items area is shown again.
        if (itemListView.getCount() <= 0) {
            addItemsLayout.setVisibility(View.VISIBLE);
        }else {
            addItemsLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 将输入框中的明细加入报销数据
     */
    final void addCurrentItem() {
        // Appends the edit-box contents as one row in local key form, trimmed but not validated.
        // items_index is always 0 here. confirmSaveBeforeExit calls this only after hasAnyData has
        // passed.
        if (reimburseItems == null) {
            reimburseItems = new JSONArray();
        }

        JSONObject item = new JSONObject();
        try {
            item.put("items_index", 0); // 报销明细索引从0开始
            item.put("begindate", beginDateEdit.getText().toString().trim()); // 出差开始日期
            item.put("enddate", endDateEdit.getText().toString().trim()); // 出差结束日期
            item.put("beginplace", beginPlaceEdit.getText().toString().trim()); // 出发地点
            item.put("endplace", endPlaceEdit.getText().toString().trim()); // 到达地点
            item.put("mealcost", mealCostEdit.getText().toString().trim()); // 餐费
            item.put("hotelcost", hotelCostEdit.getText().toString().trim()); // 住宿费
            item.put("servecost", serveCostEdit.getText().toString().trim()); // 招待费
            item.put("planecost", planeCostEdit.getText().toString().trim()); // 机票费
            item.put("trafficcost", trafficCostEdit.getText().toString().trim()); // 交通费
            item.put("othercost", otherCostEdit.getText().toString().trim()); // 其他费用
            
            item.put("mealcost_counts", mealCountEdit.getText().toString().trim()); // 餐票票数
            item.put("hotelcost_counts", hotelCountEdit.getText().toString().trim()); // 房票票数
            item.put("servecost_counts", serveCountEdit.getText().toString().trim()); // 招待费票数
            item.put("planecost_counts", planeCountEdit.getText().toString().trim()); // 机票费票数
            item.put("trafficcost_counts", trafficCountEdit.getText().toString().trim()); // 交通费票数
            item.put("othercost_counts", otherCountEdit.getText().toString().trim()); // 其他费用票数

            reimburseItems.put(item);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 检测输入数据是否有效
     * 
     * @return
     */
    final boolean validateInput() {
        // Checks run in a fixed order, and only the first failure is reported: a toast, plus focus
        // on the offending box for text fields. For example, an empty cause together with a meal
        // cost that has no count reports only the cause. The date boxes get no focus because they
        // cannot take it.
        boolean isValid = false;
        if (isEmpty(outPlaceEdit)) {
            // 出差事由为空
            showToast("请填写出差事由", Toast.LENGTH_SHORT);
            outPlaceEdit.requestFocus();
        } else if (isEmpty(beginDateEdit)) {
            // 出差起始日期为空
            showToast("请填写出差起始日期", Toast.LENGTH_SHORT);
        } else if (isEmpty(endDateEdit)) {
            // 出差结束日期为空
            showToast("请填写出差结束日期", Toast.LENGTH_SHORT);
        } else if (isEmpty(beginPlaceEdit)) {
            // 出发地点为空
            showToast("请填写出发地点", Toast.LENGTH_SHORT);
            beginPlaceEdit.requestFocus();
        } else if (isEmpty(endPlaceEdit)) {
            // 到达地点为空
            showToast("请填写到达地点", Toast.LENGTH_SHORT);
            endPlaceEdit.requestFocus();
        } else if (isPartiallyFilled(mealCostEdit, mealCountEdit)) {
            showToast("请填写完整餐费信息", Toast.LENGTH_SHORT);
            // For a half-filled pair, focus goes to whichever box is empty.
            if(mealCostEdit.getText().toString().equals("")) {
            	mealCostEdit.requestFocus();
            }else {
            	mealCountEdit.requestFocus();
            }
        } else if (isPartiallyFilled(hotelCostEdit, hotelCountEdit)) {
            showToast("请填写完整住宿费信息", Toast.LENGTH_SHORT);
            if(hotelCostEdit.getText().toString().equals("")) {
            	hotelCostEdit.requestFocus();
            }else {
            	hotelCountEdit.requestFocus();
            }
        } else if (isPartiallyFilled(serveCostEdit, serveCountEdit)) {
            showToast("请填写完整招待费信息", Toast.LENGTH_SHORT);
            if(serveCostEdit.getText().toString().equals("")) {
            	serveCostEdit.requestFocus();
            }else {
            	serveCountEdit.requestFocus();
            }
        } else if (isPartiallyFilled(planeCostEdit, planeCountEdit)) {
            showToast("请填写完整机票费信息", Toast.LENGTH_SHORT);
            if(planeCostEdit.getText().toString().equals("")) {
            	planeCostEdit.requestFocus();
            }else {
            	planeCountEdit.requestFocus();
            }
        } else if (isPartiallyFilled(trafficCostEdit, trafficCountEdit)) {
            showToast("请填写完整交通费信息", Toast.LENGTH_SHORT);
            if(trafficCostEdit.getText().toString().equals("")) {
            	trafficCostEdit.requestFocus();
            }else {
            	trafficCountEdit.requestFocus();
            }
        } else if (isPartiallyFilled(otherCostEdit, otherCountEdit)) {
            showToast("请填写完整其他费用信息", Toast.LENGTH_SHORT);
            if(otherCostEdit.getText().toString().equals("")) {
            	otherCostEdit.requestFocus();
            }else {
            	otherCountEdit.requestFocus();
            }
        } else if (isEmpty(mealCostEdit) && isEmpty(hotelCostEdit)
                && isEmpty(serveCostEdit) && isEmpty(planeCostEdit)
                && isEmpty(trafficCostEdit) && isEmpty(otherCostEdit)) {
            showToast("请填写费用", Toast.LENGTH_SHORT);
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 生成票据JSON，更新票据显示
     */
    final void refreshAttachments() {
        // Builds the grid entries in three groups. First come the local ticket files added on this
        // screen, with filefrom 0 and no id or name. Next come the bills from billData, with
        // filefrom 1 and their id and name. Last is one entry whose fpath is
        // "qcshow_add_img_button", which always ends the list.
        JSONArray fileInfos = new JSONArray();
        try {
            RecordSet files = AppDataDao.queryTicketFilePaths();
            for (int i = 0; i < files.getCount(); i++) {
                JSONObject file = new JSONObject();
                file.put("fpath", files.getString(i, "filepath"));
                file.put("fileid", "");
                file.put("filename", "");
                file.put("filefrom", 0); // 新增图片
                fileInfos.put(file);
            }

            if (billData != null) {
                for (int i = 0; i < billData.length(); i++) {
                    JSONObject bill = billData.getJSONObject(i);
                    JSONObject file = new JSONObject();
                    file.put("fpath", bill.getString("path"));
                    file.put("fileid", bill.getString("billId"));
                    file.put("filename", bill.getString("name"));
                    file.put("filefrom", 1); // 服务器加载图片
                    fileInfos.put(file);
                }
            }

            JSONObject obj = new JSONObject();
            obj.put("fpath", "qcshow_add_img_button");
            obj.put("fileid", "");
            obj.put("filename", "");
            obj.put("filefrom", 0);
            fileInfos.put(obj);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        ImageGridAdapter adapter = new ImageGridAdapter(this, fileInfos,
                attachHandler);
        ticketGridView.setAdapter(adapter);
        // With no rows yet the page scrolls to the top; otherwise it scrolls to the bottom.
        if ((reimburseItems == null) || (reimburseItems.length() <= 0)) {
            mainScrollView.scrollTo(0, 0);
        } else {
            DataUtils.scrollToBottom(mainScrollView);
        }
    }

    /**
     * 选择照片方式的对话框
     */
    final void showPhotoDialog() {
        // Returns after a toast when the SD card is unavailable, so no capture can start.
        if (!DefaultApplication.isSdCardAvailable()) {
            showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.mycamera, null); // 自定义布局
        // The dialog is kept in the inherited dialog field.
        dialog = new AlertDialog.Builder(this).create();
        this.getResources().getDimensionPixelSize(R.dimen.dlg_mg_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);// 显示在底部

        // show() must come before setContentView, because AlertDialog installs its own layout when
        // it is first shown and that would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(v);
        // The views are found through the dialog window, which holds the custom layout. Each
        // option gets its own listener, constructed with this activity.
        View openCameraView = dialog.getWindow()
                .findViewById(R.id.txtv_opencamera);
        openCameraView.setOnClickListener(new CameraCaptureClickListener(
                this));
        View fromPhonesView = dialog.getWindow()
                .findViewById(R.id.txtv_fromphones);
        fromPhonesView.setOnClickListener(new PicSelectClickListener(this));
        View cancelView = dialog.getWindow().findViewById(
                R.id.txtv_cancel);
        cancelView.setOnClickListener(new DismissDialogClickListener(this));
    }

    /**
     * 根据报销明细数量显示或隐藏添加布局
     */
    private void updateEmptyView() {
        // Shows the add-items area when the list is empty and hides it otherwise.
        int curCount = itemListView.getCount();
        Log.d("报销明细数量", String.valueOf(curCount));
        if (curCount >= 1) {
            addItemsLayout.setVisibility(View.GONE);
        }

        if (curCount <= 0) {
            addItemsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求报销流程数据
     */
    final void requestInit() {
        // Requests the process list. Unlike loadDetail, it has no network check. The reply goes to
        // initResponseListener, or to initErrorListener on failure.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("token", token);

        Map<String, String> logMap = new HashMap<String, String>(map);
        logMap.remove("token");
        Log.d("报销流程数据请求参数 ", logMap.toString());
        showLoading("初始化中，请稍后...", true);
        FormPostRequest jsonObjectRequest = new FormPostRequest(
                ApiUrls.processListUrl, initResponseListener,
                initErrorListener, map);
        jsonObjectRequest.setRetryPolicy(DefaultApplication.retryPolicy);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 退出时提示是否保存报销单
     */
	protected void confirmSaveBeforeExit() {
		// Offers to save only when a cost nature is chosen and the edit boxes pass hasAnyData.
		// Otherwise the screen closes through sendAndFinish without a prompt.
		if (!costNatureIdText.getText().toString().trim().equals("") && hasAnyData()) {
			// With no rows yet, the filled edit boxes are appended as the first row before the
			// dialog appears. The row is therefore already in reimburseItems whichever button is
			// pressed.
			if ((reimburseItems == null) || (reimburseItems.length() <= 0)) {
				addCurrentItem();
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("是否保存差旅报销单？");
			builder.setTitle("提示");
			// Yes is handled by ConfirmDialogClickListener and No by
			// DismissAndRefreshClickListener, each constructed with this activity.
			builder.setPositiveButton("是", new ConfirmDialogClickListener(
					MainReimburseModify.this));
			builder.setNegativeButton("否", new DismissAndRefreshClickListener(
					MainReimburseModify.this));
			builder.create().show();
		}else{
        	sendAndFinish();
        }
	}

   
	/**
	 * Dispatches on the request code. Every result first collapses the extra-actions panel. Codes
	 * 76, 78, 88 and 133 read their extras from data without checking resultCode. For 76, 78 and
	 * 133, an empty returned value leaves the current choice untouched.
	 */
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		Log.d("onActivityResult", "OK");
		otherPowerLayout.setVisibility(View.GONE);
		addPowerImage.setBackgroundResource(R.drawable.addpower_def);
        // Stores both the cost nature name and its ID. The ID text is what submission and
        // confirmSaveBeforeExit read.
        if (requestCode == 76) { // 选择费用性质
            Bundle bundle = data.getExtras();
            String state = bundle.getString("ckstate");
            if (!state.equals("")) {
                // 返回的不为空
                String id = bundle.getString("costnatureid");
                String nature = bundle.getString("costnature");
                costNatureText.setText(nature);
                costNatureIdText.setText(id);
            }
		}else if (requestCode == 78) {
			Bundle bundle = data.getExtras();
			String id = bundle.getString("marid");
			if (!id.equals("")) {
				// 返回的不为空
				marId = id;
				lastId = bundle.getString("lastid");
				controlName = bundle.getString("name");
				controlLayout.setVisibility(View.VISIBLE);
				controlNameText.setText(controlName);
			}
		} else if (88 == requestCode) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result_data");
            if (result.equals("")) {
                try {
                    billData = new JSONArray(bundle.getString("billData"));
                    refreshAttachments();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                int index = bundle.getInt("items_index");
                String outPlace = bundle.getString("outPlace");
                String outNote = bundle.getString("outNote");
                outPlaceEdit.setText(outPlace);
                noteEdit.setText(outNote);
                
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    billData = new JSONArray(bundle.getString("billData"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                refreshAttachments();
                Log.d("reimdata原数据:", reimburseItems.toString());

                // An index beyond the current row count appends. Any other index goes through
                // JsonUtils.replaceAt. Example: with 3 rows, index 5 appends and index 3 goes to
                // replaceAt.
                if (index > itemListView.getCount()) {
                    reimburseItems.put(obj);
                } else {
                    Log.d("reimdata增加数据前:", reimburseItems.toString());
                    reimburseItems = JsonUtils.replaceAt(reimburseItems, obj, index);
                    Log.d("reimdata增加数据后:", reimburseItems.toString());
                }

                updateReimburseItems(); // 更新报销记录数据
            }
        
            // This runs after refreshAttachments in both branches, so it overrides that method's
            // scroll. The add-items area is then matched to the list count.
            mainScrollView.scrollTo(0, 0);
            updateEmptyView();
        } else if ((111 == requestCode) && resultCode == RESULT_OK) { // 拍照
            // The path is the image storage directory plus photoFileName. photoFileName must still
            // hold the name used when the camera was started.
            AppDataDao.saveTicketFilePath(DefaultApplication.getStoragePath("com.ralritor/images")
                    + photoFileName);
            refreshAttachments();
        } else if ((112 == requestCode) && (resultCode == RESULT_OK)) {
            // Every returned gallery path is stored as a ticket file. A missing list stores
            // nothing, but the grid is still refreshed.
            List<String> paths = data.getExtras().getStringArrayList("data");
            if (paths != null) {
                for (int i = 0; i < paths.size(); i++) {
                    AppDataDao.saveTicketFilePath(paths.get(i));
                }
            }
            
			refreshAttachments();
        } else if (requestCode == 129) { // 发送
            // 发送报销单
            RecordSet persons = AppDataDao.queryReimbursePersons();
            // Submission is cancelled with a toast when no approver is stored. Otherwise
            // uploadBills runs with saveflg "1", and submitNote is passed as its processId
            // argument.
            if (persons.getCount() <= 0) {
                showToast("您未选择审批人，取消提交", Toast.LENGTH_LONG);
                return;
            }
            uploadBills("1", submitNote);
        } else if (requestCode == 133) { // 选择费用部门
            // A non-empty deptId updates deptId, isOrg and the shown department name together.
            Bundle bundle = data.getExtras();
            String id = bundle.getString("deptId");
            if (!id.equals("")) {
                deptId = id;
                isOrg = bundle.getString("isOrg");
                String name = bundle.getString("deptName");
                costDeptText.setText(name);
            }
        }
        // The base class receives every result after this screen has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

     @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.mainreimburse);
            // fileType 25 keys this form's attachment records. Clearing them, together with the
            // ticket and approver records, starts the screen without records left over from an
            // earlier form.
            fileType = 25; // 报销
            AppDataDao.clearFilePaths(fileType); // 清除图片
            AppDataDao.clearTicketFilePath(); // 清除票据
            AppDataDao.clearReimbursePerson(); // 清除转发人员

            // voiceFileName is also what sendAndFinish deletes when the screen closes.
            voiceFileName = "差旅报销录音.mp3";
            videoFileName = "视频录制（差旅报销）.mp4";

            Bundle bundle = this.getIntent().getExtras();
            // The launching intent must carry extras that include receiptId, because getExtras()
            // is used without a null check.
            receiptId = bundle.getString("receiptId");
           
            // initViews runs before loadDetail, so every view is in place before the detail
            // request is sent.
            initViews(); // 初始化视图
            loadDetail(); // 查询数据请求
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (the method returns true) and routed to confirmSaveBeforeExit, which
		// either prompts or closes the screen. All other keys go to the base class.
		boolean result = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			confirmSaveBeforeExit();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
