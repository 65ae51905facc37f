/*
 * Shows one task's detail screen. onCreate sets the layout, then initViews reads the launching
 * intent's extras (operate, taskId, flowId, OpenType), binds views, wires click listeners and sets
 * the starting visibility, and then loadTaskDetail posts userId, taskId and token to the task
 * detail URL with the field response and error listeners. The show methods and parseAttachments
 * turn JSON arrays into adapters and labels for workload, notify scope, run person, standards,
 * henji records, replies, attachments and the photo grid. Attachment state is shared:
 * parseAttachments rebuilds the picture, video, audio and other-file arrays before showFujianCount
 * and showPhotoGrid read them, and mediaList is cleared on each load before showPhotoGrid appends
 * to it. Back and finishWithResult return result code 299 with SendState, and a child result under
 * request code 299 or 300 that carries sendOK reloads the detail.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.component.QCGridView;
import com.component.QCListView;
import com.adapter.DatasetItemAdapter;
import com.adapter.PhotoVideoAdapter;
import com.adapter.ReplyAdapter;
import com.adapter.StandardListAdapter;
import com.adapter.WorkloadListAdapter;
import com.ralritor.base.BaseActivity;
import com.ralritor.R;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.JsonUtils;
import com.qcremote.DefaultApplication;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * userId, token, requestQueue, showLoading and initViews come from BaseActivity, so initViews must
 * run before loadTaskDetail because the request reads taskId and the views it sets.
 */
public class TaskDetailMain
extends BaseActivity {
    LinearLayout workloadLayout;
    private QCListView workloadList;
    TextView tab1Text;
    TextView tab2Text;
    TextView tab3Text;
    private QCGridView photoGrid;
    TextView tab1Line;
    TextView tab2Line;
    TextView tab3Line;
    private RelativeLayout readInfoLayout;
    private TextView askNumsText;
    private RelativeLayout runPersonLayout;
    private RelativeLayout notifyLayout;
    LinearLayout henjiLayout;
    LinearLayout huifuLayout;
    LinearLayout guanlianLayout;
    LinearLayout noDataLayout;
    RelativeLayout imptControlLayout;
    TextView imptControlNameText;
    private TextView mainLineTransmitText;
    private TextView lineTransmitText;
    String operate;
    String taskId;
    ScrollView scrollView;
    String extraE;
    String flowId;
    String extraF;
    LinearLayout positionLayout;
    TextView positionText;
    ImageView leftImage;
    private QCListView henjiList;
    private QCListView askInfoList;
    TextView planDateText;
    private QCListView standardList;
    private RelativeLayout fujianLayout;
    private TextView fujianNumsText;
    private TextView lineNotifyText;
    private TextView zhihuiText;
    private TextView runPersonText;
    private DatasetItemAdapter henjiAdapter;
    private ReplyAdapter replyAdapter;
    TextView sendReportText;
    TextView stateText;
    TextView titleText;
    TextView secondTitleText;
    TextView contentsText;
    private RelativeLayout askInfoLayout;
    private RelativeLayout mainSendReportLayout;
    private RelativeLayout mainTransmitLayout;
    private RelativeLayout mainAskInfoLayout;
    private LinearLayout askInfoContainer;
    private Button askInfoButton;
    /**
     * Holds otherFiles and audios merged by parseAttachments; it stays null until then, which is
     * why showFujianCount checks for null.
     */
    JSONArray attachmentsArray = null;
    JSONArray workloadArray = null;
    /**
     * Starts empty, is overwritten only by a request-code-299 result in onActivityResult, and is
     * what finishWithResult hands back to the caller.
     */
    String sendState = "";
    /**
     * Read from the OpenType extra, which getInt turns into 0 when the extra is absent; 0 and 2
     * select the action bar layout, and every other value selects the ask-info layout.
     */
    private int openType = 0;
    /**
     * Reset to 0 in onActivityResult before each reload triggered by sendOK.
     */
    int resultFlag = 0;
    /** 1 once the detail came back empty */
    int loadStatus = 0;
    String extraA = "";
    String extraB = "";
    String extraC = "";
    String extraD = "";
    /**
     * These four arrays are replaced, not cleared, by parseAttachments, so adapters built from an
     * older array keep that older instance.
     */
    private JSONArray otherFiles = new JSONArray();
    private JSONArray pictures = new JSONArray();
    private JSONArray audios = new JSONArray();
    private JSONArray videos = new JSONArray();
    /**
     * Appended to by showPhotoGrid and replaced by loadTaskDetail, so a reload does not stack new
     * grid entries on top of the previous ones.
     */
    JSONArray mediaList = new JSONArray();
    boolean isLoading = false;
    boolean isRefreshing = false;
    JSONArray noticeArray = null;
    JSONArray standardArray = null;
    /**
     * When it is 1, loadTaskDetail makes huifuLayout visible before sending the request.
     */
    int huifuMode = 0;
    JSONArray askArray = null;
    JSONArray replyArray = null;
    /**
     * Each listener and handler gets the activity at field initialisation, before onCreate runs;
     * the views they act on are bound later in initViews.
     */
    private View.OnClickListener runPersonClick = new ExecutorClickListener2(this);
    private View.OnClickListener notifyClick = new ScopeClickListener4(this);
    private View.OnClickListener tab1Click = new TabSelectClickListener(this);
    private View.OnClickListener tab2Click = new TabSelectClickListener2(this);
    private View.OnClickListener tab3Click = new TaskDetailTabClickListener(this);
    private View.OnClickListener imptControlClick = new OpenControlDetailListener(this);
    /**
     * These two receive the outcome of the form request sent by loadTaskDetail.
     */
    private Response.Listener responseListener = new TaskDetailLoadListener(this);
    private Response.ErrorListener errorListener = new TaskDetailErrorListener(this);
    /**
     * Shared by the standard, henji and reply adapters, so messages from all three lists reach the
     * same handler.
     */
    Handler henjiHandler = new HenjiHandler(this);
    /**
     * Passed only to the PhotoVideoAdapter built in showPhotoGrid.
     */
    private Handler photoHandler = new AttachmentDownloadHandler(this);
    private View.OnClickListener fujianClick = new AttachmentClickListener4(this);
    private View.OnClickListener positionClick = new LocationClickListener3(this);
    private View.OnClickListener askInfoClick = new ReplyClickListener2(this);
    private View.OnClickListener sendReportClick = new TaskActionClickListener(this);
    private View.OnClickListener transmitClick = new TransmitClickListener(this);
    Handler replyHandler = new OperateHandler(this);
    private View.OnClickListener backClick = new RefreshClickListener10(this);

    /**
     * Does nothing when DefaultApplication.checkNetwork() returns true. It hides the scroll
     * view and the no-data layout before sending, and this method never shows them again.
     */
    private void loadTaskDetail() {
        // The request is sent only in the branch where checkNetwork returns false.
        if (!DefaultApplication.checkNetwork()) {
            this.scrollView.setVisibility(View.GONE);
            this.noDataLayout.setVisibility(View.GONE);
            if (this.huifuMode == 1) {
                this.huifuLayout.setVisibility(View.VISIBLE);
            }
            // Cleared here rather than in showPhotoGrid, so each load starts the grid from an
            // empty list.
            this.mediaList = new JSONArray();
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("userId", this.userId);
            hashMap.put("taskId", this.taskId);
            hashMap.put("token", this.token);
            // The loading indicator is shown before the request is queued, so it is already on
            // screen when either listener fires.
            this.showLoading(this.getResources().getString(R.string.loading_info), true);
            // Form fields are userId, taskId and token; results come back only through
            // responseListener or errorListener.
            FormPostRequest formPostRequest = new FormPostRequest(ApiUrls.taskDetailUrl, this.responseListener, this.errorListener, hashMap);
            // Uses the one retry policy held by DefaultApplication instead of the request's own
            // default.
            formPostRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(formPostRequest);
        }
    }

    /**
     * Builds the workload table with a fixed header row first, so an input of 3 items gives 4 rows
     * and an empty input gives only the header.
     */
    void showWorkload(JSONArray jSONArray) {
        JSONArray jSONArray2 = new JSONArray();
        JSONObject jSONObject = new JSONObject();
        try {
            // header row of the workload table
            jSONObject.put("workloadId", "000");
            jSONObject.put("workloadName", "\u540d\u79f0");
            jSONObject.put("workload", "\u5de5\u4f5c\u91cf");
            jSONObject.put("workloadUnits", "\u5355\u4f4d");
            jSONObject.put("odr", "0");
            jSONArray2.put(jSONObject);
            // Items are copied in server order; if getJSONObject throws midway, the rows copied so
            // far are kept and the adapter is still set below.
            for (int i2 = 0; i2 < jSONArray.length(); ++i2) {
                jSONArray2.put(jSONArray.getJSONObject(i2));
            }
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        WorkloadListAdapter workloadListAdapter = new WorkloadListAdapter(this, jSONArray2);
        this.workloadList.setAdapter(workloadListAdapter);
    }

    /**
     * The label defaults to a fixed string and is replaced by the first element's name; if that
     * element lacks name, the default stays and only the stack trace is printed.
     */
    void showNotify(JSONArray jSONArray) {
        String text = "\u65e0";
        int count = jSONArray.length();
        if (0 < count) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(0);
                text = jSONObject.getString("name");
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        this.zhihuiText.setText(text);
        // Both views are hidden first and shown only when count is above 0, so a call with an
        // empty array hides the row that an earlier call may have shown.
        this.lineNotifyText.setVisibility(View.GONE);
        this.notifyLayout.setVisibility(View.GONE);
        if (count > 0) {
            this.lineNotifyText.setVisibility(View.VISIBLE);
            this.notifyLayout.setVisibility(View.VISIBLE);
        }
        // For a count of 3 the suffix is built from "(" plus 3 plus a fixed character; the green
        // span starts at the fixed prefix length n3 and ends at n3 plus the suffix length,
        // covering exactly the suffix.
        if (count > 1) {
            text = "(" + count + "\u4e2a)";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("\u77e5\u4f1a\u8303\u56f4" + text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#20b11d"));
            int n3 = "\u77e5\u4f1a\u8303\u56f4".length();
            spannableStringBuilder.setSpan(foregroundColorSpan, n3, n3 + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Like showNotify, but it reads userName from the first element and changes no visibility, so
     * the run person row keeps whatever state the layout gave it.
     */
    void showRunPerson(JSONArray jSONArray) {
        String text = "\u65e0";
        int count = jSONArray.length();
        if (0 < count) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(0);
                text = jSONObject.getString("userName");
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        this.runPersonText.setText(text);
        if (count > 1) {
            text = "(" + count + "\u4e2a)";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("\u6267\u884c\u4eba" + text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#20b11d"));
            int n3 = "\u6267\u884c\u4eba".length();
            spannableStringBuilder.setSpan(foregroundColorSpan, n3, n3 + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Each call builds a fresh adapter; item events go to the shared henjiHandler.
     */
    void showStandards(JSONArray jSONArray) {
        StandardListAdapter standardListAdapter = new StandardListAdapter(this, jSONArray, this.henjiHandler);
        this.standardList.setAdapter(standardListAdapter);
    }

    /**
     * Splits the server attachment list by file extension into four arrays, then fills the
     * attachment label and the photo grid from them.
     */
    void parseAttachments(JSONArray jSONArray) {
        this.otherFiles = new JSONArray();
        this.pictures = new JSONArray();
        this.audios = new JSONArray();
        this.videos = new JSONArray();
        for (int i2 = 0; i2 < jSONArray.length(); ++i2) {
            JSONObject jSONObject = new JSONObject();
            try {
                JSONObject attachment = jSONArray.getJSONObject(i2);
                String attId = attachment.getString("attId");
                String name = attachment.getString("name");
                String path = attachment.getString("path");
                // The extension keeps its dot and is lower-cased, taking the last dot, so
                // "a.b.JPG" gives ".jpg" and a name without a dot gives the empty string.
                int dotIndex = name.lastIndexOf(".");
                String extension = dotIndex >= 0 ? name.substring(dotIndex).toLowerCase() : "";
                jSONObject.put("attId", attId);
                jSONObject.put("name", name);
                jSONObject.put("path", path);
                jSONObject.put("endFileFlag", extension);
                jSONObject.put("fileFrom", 0);
                // All four getString calls run before the empty-name check, so a record lacking
                // any of attId, name, path or smallPicPath throws and is dropped even though it
                // was never classified.
                jSONObject.put("smallPicPath", attachment.getString("smallPicPath"));
                // Records with an empty name are skipped entirely and land in no array.
                if (name.equals("")) continue;
                // sort by file extension into audio, video, picture and other files
                if (!(extension.contains("mp3") || extension.contains("aac") || extension.contains("amr"))) {
                    if (extension.contains("mp4") || extension.contains("mov")) {
                        this.videos.put(jSONObject);
                        continue;
                    }
                    if (extension.contains("jpg") || extension.contains("png") || extension.contains("jpeg") || extension.contains("bmp")) {
                        this.pictures.put(jSONObject);
                        continue;
                    }
                    this.otherFiles.put(jSONObject);
                    continue;
                }
                this.audios.put(jSONObject);
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        // Only other files and audio count as attachments; pictures and videos are shown in the
        // photo grid instead.
        this.attachmentsArray = JsonUtils.mergeArrays(this.otherFiles, this.audios);
        // Both calls must come after the four arrays are rebuilt, because they read them.
        this.showFujianCount();
        this.showPhotoGrid();
    }

    /**
     * Turns each henji record into the shape DatasetItemAdapter reads and replaces the list
     * adapter with a new one.
     */
    final void showHenji(JSONArray objects) {
        JSONArray workloadItemArray;
        JSONArray henjiArray;
        JSONObject henjiObject;
        JSONObject jsonObject;
        workloadItemArray = new JSONArray();
        for (int i = 0; i < objects.length(); ++i) {
            henjiObject = new JSONObject();
            try {
                jsonObject = objects.getJSONObject(i);
                String content = jsonObject.getString("content");
                // When content is empty, pro_detail is shown in its place; pro_detail is also
                // stored separately as askresult.
                if (content.equals("")) {
                    content = jsonObject.getString("pro_detail");
                }
                // The person field joins the user name and the text with a colon, e.g. user plus
                // "done" gives "user:done".
                henjiObject.put("person", jsonObject.getString("pro_username") + ":" + content);
                henjiObject.put("recvtime", jsonObject.getString("pro_sendtime"));
                henjiObject.put("askresult", jsonObject.getString("pro_detail"));
                henjiObject.put("comefrom", jsonObject.getString("pro_from"));
                henjiObject.put("finishDate", jsonObject.getString("finishDate"));
                // The file, zlj and workload arrays are passed through unchanged; any missing key,
                // including these arrays, throws and drops the whole record while the others keep
                // their order.
                henjiArray = jsonObject.getJSONArray("file");
                henjiObject.put("files", henjiArray);
                henjiObject.put("longitude", jsonObject.getString("longitude"));
                henjiObject.put("latitude", jsonObject.getString("latitude"));
                henjiObject.put("position", jsonObject.getString("position"));
                JSONArray jSONArray = jsonObject.getJSONArray("zlj");
                henjiObject.put("zlj", jSONArray);
                JSONArray jSONArray2 = jsonObject.getJSONArray("workload");
                henjiObject.put("workload", jSONArray2);
                workloadItemArray.put(henjiObject);
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        this.henjiAdapter = new DatasetItemAdapter(this, workloadItemArray, this.henjiHandler);
        this.henjiList.setAdapter(this.henjiAdapter);
    }

    /**
     * Maps each raw reply to the keys ReplyAdapter reads; a reply missing any listed key is
     * dropped with a stack trace.
     */
    final void showReplies(JSONArray replies) {
        JSONArray replyListArray = new JSONArray();
        int count = replies.length();
        for (int i2 = 0; i2 < count; ++i2) {
            JSONObject jSONObject = new JSONObject();
            try {
                JSONObject object = replies.getJSONObject(i2);
                jSONObject.put("personname", object.getString("re_sendUserName"));
                // The target name is wrapped as "@name:", so a target "A" shows as "@A:".
                jSONObject.put("listaskname", "@" + object.getString("re_sendToUserName") + ":");
                jSONObject.put("listaskcontents", object.getString("re_detail"));
                jSONObject.put("listrecvtime", object.getString("re_sendtime"));
                jSONObject.put("listcomefrom", "" + object.getString("re_from"));
                jSONObject.put("headurl", object.getString("re_sendUserPho"));
                jSONObject.put("files", object.getJSONArray("file"));
                jSONObject.put("re_sendUserId", object.getString("re_sendUserId"));
                jSONObject.put("re_sendToReplyId", object.getString("re_sendToReplyId"));
                // newacceptUserId takes the sender's id, the same value stored under
                // re_sendUserId.
                jSONObject.put("newacceptUserId", object.getString("re_sendUserId"));
                jSONObject.put("re_parentReplyId", object.getString("re_parentReplyId"));
                jSONObject.put("longitude", object.getString("longitude"));
                jSONObject.put("latitude", object.getString("latitude"));
                jSONObject.put("position", object.getString("position"));
                replyListArray.put(jSONObject);
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        // The count shows only the replies that parsed, but visibility follows count, the raw length.
        // So if every reply fails to parse, the label is shown with "0". This method never hides
        // the label once it is shown.
        this.askNumsText.setText("" + replyListArray.length());
        if (count > 0) {
            this.askNumsText.setVisibility(View.VISIBLE);
        }
        // The adapter receives both the mapped list and the raw replies array along with taskId
        // and the constant 1.
        this.replyAdapter = new ReplyAdapter(this, replyListArray, this.henjiHandler, this.taskId, replies, 1);
        this.askInfoList.setAdapter(this.replyAdapter);
    }

    /**
     * A null or empty list changes nothing, so the layout keeps the GONE state set in initViews;
     * this method never hides it once shown.
     */
    private void showFujianCount() {
        if (this.attachmentsArray != null && this.attachmentsArray.length() > 0) {
            this.fujianLayout.setVisibility(View.VISIBLE);
            // With two or more attachments the label shows the count, e.g. 3 gives the fixed
            // prefix, "3" and a fixed suffix; with exactly one it shows that file's name.
            if (this.attachmentsArray.length() > 1) {
                this.fujianNumsText.setText("\u9644\u4ef6\uff1a" + String.valueOf(this.attachmentsArray.length()) + "\u4e2a");
            } else {
                try {
                    JSONObject jSONObject = this.attachmentsArray.getJSONObject(0);
                    this.fujianNumsText.setText("\u9644\u4ef6\uff1a" + jSONObject.getString("name"));
                }
                catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs only when there is at least one picture or video; otherwise the grid keeps its previous
     * adapter.
     */
    private void showPhotoGrid() {
        if (this.videos != null && this.videos.length() > 0 || this.pictures != null && this.pictures.length() > 0) {
            JSONObject jSONObject;
            JSONObject entry;
            try {
                // Pictures are added first with filetype 0, then videos with filetype 1, so grid
                // positions list all pictures before any video.
                for (int i2 = 0; i2 < this.pictures.length(); ++i2) {
                    jSONObject = new JSONObject();
                    entry = this.pictures.getJSONObject(i2);
                    jSONObject.put("filepath", entry.getString("path"));
                    jSONObject.put("filename", entry.getString("name"));
                    jSONObject.put("slt_url", entry.getString("smallPicPath"));
                    jSONObject.put("filetype", 0);
                    this.mediaList.put(jSONObject);
                }
                for (int i2 = 0; i2 < this.videos.length(); ++i2) {
                    jSONObject = new JSONObject();
                    entry = this.videos.getJSONObject(i2);
                    jSONObject.put("filepath", entry.getString("path"));
                    jSONObject.put("filename", entry.getString("name"));
                    jSONObject.put("slt_url", entry.getString("smallPicPath"));
                    jSONObject.put("filetype", 1);
                    this.mediaList.put(jSONObject);
                }
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            PhotoVideoAdapter photoVideoAdapter = new PhotoVideoAdapter(this, this.mediaList, this.photoHandler);
            this.photoGrid.setAdapter(photoVideoAdapter);
        }
    }

    /**
     * Reuses the launching intent as the result, adds SendState and finishes with result code 299,
     * the same code onActivityResult checks.
     */
    final void finishWithResult() {
        Intent intent = this.getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("SendState", this.sendState);
        intent.putExtras(bundle);
        this.setResult(299, intent);
        this.finish();
    }

    @Override
    public void initViews() {
        super.initViews();
        // getExtras must return a bundle here; the activity expects operate, taskId, flowId and
        // OpenType to be supplied by whoever starts it.
        Bundle extras = this.getIntent().getExtras();
        this.operate = extras.getString("operate");
        this.taskId = extras.getString("taskId");
        this.flowId = extras.getString("flowId");
        this.openType = extras.getInt("OpenType");
        this.workloadLayout = (LinearLayout) findViewById(R.id.ll_workload);
        this.workloadList = (QCListView) findViewById(R.id.listv_workload);
        // The workload section starts hidden; nothing in this class makes it visible again.
        this.workloadLayout.setVisibility(View.GONE);
        this.lineNotifyText = (TextView) findViewById(R.id.txtv_linenotify);
        this.tab1Text = (TextView) findViewById(R.id.txtv_tab1);
        this.tab2Text = (TextView) findViewById(R.id.txtv_tab2);
        this.tab3Text = (TextView) findViewById(R.id.txtv_tab3);
        this.tab1Line = (TextView) findViewById(R.id.txtv_tab1line);
        this.tab2Line = (TextView) findViewById(R.id.txtv_tab2line);
        this.tab3Line = (TextView) findViewById(R.id.txtv_tab3line);
        this.henjiLayout = (LinearLayout) findViewById(R.id.ll_henji);
        this.huifuLayout = (LinearLayout) findViewById(R.id.ll_huifu);
        this.guanlianLayout = (LinearLayout) findViewById(R.id.ll_guanlian);
        this.tab1Text.setOnClickListener(this.tab1Click);
        this.tab2Text.setOnClickListener(this.tab2Click);
        this.tab3Text.setOnClickListener(this.tab3Click);
        this.readInfoLayout = (RelativeLayout) findViewById(R.id.rll_readinfo);
        // Tapping the read-info row triggers the same action as the second tab.
        this.readInfoLayout.setOnClickListener(this.tab2Click);
        this.huifuLayout.setVisibility(View.GONE);
        this.guanlianLayout.setVisibility(View.GONE);
        this.photoGrid = (QCGridView) findViewById(R.id.grdv_photo);
        this.runPersonLayout = (RelativeLayout) findViewById(R.id.rll_runperson);
        this.notifyLayout = (RelativeLayout) findViewById(R.id.rll_notify);
        this.runPersonLayout.setOnClickListener(this.runPersonClick);
        this.notifyLayout.setOnClickListener(this.notifyClick);
        this.imptControlLayout = (RelativeLayout) findViewById(R.id.rltv_imptcontrol);
        this.imptControlLayout.setVisibility(View.GONE);
        this.imptControlNameText = (TextView) findViewById(R.id.txtv_imptcontrolname);
        this.imptControlLayout.setOnClickListener(this.imptControlClick);
        this.askInfoLayout = (RelativeLayout) findViewById(R.id.rll_askinfo);
        this.askInfoContainer = (LinearLayout) findViewById(R.id.ll_askinfo);
        this.mainSendReportLayout = (RelativeLayout) findViewById(R.id.rll_mainsendreport);
        this.mainSendReportLayout.setOnClickListener(this.sendReportClick);
        this.mainTransmitLayout = (RelativeLayout) findViewById(R.id.rll_maintransmit);
        this.mainTransmitLayout.setOnClickListener(this.transmitClick);
        this.lineTransmitText = (TextView) findViewById(R.id.txt_line_transmit);
        this.mainLineTransmitText = (TextView) findViewById(R.id.txtv_mainline_transmit);
        this.askInfoLayout.setVisibility(View.GONE);
        this.askInfoContainer.setVisibility(View.GONE);
        // Any OpenType other than 0 or 2 shows only the ask-info row; 0 and 2 show the action bar
        // container instead.
        if (this.openType != 0 && this.openType != 2) {
            this.askInfoLayout.setVisibility(View.VISIBLE);
        } else {
            this.askInfoContainer.setVisibility(View.VISIBLE);
            this.mainSendReportLayout.setVisibility(View.VISIBLE);
            this.lineTransmitText.setVisibility(View.VISIBLE);
            // With OpenType 2 the send-report action and its divider are hidden again, just after
            // being made visible for both 0 and 2.
            if (this.openType == 2) {
                this.mainSendReportLayout.setVisibility(View.GONE);
                this.lineTransmitText.setVisibility(View.GONE);
            }
            // Transmit is hidden by default and shown for OpenType 2 or when operate matches one
            // of two fixed values; operate must not be null on this path because equals is called
            // on it.
            this.mainTransmitLayout.setVisibility(View.GONE);
            this.mainLineTransmitText.setVisibility(View.GONE);
            if (this.operate.equals("\u5f85\u6267\u884c") || this.operate.equals("\u6267\u884c\u4e2d") || this.openType == 2) {
                this.mainTransmitLayout.setVisibility(View.VISIBLE);
                this.mainLineTransmitText.setVisibility(View.VISIBLE);
            }
        }
        this.leftImage = (ImageView) findViewById(R.id.imgv_left);
        ((ImageButton)this.findViewById(R.id.imgbtn_mainback)).setOnClickListener(this.backClick);
        this.positionText = (TextView) findViewById(R.id.txtv_showpostion);
        this.positionLayout = (LinearLayout) findViewById(R.id.ll_layout_showposition);
        // The position row starts hidden even though its click listener is wired now.
        this.positionLayout.setVisibility(View.GONE);
        this.positionLayout.setOnClickListener(this.positionClick);
        this.henjiList = (QCListView) findViewById(R.id.list_henji);
        this.askInfoList = (QCListView) findViewById(R.id.list_askinfo);
        this.planDateText = (TextView) findViewById(R.id.txtv_plandate);
        this.standardList = (QCListView) findViewById(R.id.listv_standard);
        this.fujianLayout = (RelativeLayout) findViewById(R.id.rltv_fujian);
        this.fujianLayout.setOnClickListener(this.fujianClick);
        this.fujianLayout.setVisibility(View.GONE);
        this.fujianNumsText = (TextView) findViewById(R.id.txtv_fujiannums);
        this.mainAskInfoLayout = (RelativeLayout) findViewById(R.id.rll_mainaskinfo);
        this.sendReportText = (TextView) findViewById(R.id.txtv_sendreport);
        this.mainAskInfoLayout.setOnClickListener(this.askInfoClick);
        this.askInfoButton = (Button) findViewById(R.id.btn_askinfo);
        this.askInfoButton.setOnClickListener(this.askInfoClick);
        this.askNumsText = (TextView) findViewById(R.id.txtv_asknums);
        // The reply count stays hidden until showReplies receives at least one raw reply.
        this.askNumsText.setVisibility(View.GONE);
        this.stateText = (TextView) findViewById(R.id.txtv_state);
        this.titleText = (TextView) findViewById(R.id.txtv_title);
        this.secondTitleText = (TextView) findViewById(R.id.txtv_secondtitle);
        this.contentsText = (TextView) findViewById(R.id.txtv_contents);
        this.zhihuiText = (TextView) findViewById(R.id.txtv_zhihui);
        this.runPersonText = (TextView) findViewById(R.id.txtv_runperson);
        this.scrollView = (ScrollView) findViewById(R.id.sclv_main);
        // The main scroll view and the no-data layout both start hidden; loadTaskDetail hides them
        // again before each request.
        this.scrollView.setVisibility(View.GONE);
        this.noDataLayout = (LinearLayout) findViewById(R.id.ll_nodatadetail);
        this.noDataLayout.setVisibility(View.GONE);
    }

    /**
     * Request codes 299 and 300 both reload on sendOK, but only 299 copies SendState into the
     * field that finishWithResult returns.
     */
    protected void onActivityResult(int n2, int n3, Intent intent) {
        Log.i("onActivityResult", "OK");
        if (n2 == 299) {
            // Assumes the child returned a non-null intent with extras holding SendState; equals
            // is called on that value.
            Bundle bundle = intent.getExtras();
            this.sendState = bundle.getString("SendState");
            if (this.sendState.equals("sendOK")) {
                this.resultFlag = 0;
                this.loadTaskDetail();
            }
        }
        if (n2 == 300) {
            Bundle bundle = intent.getExtras();
            String state = bundle.getString("SendState");
            if (state.equals("sendOK")) {
                this.resultFlag = 0;
                this.loadTaskDetail();
            }
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Order matters: the layout must be set before initViews looks up views, and initViews
        // must read taskId before loadTaskDetail sends it.
        this.setContentView(R.layout.homedetailtypea);
        this.initViews();
        this.loadTaskDetail();
    }

    /**
     * Back returns the SendState result instead of the default finish without a result.
     */
    public boolean onKeyDown(int n2, KeyEvent keyEvent) {
        boolean bl2;
        if (n2 == KeyEvent.KEYCODE_BACK) {
            this.finishWithResult();
            bl2 = true;
        } else {
            // Keys other than back keep the activity's default handling.
            bl2 = super.onKeyDown(n2, keyEvent);
        }
        return bl2;
    }
}
