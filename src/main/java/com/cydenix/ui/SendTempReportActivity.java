/*
 * Composes and posts a report: body text, one reviewer, a list of notified users, a control mark,
 * dataset files and attachments. onCreate sets the recording file names and clears stored paths,
 * then initViews reads the intent extras, wires the row listeners and loads a draft when a draft
 * id was passed. Locally added files live in AppDataDao under fileType (dataset files under 666),
 * while attachments already on the server sit in four JSONArrays and their ids in selectedFiles.
 * submitReport uploads the local files and reports as deleted every server id that no longer
 * appears in those arrays. The path-to-attachment maps are static fields on SendReportActivity and
 * are cleared in onDestroy.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.GridImageAdapter;
import com.android.volley.Response;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.PersonPowerActivity;
import com.galvotec.JsonUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.app.model.TaskIdSets;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendTempReportActivity extends PersonPowerActivity {
    String audioFileName;
    String sendStatus;
    String videoFileName;
    public static final String TAG = SendTempReportActivity.class.getSimpleName();
    EditText reportContentEdit;
    RelativeLayout controlLayout;
    TextView controlNameText;
    RelativeLayout datasetLayout;
    TextView datasetTitleText;
    private RelativeLayout importControl;
    private RelativeLayout scopeLayout;
    private RelativeLayout reviewerLayout;
    private TextView mainTitleText;
    private RelativeLayout deleteControl;
    /**
     * "" means a new report; otherwise it is read from the "drafId" extra and sent back on submit
     * so the server can match the draft.
     */
    private String draftId = "";
    private String reportType = "";
    /**
     * confirmSaveBeforeExit compares the trimmed text against this; if a draft is unchanged, the
     * screen closes without a prompt.
     */
    String originalContent = "";
    /**
     * This is a JSON array of objects carrying "datasetId". It is filled from the control-mark
     * result and read by submitReport and DatasetClickListener.
     */
    String   datasetJson = "";
    /**
     * markId and lastMarkId are sent as mjId and mjStepId inside marjorctlJson. Both stay "" until
     * a mark is chosen.
     */
    String markId = "";
    String lastMarkId = "";
    String markName = "";
    /**
     * This holds the ids of server-side items loaded for a draft. submitReport strips every id
     * still in use, so what is left is sent as deletedMsg.
     */
    TaskIdSets selectedFiles = null;

    /**
     * Each element holds attId, fileName, filePath, endFileFlag and fileFrom 0, as
     * parseAttachments fills it. The arrays hold only server attachments; local files are stored
     * in AppDataDao.
     */
    JSONArray documentFiles = new JSONArray();
    JSONArray imageFiles = new JSONArray();
    JSONArray audioFiles = new JSONArray();
    JSONArray videoFiles = new JSONArray();
    private View.OnClickListener  datasetClickListener = new DatasetClickListener(this);
    private View.OnClickListener deleteClickListener9 = new ClearFormListener(this);;
    private View.OnClickListener importClickListener = new ImportControlClickListener4(this);;
    private Response.Listener draftResponseListener =    new ReportDetailLoadListener(this);
    private Response.ErrorListener draftErrorListener = new ReportDetailErrorListener2(this);
    /**
     * Passed to each GridImageAdapter that showFileList builds.
     */
    private Handler progressHandler = new FileTransferHandler(this);
    private View.OnClickListener fileListClickListener = new AttachmentListClickListener(this);;

    private View.OnClickListener audioClickListener =    new VoicePlayClickListener4(this);
    private View.OnClickListener photoClickListener2 =    new VoiceResetClickListener2(this);
    private View.OnClickListener videoClickListener5 = new VideoListClickListener(this);;
    private View.OnClickListener scopeClickListener =     new ScopeClickListener3(this);
    private View.OnClickListener reviewerClickListener = new ReviewerClickListener(this);;
    private View.OnClickListener  submitClickListener = new SubmitClickListener3(this);
    /**
     * A message whose what is 1 ends the screen through sendAndFinish.
     */
    Handler timerHandler = new TimerHandler(this);
    private View.OnClickListener backClickListener = new BackClickListener3(this);;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendtempreport);
        // These are set before initViews because initViews copies fileSuffix into voiceFileName.
        this.fileSuffix = "发临时汇报录音.mp3";
        this.videoSuffix = "视频录制（临时汇报）.mp4";
        clearCachedData();
        initViews();
        // This must follow initViews, which sets fileType from the intent; otherwise the paths of
        // the wrong type would be cleared.
        AppDataDao.clearFilePaths(this.fileType);
        AppDataDao.clearSendReports();
    }

    /**
     * Maps picker items to the shape submitReport reads. For example, [{"id":"7","name":"Q1"}]
     * becomes
     * [{"datasetId":"7","datasetName":"Q1","createUserId":"","createUserName":"","mustWrite":""}].
     * Any item missing "id" or "name" throws JSONException and no array is returned.
     */
    String buildDatasetJson(JSONArray datasets) throws JSONException {
        JSONArray files = new JSONArray();
        for (int i = 0; i < datasets.length(); i++) {
            JSONObject obj = new JSONObject();
            String id = datasets.getJSONObject(i).getString("id");
            String name = datasets.getJSONObject(i).getString("name");
            obj.put("datasetId", id);
            obj.put("datasetName", name);
            obj.put("createUserId", "");
            obj.put("createUserName", "");
            obj.put("mustWrite", "");
            files.put(obj);
        }
        return files.toString();
    }
    /**
     * Builds one multipart request and posts it to addNewReportUrl. draftFlag is sent as isDraft
     * and is also passed to the response handler; the submit button passes "0".
     */
    final void submitReport(String receiverId, String watchersJson, String content, String draftFlag) {
        if (!this.longitude.equals("") && !this.latitude.equals("")) {
            this.position.equals("");
        }
        // A new report has no server items, so an empty set makes every removal below a no-op and
        // deletedMsg stays empty.
        if (this.selectedFiles == null) {
            this.selectedFiles = new TaskIdSets();
        }
        RequestParams params = new RequestParams();
        params.put("userId", this.userId);
        params.put("acceptUserId", receiverId);
        // The report type is always sent as "6"; the reportType field is used only when fetching
        // the draft.
        params.put("reportType", "6");
        params.put("speed", "");
        params.put("taskJson", "");
        params.put("content", content);
        params.put("exprience", "");
        params.put("plan", "");
        params.put("notifyJson", watchersJson);
        params.put("from", "Android");
        params.put("longitude", this.longitude);
        params.put("latitude", this.latitude);
        params.put("position", this.position);
        params.put("isDraft", draftFlag);
        params.put("draftId", this.draftId);
        // A JSONException here drops only the marjorctlJson part; the rest of the request is still
        // sent.
        JSONObject majorControlJson = new JSONObject();
        try {
            majorControlJson.put("mjId", this.markId);
            majorControlJson.put("mjStepId", this.lastMarkId);
            params.put("marjorctlJson", majorControlJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("token", this.token);
        boolean hasFile = false;
        // If parsing yields null, both the dataset upload and the dataset-id cleanup further down
        // are skipped.
        JSONArray datas = JsonUtils.parseArray(this.datasetJson);
        int i;
        if (datas != null) {
            try {
                for (i = 0; i < datas.length(); i++) {
                    String dataId = datas.getJSONObject(i).getString("datasetId");
                    // Dataset files are stored under type 666, keyed by dataset id.
                    RecordSet result3 = AppDataDao.queryFilePathByTypeAndObject(666, dataId);
                    for (int j = 0; j < result3.getCount(); j++) {
                        String filePath2 = result3.getString(j, "filepath");
                        // An http path is a file already on the server, so its attachment id is
                        // taken out of the deletion set instead of being uploaded again.
                        if (filePath2.startsWith("http")) {
                            String attId = (String) SendReportActivity.pathToAttId.get(filePath2);
                            if (this.selectedFiles.getFileIds().contains(attId)) {
                                this.selectedFiles.removeFileId(attId);
                            }
                        } else {
                            // Only the last path segment is sent, so "/sdcard/r/a.jpg" becomes
                            // "a.jpg". The part name is a JSON string that carries the dataset id.
                            String fileName = filePath2.substring(filePath2.lastIndexOf("/") + 1);
                            JSONObject fileJson = new JSONObject();
                            fileJson.put("id", dataId);
                            fileJson.put("filename", fileName);
                            try {
                                params.put(fileJson.toString(), new File(filePath2));
                                hasFile = true;
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Ordinary attachments are uploaded with an empty id. Paths whose file no longer exists on
        // disk are silently skipped.
        RecordSet result2 = AppDataDao.queryFilePathByType(this.fileType);
        for (int i2 = 0; i2 < result2.getCount(); i2++) {
            String filepath = result2.getString(i2, "filepath");
            File file = new File(filepath);
            if (file.exists()) {
                String fileName2 = filepath.substring(filepath.lastIndexOf("/") + 1);
                JSONObject fileJson2 = new JSONObject();
                try {
                    fileJson2.put("id", "");
                    fileJson2.put("filename", fileName2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    params.put(fileJson2.toString(), file);
                    hasFile = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // isFile is 1 if at least one file part was added by either loop above, and 0 otherwise.
        params.put("isFile", hasFile ? 1 : 0);
        // 移除仍保留的附件，剩余的即为已删除的附件
        try {
            // A JSONException on any entry abandons the rest of this block, so the later ids stay
            // in deletedMsg.
            for (i = 0; i < this.documentFiles.length(); i++) {
                String attId = this.documentFiles.getJSONObject(i).getString("attId");
                if (this.selectedFiles.getFileIds().contains(attId))
                    selectedFiles.removeFileId(attId);
            }
            for (i = 0; i < this.imageFiles.length(); i++) {
                String attId = this.imageFiles.getJSONObject(i).getString("attId");
                if (this.selectedFiles.getFileIds().contains(attId))
                    selectedFiles.removeFileId(attId);
            }
            // audioFiles is set to null after a new recording (request 3), so the server audio ids
            // remain in the deletion set.
            if (this.audioFiles != null) {
                for (i = 0; i < this.audioFiles.length(); i++) {
                    String attId = this.audioFiles.getJSONObject(i).getString("attId");
                    if (this.selectedFiles.getFileIds().contains(attId))
                        selectedFiles.removeFileId(attId);
                }
            }
            for (i = 0; i < this.videoFiles.length(); i++) {
                String attId = this.videoFiles.getJSONObject(i).getString("attId");
                if (this.selectedFiles.getFileIds().contains(attId))
                    selectedFiles.removeFileId(attId);
            }
            // A control mark or step that is still selected is kept; an earlier one left in the
            // set is reported as deleted.
            if (this.selectedFiles.getMajorctlIds().contains(this.markId)) {
                selectedFiles.removeMajorctlId(markId);
            }

            if (this.selectedFiles.getSectionIds().contains(lastMarkId)) {
                selectedFiles.removeSectionId(lastMarkId);
            }

            if (datas != null)
            {
                for (i = 0; i < datas.length(); i++) {
                    String dataId = datas.getJSONObject(i).getString("datasetId");
                    if (this.selectedFiles.getZljIds().contains(dataId)) {
                        selectedFiles.removeZljId(dataId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Whatever ids survived the removals above are the server items the user dropped.
        params.put("deletedMsg", this.selectedFiles.toJson());
        Log.d("发临时汇报参数", params.toString());
        showLoading(getResources().getString(R.string.dealing_info), false);
        // In the loopj client these arguments mean: no workaround for NoHttpResponseException,
        // port 80 for http and port 443 for https.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.post(ApiUrls.addNewReportUrl, params, new SendReportResponseHandler2(this, draftFlag));
    }

    /**
     * Rebuilds the four server-attachment lists from a draft's attachment array, then refreshes
     * the image grid and the counters.
     */
    void parseAttachments(JSONArray attachments) {
    	// The lists are replaced rather than appended to, so loading the same draft again does not
    	// duplicate entries.
    	this.documentFiles = new JSONArray();
		this.imageFiles = new JSONArray();
		this.audioFiles = new JSONArray();
		this.videoFiles = new JSONArray();
		
	    // These maps are shared statically with SendReportActivity; submitReport resolves server
	    // file paths to attachment ids through pathToAttId.
	    if (SendReportActivity.pathToAttId == null) {
            SendReportActivity.pathToAttId = new HashMap<String, String>();
        }
	    if (SendReportActivity.pathToFileName == null) {
		    SendReportActivity.pathToFileName = new HashMap<String, String>();
        }

		if (this.selectedFiles == null)
		{
			this.selectedFiles = new TaskIdSets();
		}
		// A JSONException skips only the item that caused it; the loop goes on with the rest.
		for (int i = 0; i < attachments.length(); i++) {
			JSONObject file = new JSONObject();
			try {
				JSONObject attachItem = attachments.getJSONObject(i);
				String attId = attachItem.getString("attId");
				String fileName = attachItem.getString("name");
				String filePath = attachItem.getString("path");
				// The extension is lowercased and includes the dot, so "Memo.MP3" gives ".mp3" and
				// a name with no dot gives "".
				String endFileFlag = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")).toLowerCase() : "";
				file.put("attId", attId);
				file.put("fileName", fileName);
				file.put("filePath", filePath);
				file.put("endFileFlag", endFileFlag);
				file.put("fileFrom", 0); // 表示从服务器中获得的文件
				SendReportActivity.pathToAttId.put(filePath, attId);
				SendReportActivity.pathToFileName.put(filePath, fileName);
				// Every loaded id starts in the set; the submit step removes the ids still in use.
				selectedFiles.addFileId(attId);

				// Extensions are tested with contains in order: audio, then video, then image;
				// anything else counts as a document.
				if (!fileName.equals("")) {
					if (endFileFlag.contains("mp3") || endFileFlag.contains("aac") || endFileFlag.contains("amr")) {
						this.audioFiles.put(file);
					} else if (endFileFlag.contains("mp4") || endFileFlag.contains("mov")) {
						this.videoFiles.put(file);
					} else if (endFileFlag.contains("jpg") || endFileFlag.contains("png") || endFileFlag.contains("jpeg") || endFileFlag.contains("bmp")) {
						this.imageFiles.put(file);
					} else {
						this.documentFiles.put(file);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}

		// The voice row is shown only when the draft holds at least one audio file.
		this.voiceLayout.setVisibility(View.GONE);
		if (this.audioFiles != null && this.audioFiles.length() > 0) {
		    this.voiceLayout.setVisibility(View.VISIBLE);
        }
		refreshImageList();
		refreshFileCount();
		refreshVideoCount();
    }
    /**
     * Fetches the draft with Volley. The reply goes to draftResponseListener and failures go to
     * draftErrorListener.
     */
    private void requestDraft() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", this.userId);
        params.put("type", this.reportType);
        params.put("draftId", this.draftId);
        params.put("token", this.token);
        FormPostRequest request = new FormPostRequest(ApiUrls.draftDetailsUrl,
                this.draftResponseListener, this.draftErrorListener, params);
        // Uses the app-wide retry policy from DefaultApplication.
        request.setRetryPolicy(DefaultApplication.retryPolicy);
        requestQueue.add(request);
    }

    /**
     * Collects the local image paths stored under fileType and passes them on to showFileList.
     */
    final void refreshImageList() {
        List<Object> imagePathList = new ArrayList<Object>();
        RecordSet result = AppDataDao.queryFilePathByType(this.fileType);
        for (int i = 0; i < result.getCount(); i++) {
            String filepath2 = result.getString(i, "filepath").toString();
            int index2 = filepath2.lastIndexOf(".");
            if (index2 > 0) {
                String postfix2 = filepath2.substring(index2 + 1);
                // The match is case-sensitive, unlike parseAttachments, so "/x/p.JPG" is not
                // listed here.
                if (postfix2.equals("png") || postfix2.equals("jpg") || postfix2.equals("jpeg") || postfix2.equals("bmp")) {
                    imagePathList.add(filepath2);
                }
            }
        }
        showFileList(imagePathList);
    }
    
    /**
     * Builds the grid items with local files first (fileFrom 1), then server images (fileFrom 0).
     */
    private void showFileList(List fileList) {
        // The old adapter is detached before the new list is built.
        this.imageGrid.setAdapter(null);
    	JSONArray filePaths = new JSONArray();
    	for (int i = 0; i < fileList.size(); i++) {
    		JSONObject pathJson = new JSONObject();
    		try {
				pathJson.put("fpath", fileList.get(i));
				pathJson.put("fileFrom", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		filePaths.put(pathJson);
    	}
    	
    	// imageFiles is null-checked because request 3 can null audioFiles; imageFiles itself is
    	// only ever replaced with a new array.
    	if (this.imageFiles != null) {
	    	for (int i = 0; i < this.imageFiles.length(); i++) {
		    	JSONObject pathJson = new JSONObject();
	    		try {
	    			pathJson.put("fpath", this.imageFiles.getJSONObject(i).getString("filePath"));
	    			pathJson.put("fileFrom", 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
	    		filePaths.put(pathJson);
	    	}
    	}
    	
    	GridImageAdapter imageAdapter = new GridImageAdapter(SendTempReportActivity.this, filePaths, progressHandler);
    	this.imageGrid.setAdapter(imageAdapter);
    	
    	this.listDivider.setVisibility(View.GONE);
    }
    
    /**
     * Counts local non-image, non-mp3, non-mp4 files plus server documents. For example, local
     * a.pdf, b.jpg and c.mp4 plus 2 server documents give 3, shown as 文件个数(3个); a count of 0 hides
     * the row.
     */
    private void refreshFileCount() {
        RecordSet filepath = AppDataDao.queryFilePathByType(this.fileType);
        int fileCount = 0;
        for (int i = 0; i < filepath.getCount(); i++) {
            String filepath2 = filepath.getString(i, "filepath");
            int index2 = filepath2.lastIndexOf(".");
            if (index2 > 0) {
                String postfix2 = filepath2.substring(index2 + 1);
                // Local .aac, .amr or .mov files fall through these tests and are counted as
                // documents.
                if (!postfix2.equals("png") && !postfix2.equals("jpg") && !postfix2.equals("jpeg") && !postfix2.equals("bmp") && !postfix2.equals("mp3") && !postfix2.equals("mp4")) {
                    fileCount++;
                }
            }
        }
        if (this.documentFiles != null) {
        	fileCount += this.documentFiles.length();
        }
        fileCountView.setText("文件个数(" + String.valueOf(fileCount) + "个)");
        filesLayout.setVisibility(View.VISIBLE);
        if (fileCount <= 0) {
            filesLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Counts local files ending exactly in "mp4" plus server videos, and hides the row when the
     * total is 0.
     */
    private void refreshVideoCount() {
        RecordSet filepath =  AppDataDao.queryFilePathByType(this.fileType);
        int videoCount = 0;
        for (int i = 0; i < filepath.getCount(); i++) {
            String filepath2 = filepath.getString(i, "filepath");
            int index2 = filepath2.lastIndexOf(".");
            if (index2 > 0) {
                String postfix2 = filepath2.substring(index2 + 1);
                if (postfix2.equals("mp4")) {
                    videoCount++;
                }
            }
        }
        if (this.videoFiles != null) {
        	videoCount += this.videoFiles.length();
        }
        videoCountView.setText("视频总数(" + String.valueOf(videoCount) + "个)");
        videoLayout.setVisibility(View.VISIBLE);
        if (videoCount <= 0) {
        	videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels any pending Timer so only one ReportTimeoutTask is waiting, due after sendDelay
     * milliseconds.
     */
    final void scheduleTimerTask() {
    	ReportTimeoutTask task = new ReportTimeoutTask(this);
        if (timer != null) {
            timer.cancel();
        }
        // A cancelled Timer cannot schedule again, so a new one is created each time.
        timer = new Timer();
        timer.schedule(task, sendDelay);
    }

    /**
     * Reads the intent extras, binds this screen's views and listeners, and starts the draft fetch
     * when a draft id is present.
     */
    @Override
    public void initViews() {
        // Inherited views used below, such as sendButton, notifyLayout and filesLayout, are not
        // looked up in this class.
        super.initViews();
        this.personTitleText.setText("点评人");
        Bundle data = getIntent().getExtras();
        // The extras must include "drafId" (spelled this way); a missing value leaves draftId null
        // and the equals check below would throw.
        this.reportType = data.getString("type");
        this.draftId = data.getString("drafId");
        this.fileType = data.getInt("filetype");
        // The voice row records, plays and removes the recording under this name.
        this.voiceFileName = this.fileSuffix;
        ((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(this.backClickListener);

        this.datasetLayout = (RelativeLayout) findViewById(R.id.rll_dataset);
        this.datasetLayout.setOnClickListener(this.datasetClickListener);
		// The dataset and control rows stay hidden until a control mark is chosen (request 78).
		this.datasetLayout.setVisibility(View.GONE);
        this.datasetTitleText = (TextView)findViewById(R.id.txtv_datasetTitle);

        this.deleteControl = (RelativeLayout)findViewById(R.id.rll_deletecontrol);
        this.deleteControl.setOnClickListener(this.deleteClickListener9);
        this.importControl = (RelativeLayout)findViewById(R.id.rll_importcontrol);
        this.importControl.setOnClickListener(this.importClickListener);
        this.controlLayout = (RelativeLayout)findViewById(R.id.rll_control);
        this.controlLayout.setVisibility(View.GONE);
        this.controlNameText = (TextView)findViewById(R.id.txtv_controlname);
        this.mainTitleText = (TextView)findViewById(R.id.txtv_maintitle);
        this.mainTitleText.setText(data.getString("maintitle"));
        this.reportContentEdit = (EditText) findViewById(R.id.edtv_tempreportcontents);     
        this.reportContentEdit.setOnTouchListener(this.touchListener);
        this.sendButton.setOnClickListener(this.submitClickListener);
        this.scopeLayout = (RelativeLayout)findViewById(R.id.rll_zhihuifw);
        this.reviewerLayout = (RelativeLayout)findViewById(R.id.rll_dianpingren);
        // Each picker listener is set on two rows, so either row opens the same picker.
        this.scopeLayout.setOnClickListener(this.scopeClickListener);
        this.notifyLayout.setOnClickListener(this.scopeClickListener);
        this.reviewerLayout.setOnClickListener(this.reviewerClickListener);
        this.runPersonLayout.setOnClickListener(this.reviewerClickListener);
        this.filesLayout.setOnClickListener(this.fileListClickListener);
        this.voiceLayout.setOnClickListener(this.audioClickListener);
        this.openVoiceLayout.setOnClickListener(this.photoClickListener2);
        this.videoLayout.setOnClickListener(this.videoClickListener5);
        // A draft is fetched only when a draft id was passed.
        if (!this.draftId.equals("")) {
          requestDraft();
        }
    }

    /** 录音: opens the recorder for the voice file at the path; it comes back with request code 3 */
    void startRecording(String path) {
        // Only the file name is passed on; for example, "/a/b/rec.mp3" becomes "rec.mp3".
        voiceFileName = path.substring(path.lastIndexOf("/") + 1);
        Intent intent = new Intent(this, QCRecordVoice.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("voiceName", voiceFileName);
        startActivityForResult(intent, 3);
    }

    /**
     * Closes at once when the text of a loaded draft is unchanged, or when the text is empty.
     * Otherwise it asks whether to save a draft, handing the text, reviewer and notified users to
     * SendConfirmListener.
     */
    protected void confirmSaveBeforeExit() {
        if (!this.draftId.equals("") && this.reportContentEdit.getText().toString().trim().equals(this.originalContent)) {
            sendAndFinish();
        } else {
            final String content = this.reportContentEdit.getText().toString().trim();
            if (!content.equals("")) {
                RecordSet receivePersons = AppDataDao.queryReceivePersons();
                receivePersons.getCount();
                String receiverId = "";
                // Unlike the submit button, this path allows an empty reviewer id.
                if (receivePersons.getCount() > 0) {
                    receiverId = receivePersons.getString(0, "userid");
                }
                RecordSet zhihuiPersons = AppDataDao.queryZhihuiPersons();
                zhihuiPersons.getCount();
                JSONArray zhihuiPersonsArray = new JSONArray();
                for (int i = 0; i < zhihuiPersons.getCount(); i++) {
                    JSONObject jsonObject2 = new JSONObject();
                    try {
                        jsonObject2.put("userId", zhihuiPersons.getString(i, "userid"));
                        zhihuiPersonsArray.put(jsonObject2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                final String watchersJson = zhihuiPersonsArray.toString();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("是否保存草稿箱？");
                builder.setTitle("提示");
                // The values are computed before the dialog opens, so later edits are not
                // captured.
                builder.setPositiveButton("是", new SendConfirmListener(this, receiverId, watchersJson, content));
                builder.setNegativeButton("否", new SendCancelListener(this));
                builder.create().show();
            } else {
                sendAndFinish();
            }
        }
    }

    /**
     * Routes each result by request code; every branch that reads extras needs a non-null result
     * intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Handles a chosen control mark. An empty "marid" leaves all current state untouched.
        if (requestCode == 78) {
            Bundle data2 = result.getExtras();
            String marid = data2.getString("marid");
            if (!marid.equals("")) {
                // A new mark brings a new dataset list, so dataset files saved for the old one are
                // discarded.
                AppDataDao.deleteFilePathByType(666);
                this.datasetJson = data2.getString("zlj");
                Log.e("SendReport", "管控选择完成，返回资料集相关数据 : " + this.datasetJson);
                JSONArray datas = null;
                try {
                    datas = new JSONArray(this.datasetJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the "zlj" string does not parse, the row is hidden but datasetJson still
                // holds the raw string.
                if (datas != null && datas.length() > 0) {
                    this.datasetLayout.setVisibility(View.VISIBLE);
                }else {
                    this.datasetLayout.setVisibility(View.GONE);
                }
                this.markId = marid;
                this.lastMarkId = data2.getString("lastid");
                this.markName = data2.getString("name");
                this.controlNameText.setText(this.markName);
                controlLayout.setVisibility(View.VISIBLE);
            }
        }else if(requestCode == 500){
            RecordSet record = AppDataDao.queryFilePathByType(666);
            Log.e(TAG,record.toString());
            if (record.getCount() > 0) {
                datasetTitleText.setText("已填写 ");
            } else {
                datasetTitleText.setText("未填写");
            }
        } else if (requestCode == 1 || requestCode == 2) {
            refreshImageList();
        } else if (requestCode == 14) {
        	String source = result.getExtras().getString("files_arr");
        	try {
				this.documentFiles = new JSONArray(source);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		refreshFileCount();
        } else if (requestCode == 99) {
            refreshFileCount();
        } else if (requestCode == 16) {
        	String source = result.getExtras().getString("video_arr");
        	try {
				this.videoFiles = new JSONArray(source);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		refreshVideoCount();
        } else if (requestCode == 3) {
        	// Dropping the server audio list means its ids stay in selectedFiles and are sent as
        	// deleted on submit.
        	this.audioFiles = null;
        	String vfilePath = result.getExtras().getString("vfilepath");
        	this.voiceLayout.setVisibility(View.VISIBLE);
        	// An empty path means nothing was recorded, so the voice row is hidden.
        	if (vfilePath.equals("")) {
        		voiceLayout.setVisibility(View.GONE);
        	} else {
        		Log.i("vfilepath-2", vfilePath);
                AppDataDao.saveFilePathOnly(vfilePath, fileType);
        	}
        } else if (requestCode == 15) {
        	String vfilePath = result.getExtras().getString("videoPath");
        	if (!vfilePath.equals("")) {
        		Log.i("videoPath", vfilePath);
                AppDataDao.saveFilePathOnly(vfilePath, fileType);
                refreshVideoCount();
        	}
        }
    }

    /**
     * Clears the shared path maps when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the maps lets the next screen start empty; parseAttachments recreates them when
        // needed.
        SendReportActivity.pathToAttId = null;
        SendReportActivity.pathToFileName = null;
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is consumed so the save-draft prompt runs instead of the activity finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmSaveBeforeExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
