/*
 * Shows one document's details, with its attachments, media gallery and process and read records,
 * and lets the user act on it or report a send state back to the caller. onCreate inflates the
 * layout, runs initViews (reads the document identifiers and the "operate" state from the
 * launching intent and sets up the header icon and bottom action bar), starts the detail request
 * and registers a broadcast receiver that onDestroy unregisters. Network responses and clicks go
 * to helper listener and handler objects built with this activity. Those objects call back into
 * the package-visible methods that split attachments, build the record lists, submit a claim or
 * load step records. Leaving through the back key, or through a child result of sendOK, returns
 * the send state with result code 299.
 */
package com.gallemex;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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

import com.adapter.PhotoVideoAdapter;
import com.adapter.RecordAdapter;
import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.component.QCGridView;
import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.JsonUtils;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentDetail_Jpush extends BaseActivity {
    JSONArray documentArray;

    TextView mTitleTextView, mSecondTitle, stateTextView, mCompany,
            mPerson, mSecretDegree, mProcessDegree, mDataNumber,
            mMainSend, mMainPerson, mForPerson, mRecordPerson,
            mDocumentTilte;//公文标题

    TextView henjiTextView;

    TextView henjiLine;

    TextView readInfo;

    TextView checkInfoline;

    TextView connectInfo;

    TextView connectLine;

    private TextView fujiancountsTextView;

    private TextView fujiandivLine;

    private TextView positiondivLine;

    private LinearLayout connectLayout;

    private RelativeLayout readRecordlineRelativeLayout;

    private RelativeLayout readRecordRelativeLayout;

    private LinearLayout positionLayout;

    private QCGridView photoGridView;

    private LinearLayout photoLayout;

    private ImageView imgv_left;

    private Button btn_shenhe;

    LinearLayout ll_nodatadetail;
    LinearLayout ll_document;
    ScrollView sclv_main;
    QCListView listv_dealdetail, listv_readdetail;
    private LinearLayout ll_bottom;

    /**
     * Workflow state string from the "operate" extra; it picks the header icon, hides the
     * read-record rows for some states and decides whether the bottom action bar and its label are
     * shown.
     */
    String operate;

    JSONArray detailArray;

    /**
     * Value of the "OpenType" extra; Bundle.getInt yields 0 when the key is absent, and only 0
     * lets the bottom action bar stay visible.
     */
    private int flagOpen = 0;

    @Override
    public void initViews() {
        super.initViews();
        // The extras must hold an "operate" string, because it is dereferenced with equals below
        // with no null check; the other string extras are stored as they come.
        Bundle bundle = getIntent().getExtras();

        taskId = bundle.getString("taskId");
        busDocumentId = bundle.getString("busDocumentId");
        processDefinitionId = bundle.getString("processDefinitionId");
        processInstanceId = bundle.getString("processInstanceId");
        recordId = bundle.getString("recordId");
        operate = bundle.getString("operate");
        flagOpen = bundle.getInt("OpenType");

        ImageButton mBackButton = findViewById(R.id.imgbtn_mainback);
        mBackButton.setOnClickListener(backClickListener);

        photoGridView = findViewById(R.id.grdv_photo);
        photoLayout = findViewById(R.id.rll_photo);
        photoLayout.setVisibility(View.GONE);
        ll_nodatadetail = findViewById(R.id.ll_nodatadetail);
        ll_nodatadetail.setVisibility(View.GONE);
        imgv_left = findViewById(R.id.imgv_left);
        mTitleTextView = findViewById(R.id.txtv_title);
        stateTextView = findViewById(R.id.txtv_state);
        mSecondTitle = findViewById(R.id.txtv_secondtitle);
        mCompany = findViewById(R.id.txtv_company);
        mPerson = findViewById(R.id.txtv_person);
        mSecretDegree = findViewById(R.id.txtv_secret);
        mProcessDegree = findViewById(R.id.txtv_important);
        mDataNumber = findViewById(R.id.txtv_filenum);
        mMainSend = findViewById(R.id.txtv_mainword);
        mMainPerson = findViewById(R.id.txtv_mainperson);
        mForPerson = findViewById(R.id.txtv_toperson);
        mRecordPerson = findViewById(R.id.txtv_note);
        mDocumentTilte = findViewById(R.id.txtv_documenttitle);
        readRecordlineRelativeLayout = findViewById(R.id.rll_readinfoline);
        readRecordRelativeLayout = findViewById(R.id.rll_readinfo);

        henjiTextView = findViewById(R.id.txtv_henji);
        henjiLine = findViewById(R.id.txtv_henjiline);
        readInfo = findViewById(R.id.txtv_readinfo);
        checkInfoline = findViewById(R.id.txtv_readinfoline);
        connectInfo = findViewById(R.id.txtv_connectinfo);
        connectLine = findViewById(R.id.txtv_connectline);

        connectInfo.setOnClickListener(connectInfoClickListener);
        readInfo.setOnClickListener(readInfoClickListener);
        henjiTextView.setOnClickListener(connectClickListener);

        connectLayout = findViewById(R.id.ll_connect);
        ll_document = findViewById(R.id.ll_document);
        ll_document.setOnClickListener(documentClickListener);
        connectLayout.setOnClickListener(connectLayoutClickListener);
        connectLayout.setVisibility(View.GONE);


        fujiancountsTextView = findViewById(R.id.txtv_fujiannums);

        positionLayout = findViewById(R.id.ll_layout_showpostion);
        positionLayout.setVisibility(View.GONE);
        positionLayout.setOnClickListener(positionClickListener);

        listv_dealdetail = findViewById(R.id.listv_dealdetail);
        listv_readdetail = findViewById(R.id.listv_readdetail);
        mSecondTitle = findViewById(R.id.txtv_secondtitle);
        ll_bottom = findViewById(R.id.ll_bottom);
        btn_shenhe = findViewById(R.id.btn_shenhe);

        fujiandivLine = findViewById(R.id.txtv_fujiandiv);
        fujiandivLine.setVisibility(View.GONE);
        positiondivLine = findViewById(R.id.txtv_divposition);
        positiondivLine.setVisibility(View.GONE);
        sclv_main = findViewById(R.id.sclv_main);
        sclv_main.setVisibility(View.GONE);

        // Read-record rows start visible and are hidden again just below for the states "待审核",
        // "待签收", "未发布" and "待发布"; any state not listed keeps them and the layout's default icon.
        readRecordlineRelativeLayout.setVisibility(View.VISIBLE);
        readRecordRelativeLayout.setVisibility(View.VISIBLE);

        if (operate.equals("待审核")) {
            imgv_left.setImageResource(R.drawable.baoxiao_shenhe);
            readRecordlineRelativeLayout.setVisibility(View.GONE);
            readRecordRelativeLayout.setVisibility(View.GONE);
        } else if (operate.equals("待签收")) {
            imgv_left.setImageResource(R.drawable.daiqianshou);
            readRecordlineRelativeLayout.setVisibility(View.GONE);
            readRecordRelativeLayout.setVisibility(View.GONE);
        } else if (operate.equals("待查阅")) {
            imgv_left.setImageResource(R.drawable.gw_daichayue);
        } else if (operate.equals("已发布")) {
            imgv_left.setImageResource(R.drawable.gw_yifabu);
        } else if (operate.equals("已结束")) {
            imgv_left.setImageResource(R.drawable.gw_yijiesu);
        } else if (operate.equals("已查阅")) {
            imgv_left.setImageResource(R.drawable.gw_yichayue);
        } else if (operate.equals("未发布") || operate.equals("待发布")) {
            imgv_left.setImageResource(R.drawable.gw_weifabu);
            readRecordlineRelativeLayout.setVisibility(View.GONE);
            readRecordRelativeLayout.setVisibility(View.GONE);
        }

        // The bottom bar is shown only when flagOpen is 0 and the state is none of "需排版", "需分发",
        // "需盖章" or "待发布"; e.g. "已发布" with flagOpen 0 keeps the bar but leaves the button with its
        // layout text, since only three states relabel it.
        if ((flagOpen == 0) && !operate.equals("需排版") && !operate.equals("需分发")
                && !operate.equals("需盖章") && !operate.equals("待发布")) {
            if (operate.equals("待审核")) {
                btn_shenhe.setText("审核");
            } else if (operate.equals("待签收")) {
                btn_shenhe.setText("签收");
            } else if (operate.equals("待查阅")) {
                imgv_left.setImageResource(R.drawable.gw_daichayue);
                btn_shenhe.setText("查阅");
            }
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
        btn_shenhe.setOnClickListener(approveClickListener);

        // Whatever the state, the no-data view, the read-record list and both tab underlines start
        // hidden; only the deal-record list is visible until a tab listener changes this.
        ll_nodatadetail.setVisibility(View.GONE);
        listv_readdetail.setVisibility(View.GONE);
        connectLine.setVisibility(View.GONE);
        checkInfoline.setVisibility(View.GONE);
    }

    /**
     * Hands the current sendState back to the caller by reusing the launching intent and adding a
     * "SendState" extra under result code 299, then closes the screen; an empty string is sent if
     * no send result has arrived yet.
     */
    public void finishWithSendState() {
        Intent intent = this.getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("SendState", sendState);
        intent.putExtras(bundle);
        this.setResult(299, intent);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onActivityResult", "OK");
        // Request 299 means a child screen finished with its own send state; the value is stored
        // even when it is not "sendOK", and only "sendOK" resets the retry count and closes this
        // screen at once so the result passes up the chain.
        if (requestCode == 299) {
            Bundle bundle = data.getExtras();
            sendState = bundle.getString("SendState");
            if (sendState.equals("sendOK")) {
                sendRetryCount = 0;
                sendState = "sendOK";
                finishWithSendState();
            }
        }

        // Request 300 means a child action that, on "sendOK", requires the details to be fetched
        // again so the screen shows the new state; other values leave the screen as it is.
        if (requestCode == 300) {
            Bundle bundle = data.getExtras();
            if (bundle.getString("SendState").equals("sendOK")) {
                sendRetryCount = 0;
                requestDocumentDetail();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentdetail);
        initViews();
        // Views must exist before the request is started, because requestDocumentDetail hides
        // sclv_main and its listeners fill the views found in initViews.
        requestDocumentDetail();

        IntentFilter intentFilter = new IntentFilter();
        // The receiver gets this activity and listens only for broadcastAction; it stays
        // registered for the whole life of the activity and is unregistered in onDestroy.
        this.sendStateReceiver = new DocumentDetailSendResultReceiver(this);
        intentFilter.addAction(broadcastAction);
        registerReceiver(this.sendStateReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(this.sendStateReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the caller always receives a result with a SendState extra
        // instead of the default finish; other keys fall through to the base behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithSendState();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    String taskId = "", busDocumentId = "", processDefinitionId = "",
            processInstanceId = "";

    private String recordId = "";

    private DocumentDetailSendResultReceiver sendStateReceiver = null;

    JSONArray attachmentArray = null;

    String sendState = "";

    /**
     * Reset to 0 each time a "sendOK" result arrives through onActivityResult.
     */
    int sendRetryCount = 0;

    String extraTextOne = "", extraTextTwo = "", extraTextThree = "";

    private String extraTextFour = "";

    JSONArray documentFiles = null;

    /**
     * Action string the send-result receiver filters on; broadcasts under any other action are not
     * delivered to it.
     */
    String broadcastAction = "cn.qcstepcallbackchdGW.action.broadcast";

    boolean loadingShown = false, dealingShown = false;

    /**
     * Attachment buckets filled by splitAttachments; each call replaces them with new arrays, so
     * they always describe only the latest file list.
     */
    private JSONArray otherFiles = new JSONArray();

    private JSONArray imageFiles = new JSONArray();

    private JSONArray audioFiles = new JSONArray();

    private JSONArray videoFiles = new JSONArray();

    /**
     * Gallery entries appended by showGallery; it is cleared only in requestDocumentDetail, so
     * each detail load starts from an empty gallery.
     */
    JSONArray galleryItems = new JSONArray();


    /**
     * All listeners and handlers below are field initializers built with this activity, so they
     * exist before onCreate runs and can reach its views and state once initViews has set them up.
     */
    private View.OnClickListener connectClickListener = new DocumentTabListener(
            DocumentDetail_Jpush.this);

    private View.OnClickListener connectInfoClickListener = new DocumentDetailTab0Listener(
            DocumentDetail_Jpush.this);

    private View.OnClickListener readInfoClickListener = new DocumentDetailTab1Listener(
            DocumentDetail_Jpush.this);

    private Response.Listener taskInfoListener = new DocumentDetailResponseListener(
            DocumentDetail_Jpush.this);

    private Response.ErrorListener taskInfoErrorListener = new DocumentDetailFetchErrorListener(
            DocumentDetail_Jpush.this);

    Handler galleryHandler = new DocumentDetailGalleryHandler(
            DocumentDetail_Jpush.this);

    private Handler photoHandler = new DocumentDetailDownloadHandler(
            DocumentDetail_Jpush.this);

    private View.OnClickListener documentClickListener = new DocumentDetailFileClickListener(
            DocumentDetail_Jpush.this);

    private View.OnClickListener connectLayoutClickListener = new DocumentDetailAttachmentClickListener(
            DocumentDetail_Jpush.this);

    private View.OnClickListener positionClickListener = new PositionMapClickListener(
            DocumentDetail_Jpush.this);

    private View.OnClickListener approveClickListener = new DocumentDetailActionClickListener(
            DocumentDetail_Jpush.this);

    private Response.Listener dealSubmitListener = new DocumentSignListener(
            DocumentDetail_Jpush.this);

    private Response.ErrorListener dealSubmitErrorListener = new SignErrorListener2(
            DocumentDetail_Jpush.this);

    private Response.Listener loadDetailListener = new DocumentStepsListener(
            DocumentDetail_Jpush.this);

    private Response.ErrorListener loadDetailErrorListener = new DocumentDetailErrorListener(
            DocumentDetail_Jpush.this);

    private View.OnClickListener backClickListener = new DocumentDetailActionListener(
            DocumentDetail_Jpush.this);


    /**
     * Turns process-log entries into the row format RecordAdapter takes, with empty files and
     * position fields because log entries have none. An entry missing any of the read keys throws
     * JSONException and is logged and left out, since the row is added only after all of its puts
     * succeed.
     */
    void showDealRecords(JSONArray logArray) {
        JSONArray listArray = new JSONArray();
        for (int i = 0; i < logArray.length(); i++) {
            JSONObject recordObject = new JSONObject();
            try {
                JSONObject logObject = logArray.getJSONObject(i);
                String taskTimeString = logObject.getString("startDate");
                String endTimeString = logObject.getString("endDate");
                // An empty start date falls back to the end date, so finished steps still show a
                // time.
                if (taskTimeString.equals("")) {
                    taskTimeString = endTimeString;
                }

                String taskNameString = logObject.getString("taskName");
                String signPersonString = logObject.getString("name");
                // In the "待签收" state an unassigned step gets the state text in place of an empty
                // signer name.
                if (operate.equals("待签收")
                        && signPersonString.equals("")) {
                    signPersonString = "待签收";
                }

                String commentString = logObject.getString("comment");
                // An empty comment falls back to the task name; e.g. name "A", comment "" and
                // taskName "审批" give the person text "A:审批".
                if (commentString.equals("")) {
                    commentString = taskNameString;
                }

                recordObject.put("person", signPersonString + ":"
                        + commentString);
                recordObject.put("recvtime", taskTimeString);
                recordObject.put("askresult", taskNameString);
                recordObject.put("comefrom", "");

                recordObject.put("files", new JSONArray());
                recordObject.put("longitude", "");
                recordObject.put("latitude", "");
                recordObject.put("position", "");
                listArray.put(recordObject);
            } catch (JSONException e) {
                Log.d("流程痕迹有问题", e.getMessage());
                e.printStackTrace();
            }
        }
        RecordAdapter recordAdapter = new RecordAdapter(
                DocumentDetail_Jpush.this, listArray, galleryHandler);
        listv_dealdetail.setAdapter(recordAdapter);
    }

    /**
     * Builds rows of the same shape for read records, taking sender, time, content and origin
     * straight from each entry; entries missing any of those keys are skipped after the stack
     * trace is printed.
     */
    void showReadRecords(JSONArray readRecords) {
        JSONArray listArray = new JSONArray();
        for (int i = 0; i < readRecords.length(); i++) {
            JSONObject recordObject = new JSONObject();
            try {
                JSONObject logObject = readRecords.getJSONObject(i);
                recordObject.put("person", logObject.getString("sendUserName") + ":");
                recordObject.put("recvtime", logObject.getString("sendTime"));
                recordObject.put("askresult", logObject.getString("content"));
                recordObject.put("comefrom", logObject.getString("comeFrom"));
                recordObject.put("files", new JSONArray());
                recordObject.put("longitude", "");
                recordObject.put("latitude", "");
                recordObject.put("position", "");
                listArray.put(recordObject);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        RecordAdapter recordAdapter = new RecordAdapter(
                DocumentDetail_Jpush.this, listArray, galleryHandler);
        listv_readdetail.setAdapter(recordAdapter);
    }

    /**
     * The result depends only on fieldTypeString: true for "candidateGroup" or "candidateUser",
     * false for any other value; fieldPath is not read.
     */
    final boolean isCandidateField(String fieldTypeString, String fieldPath) {
        boolean mFlag = false;

        if (fieldTypeString.equals("candidateGroup")
                || fieldTypeString.equals("candidateUser"))
            return true;

        return mFlag;
    }


    /**
     * Sorts the file list into four buckets by extension, then derives the attachment list and
     * fills the gallery. Each output entry copies name, path and smallPicPath, takes the
     * lower-cased extension as endFileFlag and uses fixed attId and fileFrom values. An entry
     * missing "name", "path" or "smallPicPath" throws and is left out.
     */
    void splitAttachments(JSONArray files) {

        otherFiles = new JSONArray();
        imageFiles = new JSONArray();
        audioFiles = new JSONArray();
        videoFiles = new JSONArray();
        for (int i = 0; i < files.length(); i++) {
            JSONObject file = new JSONObject();
            try {
                JSONObject fileObject = files.getJSONObject(i);
                String name = fileObject.getString("name");
                String path = fileObject.getString("path");
                // names without an extension get an empty one
                int dotIndex = name.lastIndexOf(".");
                // The extension includes the dot and starts at the last dot, e.g.
                // "Report.Final.PDF" gives ".PDF" and then ".pdf", which falls through to
                // otherFiles.
                String extName = dotIndex >= 0 ? name.substring(dotIndex) : "";
                extName = extName.toLowerCase();

                file.put("attId", "");
                file.put("name", name);
                file.put("path", path);
                file.put("endFileFlag", extName);
                file.put("fileFrom", 0);
                file.put("smallPicPath", fileObject.getString("smallPicPath"));

                // Files with an empty name are skipped only after the output object is built, so
                // they reach no bucket.
                if (name.equals(""))
                    continue;

                // Matching uses contains rather than equality, so the checks run in this order and
                // the first bucket whose substring appears in the extension wins.
                if (extName.contains("mp3") || extName.contains("aac")
                        || extName.contains("amr"))
                    audioFiles.put(file);
                else if (extName.contains("mp4") || extName.contains("mov"))
                    videoFiles.put(file);
                else if (extName.contains("jpg") || extName.contains("png") || extName.contains("jpeg")
                        || extName.contains("bmp"))
                    imageFiles.put(file);
                else
                    otherFiles.put(file);
            } catch (JSONException e) {
                Log.d("填充公文附件报错", e.getMessage());
                e.printStackTrace();
            }

        }

        // Only other and audio files form the attachment list; images and videos are shown in the
        // gallery instead. The count must be shown before the gallery, which reads the image and
        // video buckets filled above.
        attachmentArray = JsonUtils.mergeArrays(otherFiles, audioFiles);
        showAttachmentCount();
        showGallery();
    }

    private void requestDocumentDetail() {
        // The request is built and queued only when DefaultApplication.checkNetwork() returns
        // false; otherwise nothing is shown and the main scroll view keeps its current state.
        if (!DefaultApplication.checkNetwork()) {
            // The main content stays hidden until the detail response arrives, and the gallery is
            // emptied here so showGallery does not append a second copy after a reload.
            sclv_main.setVisibility(View.GONE);
            Map<String, String> loadDetailsMap = new HashMap<String, String>();

            loadDetailsMap.put("userId", userId);
            loadDetailsMap.put("busDocumentId", busDocumentId);
            loadDetailsMap.put("token", token);
            galleryItems = new JSONArray();
            Log.d("公文明细请求参数：", loadDetailsMap.toString());

            String showString = getResources()
                    .getString(R.string.loading_info);
            showLoading(showString, true);
            // The form is posted to the document details URL; success goes to taskInfoListener and
            // failure to taskInfoErrorListener, both using the shared retry policy.
            FormPostRequest jsonRequest = new FormPostRequest(
                    ApiUrls.documentDetailsUrl, taskInfoListener,
                    taskInfoErrorListener, loadDetailsMap);
            jsonRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(jsonRequest);
        }
    }

    private void showAttachmentCount() {
        // With no attachments the method returns early, leaving the attachment row hidden as
        // initViews set it.
        if (attachmentArray == null || attachmentArray.length() <= 0)
            return;

        connectLayout.setVisibility(View.VISIBLE);
        // Several attachments show a count, e.g. three give "附件：3个"; a single one shows its file
        // name instead.
        if (attachmentArray.length() > 1) {
            fujiancountsTextView.setText("附件："
                    + String.valueOf(attachmentArray.length()) + "个");
        } else {
            try {
                JSONObject fileObject = attachmentArray.getJSONObject(0);
                fujiancountsTextView.setText("附件：" + fileObject.getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showGallery() {
        // The photo area is shown and filled only when at least one image or video exists; with
        // neither, the grid keeps any earlier adapter and stays hidden.
        if ((videoFiles != null && videoFiles.length() > 0)
                | (imageFiles != null && imageFiles.length() > 0)) {

            photoLayout.setVisibility(View.VISIBLE);
            try {
                // Images are added before videos, with filetype 0 for images and 1 for videos, so
                // the adapter can tell them apart. A JSONException stops the loops, but the items
                // added so far are still shown.
                for (int i = 0; i < imageFiles.length(); i++) {
                    JSONObject item = new JSONObject();
                    JSONObject imageFile = imageFiles.getJSONObject(i);

                    item.put("filepath",
                            imageFile.getString("path"));
                    item.put("filename", imageFile.getString("name"));
                    item.put("slt_url", imageFile.getString("smallPicPath"));
                    item.put("filetype", 0);
                    galleryItems.put(item);
                }

                for (int i = 0; i < videoFiles.length(); i++) {
                    JSONObject item = new JSONObject();
                    JSONObject videoFile = videoFiles.getJSONObject(i);
                    item.put("filepath",
                            videoFile.getString("path"));
                    item.put("filename", videoFile.getString("name"));
                    item.put("slt_url", videoFile.getString("smallPicPath"));
                    item.put("filetype", 1);
                    galleryItems.put(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PhotoVideoAdapter photoAdapter = new PhotoVideoAdapter(this, galleryItems,
                    photoHandler);
            photoGridView.setAdapter(photoAdapter);
        }
    }

    /**
     * Posts a claim for the current task and document, tagged with comeFrom "Android", and shows
     * the dealing message while it runs; the outcome goes to dealSubmitListener or
     * dealSubmitErrorListener.
     */
    final void submitDeal() {
        Map<String, String> mySubmitParams = new HashMap<String, String>();

        mySubmitParams.put("userId", userId);
        mySubmitParams.put("taskId", taskId);
        mySubmitParams.put("documentId", busDocumentId);
        mySubmitParams.put("comeFrom", "Android");
        mySubmitParams.put("token", token);

        String dealingString = getResources().getString(R.string.dealing_info);
        showLoading(dealingString, true);

        FormPostRequest jsonRequest = new FormPostRequest(
                ApiUrls.claimDocumentUrl, dealSubmitListener,
                dealSubmitErrorListener, mySubmitParams);
        jsonRequest.setRetryPolicy(DefaultApplication.retryPolicy);
        requestQueue.add(jsonRequest);
    }

    /**
     * Fetches the step records for the current task under the same checkNetwork() condition as the
     * detail request; it passes false to showLoading where the detail request passes true, and
     * results go to loadDetailListener or loadDetailErrorListener.
     */
    final void loadDetailRecords() {
        if (!DefaultApplication.checkNetwork()) {
            Map<String, String> loadDetailsParams = new HashMap<String, String>();

            loadDetailsParams.put("userId", userId);
            loadDetailsParams.put("taskId", taskId);
            loadDetailsParams.put("token", token);

            String showString = getResources()
                    .getString(R.string.loading_info);

            showLoading(showString, false);

            FormPostRequest jsonRequest = new FormPostRequest(
                    ApiUrls.docOutComeInfoUrl, loadDetailListener,
                    loadDetailErrorListener, loadDetailsParams);
            jsonRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(jsonRequest);
        }
    }
}
