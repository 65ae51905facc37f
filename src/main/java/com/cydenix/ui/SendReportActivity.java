/*
 * Lets the user write and send a periodic work report, from daily to yearly, picked by the
 * "filetype" extra (13 to 17). The report has three text fields, linked task progress, a receiver,
 * notified people, an optional control event with its datasets, and image, file, audio and video
 * attachments. onCreate calls initViews, which reads the extras, wires the rows to listeners and,
 * for a draft, requests its details. onCreate then clears the local file paths and report tasks
 * stored for this fileType. Attachments come from two sources: paths saved locally through
 * AppDataDao under fileType, and server attachments that loadAttachments sorts into four JSON
 * arrays plus the static maps. submitReport sends both sources as one multipart post, together
 * with the ids of server attachments that are no longer kept.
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

import com.android.volley.Response;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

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

import com.adapter.GridImageAdapter;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.util.DateUtils;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.PersonPowerActivity;
import com.galvotec.JsonUtils;
import com.app.model.TaskIdSets;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

public class SendReportActivity extends PersonPowerActivity {
	String videoFileName;
	public static final String TAG = SendReportActivity.class.getSimpleName();

	/**
	 * Stays "" for a new report. A non-empty value marks an existing draft: initViews then calls
	 * requestDraft, it is sent back as "draftId", and confirmSaveBeforeExit may skip its prompt.
	 */
	private String draftId = "";
	/**
	 * Read from the "type" extra and sent only with the draft-details request. Report posts derive
	 * their type from fileType instead.
	 */
	private String reportType = "";
	TextView controlNameView;
	TextView datasetTitleView;
	TextView workSpeedView;
	EditText weekContentsEdit;
	EditText weekSuggestEdit;
	EditText nextWeekPlanEdit;
    RelativeLayout controlLayout;
    RelativeLayout datasetLayout;
    private TextView titleView;

	/**
	 * Sent unchanged as the "speed" parameter of the report post.
	 */
	String speed = "";
	/**
	 * Text the draft held when loaded. If all three trimmed fields still equal these,
	 * confirmSaveBeforeExit closes without asking.
	 */
	String lastContent = "", lastSuggest = "", lastPlan = "";

    /**
     * JSON array text of the datasets returned by the control picker (request code 78).
     * submitReport reads each element's "datasetId" to find locally filled dataset files.
     */
    String datasetJson = "";
    //管控相关变量
    String marId = "";
    /**
     * Set together with marId from the control picker result. Both go into "marjorctlJson" at
     * submit, as empty strings when no control was chosen.
     */
    String lastStepId = "";
    String taskName = "";
    // 删除标记需要的变量
    @SuppressWarnings("rawtypes")
    public static Map pathToAttId = null;
    /**
     * Both static maps are keyed by server file path and map to the attachment id and the file
     * name. loadAttachments creates them lazily and only adds to them; onDestroy nulls them so the
     * next screen starts empty.
     */
    public static Map pathToFileName = null;

    // 附件缓存
    TaskIdSets attachmentCache = null;
    /**
     * Each array holds objects with attId, fileName, filePath, endFileFlag and fileFrom 0. Results
     * for request codes 14 and 16 can replace the file and video arrays wholesale, and a new
     * recording sets the audio array to null. attachmentCache starts with every server attachment
     * id; submitReport removes the ids still kept, and what remains is sent as "deletedMsg".
     */
    JSONArray fileAttachments = new JSONArray();
    JSONArray imageAttachments = new JSONArray();
    JSONArray audioAttachments = new JSONArray();
    JSONArray videoAttachments = new JSONArray();


	/** 取出该类型下已记录的图片路径并刷新图片列表 */
	final void refreshImageList() {
        // Only locally saved paths whose text after the last dot is exactly png, jpg, jpeg or bmp
        // are kept. A path with no dot, or with the dot at index 0, is skipped. showFileList then
        // adds the server images.
        List<String> imgPaths = new ArrayList<>();
        RecordSet filesRS = AppDataDao.queryFilePathByType(fileType);
        for (int i = 0; i < filesRS.getCount(); i++) {
            String filepath = filesRS.getString(i, "filepath").toString();
            int startFlag = filepath.lastIndexOf(".");
            if (startFlag > 0) {
                String endFileFlag = filepath.substring(startFlag + 1); // 后缀
                if (endFileFlag.equals("png") || endFileFlag.equals("jpg") || endFileFlag.equals("jpeg") || endFileFlag.equals("bmp"))
                    imgPaths.add(filepath);
            }
        }
		showFileList(imgPaths);
	}

    /**
     * Counts local paths that have an extension and are not an image, mp3 or mp4, then adds the
     * server file attachments. For example, "plan.pdf" and "notes.txt" plus 1 server file show
     * "文件个数(3个)". A total of 0 hides the row.
     */
    private void refreshFileCount() {
        int fileCounts = 0;
        RecordSet filesRS = AppDataDao.queryFilePathByType(fileType);
        for (int i = 0; i < filesRS.getCount(); i++) {
            String filepath = filesRS.getString(i, "filepath");
            int startFlag = filepath.lastIndexOf(".");
            if (startFlag > 0) {
                String endFileFlag = filepath.substring(startFlag + 1); // 后缀
                if (endFileFlag.equals("png") || endFileFlag.equals("jpg") || endFileFlag.equals("jpeg") || endFileFlag.equals("bmp") ||
                        endFileFlag.equals("mp3") || endFileFlag.equals("mp4"))
                    continue;
                fileCounts++;
            }
        }
        if (fileAttachments != null) fileCounts += fileAttachments.length();
        fileCountView.setText("文件个数(" + String.valueOf(fileCounts) + "个)");
        filesLayout.setVisibility(View.VISIBLE);
        if (fileCounts <= 0) filesLayout.setVisibility(View.GONE);
    }

    /**
     * Only local paths ending exactly in "mp4" are counted. Two recorded clips plus one server
     * video show "视频总数(3个)", and the row is hidden when the total is 0.
     */
    private void refreshVideoCount() {
        int videoCounts = 0;
        RecordSet filesRS = AppDataDao.queryFilePathByType(fileType);
        for (int i = 0; i < filesRS.getCount(); i++) {
            String filepath = filesRS.getString(i, "filepath");
            int startFlag = filepath.lastIndexOf(".");
            if (startFlag > 0) {
                String endFileFlag = filepath.substring(startFlag + 1); // 后缀
                if (endFileFlag.equals("mp4")) videoCounts++;
            }
        }
        if (videoAttachments != null) videoCounts += videoAttachments.length();
        videoCountView.setText("视频总数(" + String.valueOf(videoCounts) + "个)");
        videoLayout.setVisibility(View.VISIBLE);
        if (videoCounts <= 0) videoLayout.setVisibility(View.GONE);
    }

	/**
	 * The draft-details request reports to these listeners. The pair below serves the
	 * linkable-task list request from loadReportList.
	 */
	private Response.Listener draftResponseListener = new DetailResponseListener(this);
	private Response.ErrorListener draftErrorListener = new DetailErrorListener2(this);

	private Response.Listener reportListResponseListener = new SpeedResponseListener(this);
	private Response.ErrorListener reportListErrorListener = new DismissOnErrorListener(this);

	/**
	 * Posts userId, type, draftId and token to the draft-details URL and shows a loading
	 * indicator. The result arrives through draftResponseListener or draftErrorListener. initViews
	 * calls this only when draftId is non-empty, after all views are found.
	 */
	private void requestDraft() {
		Map<String, String> param = new HashMap<>();
		param.put("userId", userId);
		param.put("type", reportType);
		param.put("draftId", draftId);
        param.put("token", token);
		FormPostRequest getDraftRequest = new FormPostRequest(ApiUrls.draftDetailsUrl, draftResponseListener, draftErrorListener, param);
        getDraftRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(getDraftRequest);
		showLoading("加载中...", false);
	}

	/**
	 * Saves each task's title, status and resume into the local report-task store with a trailing
	 * 0. confirmSaveBeforeExit later reads that store back as taskJson. A JSONException on any
	 * element ends the loop, so the tasks saved before it stay stored.
	 */
	void linkTasks(JSONArray taskJsonArray) {
		Log.d("汇报关联任务数量", String.valueOf(taskJsonArray.length()));

		JSONObject eachTask;
		try {
			for (int i = 0; i < taskJsonArray.length(); i++) {
				eachTask = taskJsonArray.getJSONObject(i);
				AppDataDao.saveSendReport(eachTask.getString("title"), eachTask.getString("status"),
						eachTask.getString("resume"), 0);
			}
		} catch (JSONException e1) {
            Log.d("汇报任务数量填充报错", e1.getMessage());
		    e1.printStackTrace();
		}
	}

    /**
     * Handed to every GridImageAdapter built in showFileList, so the image grid can report back to
     * this screen.
     */
    private Handler fileHandler = new AttachmentHandler3(this);

    private View.OnClickListener fileCountClickListener = new FileListClickListener(this);
    private View.OnClickListener audioClickListener = new VoicePlayClickListener2(this);
    private View.OnClickListener weekClickListener = new VoiceResetClickListener(this);
    private View.OnClickListener videoClickListener4 = new VideoTransmitClickListener(this);

    Handler timeoutHandler = new RefreshHandler(this);

	/**
	 * The maps are static, so without this reset the path-to-id entries of this report would still
	 * be present in the next instance.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		pathToAttId = null;
		pathToFileName = null;
	}

	/**
	 * Runs on each call with fresh arrays, while the two maps and attachmentCache keep their
	 * entries across calls. An element missing attId, name or path throws before any registration,
	 * so it is skipped entirely.
	 */
	void loadAttachments(JSONArray attArrs) {
        fileAttachments = new JSONArray();
        imageAttachments = new JSONArray();
        audioAttachments = new JSONArray();
        videoAttachments = new JSONArray();
        if (pathToAttId == null) {
            pathToAttId = new HashMap<String, String>();
        }
        if (pathToFileName == null) {
            pathToFileName = new HashMap<String, String>();
        }
        if (attachmentCache == null) {
            attachmentCache = new TaskIdSets();
        }
        for (int i = 0; i < attArrs.length(); i++) {
            JSONObject att, attrs;
            try {
                attrs = new JSONObject();
                att = attArrs.getJSONObject(i);
                String attId = att.getString("attId");
                String fileName = att.getString("name");
                String filePath = att.getString("path");
                // The extension keeps its leading dot and is lowercased, and it comes from the
                // name, not the path. For example, "Plan.DOCX" gives ".docx", while a name without
                // a dot gives "".
                String extName = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")).toLowerCase() : "";
                attrs.put("attId", attId);
                attrs.put("fileName", fileName);
                attrs.put("filePath", filePath);
                attrs.put("endFileFlag", extName);
                attrs.put("fileFrom", 0); // 网络加载

                // Registration happens before the empty-name check below. Its id is still
                // registered, and unless it is removed at submit it is reported as deleted.
                pathToAttId.put(filePath, attId);
                pathToFileName.put(filePath, fileName);
                attachmentCache.addFileId(attId);
                if (fileName.equals("")) continue;

                // The match uses contains, checked in the order audio, video, image, then
                // everything else. ".mp3" goes to audio, ".mov" to video, ".jpeg" to images, and
                // ".docx" or "" to files.
                if (extName.contains("mp3") || extName.contains("aac") || extName.contains("amr")) {
                    audioAttachments.put(attrs);
                } else if (extName.contains("mp4") || extName.contains("mov")) {
                    videoAttachments.put(attrs);
                } else if (extName.contains("jpg") || extName.contains("png") ||
                        extName.contains("jpeg") || extName.contains("bmp")) {
                    imageAttachments.put(attrs);
                } else {
                    fileAttachments.put(attrs);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The voice row is shown only when the server returned audio. The three refresh calls then
        // rebuild the image grid and the file and video counters from both sources.
        voiceLayout.setVisibility(View.GONE);
        if (null != audioAttachments && audioAttachments.length() > 0)
            voiceLayout.setVisibility(View.VISIBLE);
        refreshImageList();
        refreshFileCount();
        refreshVideoCount();
    }

    /** 把资料集的 id、name 转成提交用的资料集数组 */
    String toDatasetJson(JSONArray datasets) throws JSONException {
        // Turns [{"id":"7","name":"A"}] into
        // [{"datasetId":"7","datasetName":"A","createUserId":"","createUserName":"","mustWrite":""}].
        // A missing id or name throws JSONException to the caller.
        JSONArray datasetArray = new JSONArray();
        for (int i = 0; i < datasets.length(); i++) {
            JSONObject datasetObj = new JSONObject();
            String id = datasets.getJSONObject(i).getString("id");
            String name = datasets.getJSONObject(i).getString("name");
            datasetObj.put("datasetId", id);
            datasetObj.put("datasetName", name);
            datasetObj.put("createUserId", "");
            datasetObj.put("createUserName", "");
            datasetObj.put("mustWrite", "");
            datasetArray.put(datasetObj);
        }
        return datasetArray.toString();
    }

    // 刷新图片列表
	private void showFileList(List<String> filePaths) {
		// Clearing the adapter first drops the old grid before the rebuilt list is attached. Local
		// paths come first with fileFrom 1, and server images follow with fileFrom 0.
		imageGrid.setAdapter(null);
		JSONObject itemObject;
		JSONArray attachmentArray = new JSONArray();
		for (int i = 0; i < filePaths.size(); i++) {
			itemObject = new JSONObject();
			try {
				itemObject.put("fpath", filePaths.get(i));
                itemObject.put("fileFrom", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			attachmentArray.put(itemObject);
		}
		// 把已存在的图片加入数组
		if (imageAttachments != null) {
            // An entry whose filePath cannot be read is still added to the grid, as an empty
            // object.
            JSONObject jo, tmpObj;
            for (int i = 0; i < imageAttachments.length(); i++) {
                jo = new JSONObject();
                try {
                    tmpObj = imageAttachments.getJSONObject(i);
                    jo.put("fpath", tmpObj.getString("filePath"));
                    jo.put("fileFrom", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                attachmentArray.put(jo);
            }
        }

		// The adapter gets the merged array and fileHandler, and the divider below the grid is
		// always hidden after a rebuild.
		GridImageAdapter imageAdapter = new GridImageAdapter(SendReportActivity.this, attachmentArray, fileHandler);
		imageGrid.setAdapter(imageAdapter);
		listDivider.setVisibility(View.GONE);
	}

	/** 按汇报类型设置录音、视频文件名，并返回周期名称 */
	private String getPeriodLabel(int type) {
		// Besides returning the period name, this overwrites fileSuffix and videoSuffix. For
		// types outside 13 to 17 it prefixes another timestamp to the fileSuffix already set in
		// onCreate and leaves videoSuffix unchanged.
		String label;
		// For example, fileType 14 sets the names "发周汇报录音.mp3" and "视频录制（周汇报）.mp4" and returns
		// "周". initViews then shows the title "附：本周计划任务进度".
		switch (type) {
			case 13:
				fileSuffix = "发日汇报录音.mp3";
				videoSuffix = "视频录制（日汇报）.mp4";
				label = "日";
				break;
			case 14:
				fileSuffix = "发周汇报录音.mp3";
				videoSuffix = "视频录制（周汇报）.mp4";
				label = "周";
				break;
			case 15:
				fileSuffix = "发月汇报录音.mp3";
				videoSuffix = "视频录制（月汇报）.mp4";
				label = "月";
				break;
			case 16:
				fileSuffix = "发季度汇报录音.mp3";
				videoSuffix = "视频录制（季汇报）.mp4";
				label = "季度";
				break;
			case 17:
				fileSuffix = "发年汇报录音.mp3";
				videoSuffix = "视频录制（年汇报）.mp4";
				label = "年";
				break;
			default:
				// This branch prefixes a timestamp to the value onCreate already built. An unknown
				// type therefore ends up with two timestamps in front of "发汇报录音.mp3".
				fileSuffix = DateUtils.formatNow("yyyyMMddHHmmss") + fileSuffix;
				label = "";
				break;
		}
		return label;
	}

    /**
     * Three outcomes are possible. An unchanged draft closes directly, and empty content closes
     * directly even if the suggestion or plan has text. Anything else asks whether to save as a
     * draft, and the "是" button receives all the values gathered here.
     */
    protected void confirmSaveBeforeExit() {
        if (!draftId.equals("")) {
            String content = weekContentsEdit.getText().toString().trim();
            String suggest = weekSuggestEdit.getText().toString().trim();
            String plan = nextWeekPlanEdit.getText().toString().trim();
            // lastContent and its siblings are compared with trimmed text, so added leading or
            // trailing spaces alone do not count as a change.
            if (content.equals(lastContent) && suggest.equals(lastSuggest) && plan.equals(lastPlan)) {
                sendAndFinish();
                return;
            }
        }

		JSONObject itemObject;
		JSONArray taskArray = new JSONArray();
		// Rebuilds taskJson from the local report-task store, for example
		// [{"title":"T1","status":"2","resume":"ok"}]. An empty store gives "[]".
		RecordSet RS = AppDataDao.querySendReports();
		if (RS.getCount() <= 0) {
		}
		for (int i = 0; i < RS.getCount(); i++) {
			itemObject = new JSONObject();
			try {
				itemObject.put("title", RS.getString(i, "title"));
				itemObject.put("status", RS.getString(i, "status"));
				itemObject.put("resume", RS.getString(i, "resume"));
				taskArray.put(itemObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
        String sendReportJson = taskArray.toString();

        String content = weekContentsEdit.getText().toString().trim();
        if (content.equals(""))
            sendAndFinish();
        else {
            String suggest = weekSuggestEdit.getText().toString().trim();
            suggest.equals("");
            String plan = nextWeekPlanEdit.getText().toString().trim();
            plan.equals("");

            RecordSet receivePersonRS = AppDataDao.queryReceivePersons();
            // Only the first stored receiver is used. With receivers u1 and u2, acceptUserId
            // becomes "u1", and it is "" when none was chosen.
            int totalReceivePersons = receivePersonRS.getCount();
            String receivePersonId = "";
            if (totalReceivePersons > 0)
                receivePersonId = receivePersonRS.getString(0, "userid");

            // 再插入知会人信息
            RecordSet zhihuiPersonRS = AppDataDao.queryZhihuiPersons();
            // Every notified person becomes one object. Ids a and b give
            // [{"userId":"a"},{"userId":"b"}].
            int totalZhihuiPersons = zhihuiPersonRS.getCount();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < totalZhihuiPersons; i++) {
                String zhihuiPersonId = zhihuiPersonRS.getString(i, "userid");
                JSONObject jo = new JSONObject();
                try {
                    jo.put("userId", zhihuiPersonId);
                    jsonArray.put(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String jsonNotifyInfo = jsonArray.toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(SendReportActivity.this);
            builder.setMessage("是否保存草稿箱？");
            builder.setTitle("提示");
            // The confirm listener receives the receiver id, tasks, notify list and texts gathered
            // here. The decline listener handles the "否" path.
            builder.setPositiveButton("是", new ConfirmSubmitListener(this, receivePersonId, sendReportJson, jsonNotifyInfo,
                    content, suggest, plan));
            builder.setNegativeButton("否", new DialogDismissRefreshListener(this));
            builder.create().show();
        }
    }

	/**
	 * Each request code maps to one child screen: 78 control picker, 500 dataset form, 1 and 2
	 * images, 14 and 99 files, 16 video list, 3 voice recorder, 15 video recorder. The result
	 * intent is read without a null check.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// An empty "marid" means no control was picked. The current control, datasets and their
		// stored files then stay unchanged.
		if (requestCode == 78) {
			Bundle bundle = intent.getExtras();
			String marid = bundle.getString("marid");
			if (!marid.equals("")) {
                // Choosing a control replaces its dataset files. The dataset files stored locally
                // under type 666 are cleared before the new dataset list is taken.
                AppDataDao.deleteFilePathByType(666);
			    datasetJson = bundle.getString("zlj");
                Log.e("SendReport", "管控选择完成，返回资料集相关数据 : " + datasetJson);
                JSONArray datasetJSONArray = null;
                try {
                    datasetJSONArray = new JSONArray(datasetJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dataset row is shown only for a non-empty array. Text that fails to parse
                // hides the row, but datasetJson still holds that text.
                if (datasetJSONArray != null && datasetJSONArray.length() > 0) {
                    datasetLayout.setVisibility(View.VISIBLE);
                } else {
                    datasetLayout.setVisibility(View.GONE);
                }

                marId =  marid;
                lastStepId = bundle.getString("lastid");
                taskName = bundle.getString("name");
                controlNameView.setText(taskName);
                controlLayout.setVisibility(View.VISIBLE);
            }
		} else if (requestCode == 500) {
            // The dataset title only reflects whether any dataset file is stored locally under
            // type 666.
            RecordSet datasetRecordSet = AppDataDao.queryFilePathByType(666);
            Log.e(TAG, datasetRecordSet.toString());
            if (datasetRecordSet.getCount() > 0) {
                datasetTitleView.setText("已填写 ");
            } else {
                datasetTitleView.setText("未填写");
            }
        } else if (requestCode == 1 || requestCode == 2) {
			refreshImageList();
		} else if (requestCode == 14) {
			// The returned array replaces fileAttachments. If parsing fails, the previous array is
			// kept and recounted.
			String filespath = intent.getExtras().getString("files_arr");
            try {
                fileAttachments = new JSONArray(filespath);
            } catch (JSONException e) {
                e.printStackTrace();
            }
			refreshFileCount();
		} else if (requestCode == 99) {
			refreshFileCount();
		} else if (requestCode == 16) {
			// The returned array replaces videoAttachments. If parsing fails, the previous array
			// stays.
			String videospath = intent.getExtras().getString("video_arr");
            try {
                videoAttachments = new JSONArray(videospath);
            } catch (JSONException e) {
                e.printStackTrace();
            }
			refreshVideoCount();
		} else if (requestCode == 3) {
            // Setting this to null drops all server audio from the kept set. submitReport then
            // skips the audio loop, so their ids stay in the deletion list.
            audioAttachments = null;
			Bundle data = intent.getExtras();
			String vfilepath = data.getString("vfilepath");
			voiceLayout.setVisibility(View.VISIBLE);
			if (vfilepath.equals("")) {
				voiceLayout.setVisibility(View.GONE);
			} else {
                Log.i("vfilepath-2", vfilepath);
                AppDataDao.saveFilePathOnly(vfilepath, fileType);
			}
		} else if (requestCode == 15) {
			Bundle data = intent.getExtras();
			// An empty "videoPath" leaves the stored paths and the counter unchanged.
			String fpath = data.getString("videoPath");
			if (!fpath.equals("")) {
                Log.i("videoPath", fpath);
                AppDataDao.saveFilePathOnly(fpath, fileType);
				// 刷新视频文件数量
				refreshVideoCount();
			}
		}
	}
	
	/** 录音: opens the recorder for the voice file at the path; it comes back with request code 3 */
	void startRecording(String path) {
		// Keeps only the text after the last slash. For example, "/sdcard/rec/a.mp3" gives
		// "a.mp3", and a path without a slash is used whole.
		voiceFileName = path.substring(path.lastIndexOf("/") + 1);
		Intent intent = new Intent(this, QCRecordVoice.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("voiceName", voiceFileName);
		startActivityForResult(intent, 3);
	}

	// 管控事件
    private RelativeLayout deleteControl;
    private RelativeLayout importControl;

	// 知会范围
	private RelativeLayout zhihuifwLayout;

	// 点评人
	private RelativeLayout dianpingrenLayout;

	private TextView mainTitleView;
	private RelativeLayout topaLayout;

	/**
	 * Loads the tasks that can be linked to the report. The report type here is fileType minus 13,
	 * so a weekly report (14) sends "1", while submitReport sends fileType minus 12 for the same
	 * screen.
	 */
	private void loadReportList() {
        hideSoftInput(sendButton);
        if (!DefaultApplication.checkNetwork()) {
		    Map<String, String> param = new HashMap<>();
		    param.put("userId", userId);
            param.put("currentPage", "1");
		    param.put("reportType", String.valueOf(fileType - 13));
            param.put("token", token);
		    showLoading(getResources().getString(R.string.loading_info), true);
		    FormPostRequest linkTaskRequest = new FormPostRequest(ApiUrls.taskSpeedUrl, reportListResponseListener, reportListErrorListener, param);
            linkTaskRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		    requestQueue.add(linkTaskRequest);
        }
	}

    /**
     * Cancels any pending timer so that only one RefreshTimerTask runs. A cancelled
     * java.util.Timer cannot take new tasks, so a new Timer is created each time. sendDelay is in
     * milliseconds.
     */
    final void scheduleTimeout() {
        RefreshTimerTask refreshTimerTask = new RefreshTimerTask(this);
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(refreshTimerTask, sendDelay);
    }

	/**
	 * fileType must be read from the extras before getPeriodLabel uses it. onCreate also relies on
	 * it afterwards to clear and query the stored paths.
	 */
	@Override
	public void initViews() {
		super.initViews();
		personTitleText.setText("点评人");
		Intent thisIntent = getIntent();
		Bundle bundle = thisIntent.getExtras();
		// The draft id comes from the extra key "drafId", exactly as spelled.
		reportType = bundle.getString("type");
		draftId = bundle.getString("drafId");
        fileType = bundle.getInt("filetype");

		// 管控相关事件初始化
        // 返回按钮
        ImageButton imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
        imgbtnBack.setOnClickListener(backClickListener);

        // 资料集
        datasetLayout = (RelativeLayout) findViewById(R.id.rll_dataset);
        datasetLayout.setOnClickListener(datasetClickListener);
        datasetLayout.setVisibility(View.GONE);
        datasetTitleView = (TextView) findViewById(R.id.txtv_datasetTitle);

		// 清除管控事件
        deleteControl = (RelativeLayout) findViewById(R.id.rll_deletecontrol);
        deleteControl.setOnClickListener(deleteClickListener8);

        // 添加管控事件
        importControl = (RelativeLayout) findViewById(R.id.rll_importcontrol);
        importControl.setOnClickListener(importClickListener);

        // 管控事件名称显示
        controlLayout = (RelativeLayout) findViewById(R.id.rll_control);
        controlLayout.setVisibility(View.GONE);
        controlNameView = (TextView) findViewById(R.id.txtv_controlname);

        // 主标题
        mainTitleView = (TextView) findViewById(R.id.txtv_maintitle);
        mainTitleView.setText(bundle.getString("maintitle"));

        titleView = (TextView) findViewById(R.id.txtv_title);
		// getPeriodLabel sets fileSuffix and videoSuffix as a side effect. This call must
		// therefore come before voiceFileName is copied from fileSuffix.
		titleView.setText("附：本" + getPeriodLabel(fileType) + "计划任务进度");
		// The voice row records, plays and removes the recording under this name.
		voiceFileName = fileSuffix;

		workSpeedView = (TextView) findViewById(R.id.txtv_workspeed);
		weekContentsEdit = (EditText) findViewById(R.id.edtv_weekcontents);
		weekSuggestEdit = (EditText) findViewById(R.id.edtv_weeksuggest);
		nextWeekPlanEdit = (EditText) findViewById(R.id.edtv_nextweekplan);
        weekContentsEdit.setOnTouchListener(touchListener);
        weekSuggestEdit.setOnTouchListener(touchListener);
        nextWeekPlanEdit.setOnTouchListener(touchListener);

        sendButton.setOnClickListener(mainClickListener);

		// 知会范围
		zhihuifwLayout = (RelativeLayout) findViewById(R.id.rll_zhihuifw);
		// 点评人
		dianpingrenLayout = (RelativeLayout) findViewById(R.id.rll_dianpingren);
        // 知会范围
        zhihuifwLayout.setOnClickListener(zhihuifwClickListener);
        notifyLayout.setOnClickListener(zhihuifwClickListener);
        // 点评人
        dianpingrenLayout.setOnClickListener(dianpingrenClickListener);
        runPersonLayout.setOnClickListener(dianpingrenClickListener);
        topaLayout = (RelativeLayout) findViewById(R.id.rll_topa);
        topaLayout.setOnClickListener(topaClickListener);

        filesLayout.setOnClickListener(fileCountClickListener);
        voiceLayout.setOnClickListener(audioClickListener);
        openVoiceLayout.setOnClickListener(weekClickListener);
		videoLayout.setOnClickListener(videoClickListener4);

		// The draft is requested last, once every view it may fill has been found.
		if (!draftId.equals("")) {
			requestDraft();
		}
	}

	// 删除管控事件
    private View.OnClickListener deleteClickListener8 = new ClearFormClickListener(this);

    /** 导入管控 */
    private View.OnClickListener importClickListener = new ImportControlClickListener3(this);

    /**
     * These listener fields sit below initViews in the file, but Java runs instance field
     * initializers when the object is constructed. They are therefore set before onCreate calls
     * initViews.
     */
    private View.OnClickListener topaClickListener = new ReportStateClickListener(this);

	/** 选择知会范围 */
    private View.OnClickListener zhihuifwClickListener = new ScopeChooseClickListener(this);

	/** 选择点评人 */
    private View.OnClickListener dianpingrenClickListener = new ReviewPersonClickListener(this);

    private View.OnClickListener datasetClickListener = new ZljDataOpenListener(this);

    private View.OnClickListener mainClickListener = new SubmitReportClickListener2(this);

    private View.OnClickListener backClickListener = new RefreshClickListener4(this);

	/**
	 * setContentView must precede initViews, because initViews looks up views by id. fileSuffix is
	 * given its timestamped default first, since getPeriodLabel's default branch builds on it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.sendreport);
        clearCachedData();
        fileSuffix = DateUtils.formatNow("yyyyMMddHHmmss") + "发汇报录音.mp3"; // 录音文件名
        initViews();
        // Clears the stored file paths for this report type and any saved report tasks, so local
        // data from an earlier report is not picked up. Daily reports (13) hide the task-link row
        // and load no task list.
        AppDataDao.clearFilePaths(fileType);
        AppDataDao.clearSendReports();
        if (fileType != 13) {
            loadReportList(); // 加载可关联的任务列表
        } else {
            topaLayout.setVisibility(View.GONE);
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the screen closes only through confirmSaveBeforeExit's
		// paths.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmSaveBeforeExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * Builds one multipart post that carries both the text fields and every file. statusCode goes
     * out as "isDraft" and is also handed to the response handler. A missing attachmentCache is
     * created empty, so "deletedMsg" is still sent.
     */
    final void submitReport(String receivePersonId, String sendReportJson, String jsonNotifyInfo,
                            String content, String suggest, String plan, String statusCode) {
        if (!longitude.equals("") && !latitude.equals("")) {
            position.equals("");
        }

        if (attachmentCache == null)
            attachmentCache = new TaskIdSets();

        RequestParams param = new RequestParams();
        param.put("userId", userId);
        param.put("acceptUserId", receivePersonId);
        // The server's report type is fileType minus 12. For example, a monthly report (15) sends
        // "3" and a daily report (13) sends "1".
        param.put("reportType", String.valueOf(fileType - 12));
        param.put("speed", speed);
        param.put("taskJson", sendReportJson);
        param.put("content", content);
        param.put("exprience", suggest); // 建议和要求
        param.put("plan", plan); // 计划安排
        param.put("notifyJson", jsonNotifyInfo);
        param.put("from", "Android");
        param.put("longitude", longitude);
        param.put("latitude", latitude);
        param.put("position", position);
        param.put("isDraft", statusCode);
        param.put("draftId", draftId);

        // 管控事件
        JSONObject marjorctlJson = new JSONObject();
        // With no control chosen, this sends {"mjId":"","mjStepId":""}.
        try {
            marjorctlJson.put("mjId", marId);
            marjorctlJson.put("mjStepId", lastStepId);
            param.put("marjorctlJson", marjorctlJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        param.put("token", token);

        // Each dataset's stored files are looked up by its datasetId. Paths starting with "http"
        // are files already on the server: their ids are removed from the deletion cache and they
        // are not uploaded. Local paths are uploaded as parts named with JSON such as
        // {"id":"7","filename":"a.jpg"}.
        JSONArray datasetJSONArray = JsonUtils.parseArray(datasetJson);
        int isFile = 0;
        if (datasetJSONArray != null) {
            try {
                for (int i = 0; i < datasetJSONArray.length(); i++) {
                    String id = datasetJSONArray.getJSONObject(i).getString("datasetId");
                    RecordSet datasetRecordSet = AppDataDao.queryFilePathByTypeAndObject(666, id);
                    for (int j = 0; j < datasetRecordSet.getCount(); j++) {
                        String filePath = datasetRecordSet.getString(j, "filepath");
                        String filename = "";
                        if (filePath.startsWith("http")) {
                            String attId = (String) pathToAttId.get(filePath);
                            if (attachmentCache.getFileIds().contains(attId)) {
                                attachmentCache.removeFileId(attId);
                            }
                            continue;
                        } else {
                            filename = filePath.substring(filePath.lastIndexOf("/") + 1);
                            JSONObject fileObj = new JSONObject();
                            fileObj.put("id", id);
                            fileObj.put("filename", filename);
                            try {
                                param.put(fileObj.toString(), new File(filePath));
                                isFile = 1;
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Every locally stored path of this report type is uploaded with an empty id in its part
        // name. Paths whose file no longer exists are skipped without notice. isFile becomes 1
        // once any part is added.
        RecordSet filesData = AppDataDao.queryFilePathByType(fileType);
        for (int i = 0; i < filesData.getCount(); i++) {
            String filePath = filesData.getString(i, "filepath");
            File file = new File(filePath);
            if (file.exists()) {
                String filename = filePath.substring(filePath.lastIndexOf("/") + 1);

                JSONObject fileObj = new JSONObject();
                try {
                    fileObj.put("id", "");
                    fileObj.put("filename", filename);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                try {
                    param.put(fileObj.toString(), file);
                    isFile = 1;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        param.put("isFile", isFile);
        // The server attachments still listed and the control, step and dataset ids still chosen
        // are taken out of the cache. For example, server ids A, B and C with A and C still listed
        // leave only B, which is sent as "deletedMsg". A JSONException stops the remaining
        // removals.
        try {
            // 仍保留的附件不计入删除列表
            for (int i = 0; i < fileAttachments.length(); i++) {
                String attId = fileAttachments.getJSONObject(i).getString("attId");
                if (attachmentCache.getFileIds().contains(attId)) {
                    attachmentCache.removeFileId(attId);
                }
            }
            for (int i = 0; i < imageAttachments.length(); i++) {
                String attId = imageAttachments.getJSONObject(i).getString("attId");
                if (attachmentCache.getFileIds().contains(attId)) {
                    attachmentCache.removeFileId(attId);
                }
            }
            if (audioAttachments != null) {
                for (int i = 0; i < audioAttachments.length(); i++) {
                    String attId = audioAttachments.getJSONObject(i).getString("attId");
                    if (attachmentCache.getFileIds().contains(attId)) {
                        attachmentCache.removeFileId(attId);
                    }
                }
            }
            for (int i = 0; i < videoAttachments.length(); i++) {
                String attId = videoAttachments.getJSONObject(i).getString("attId");
                if (attachmentCache.getFileIds().contains(attId)) {
                    attachmentCache.removeFileId(attId);
                }
            }

            if (attachmentCache.getMajorctlIds().contains(marId))
                attachmentCache.removeMajorctlId(marId);

            if (attachmentCache.getSectionIds().contains(lastStepId))
                attachmentCache.removeSectionId(lastStepId);

            if (datasetJSONArray != null) {
                for (int i = 0; i < datasetJSONArray.length(); i++) {
                    String id = datasetJSONArray.getJSONObject(i).getString("datasetId");
                    if (attachmentCache.getZljIds().contains(id))
                        attachmentCache.removeZljId(id);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 已删除的附件信息
        param.put("deletedMsg", attachmentCache.toJson());
        // The deletion payload and the full parameter set are only logged here; the post below
        // sends them.
        Log.e("SendReport", "删除内容： " + attachmentCache.toJson());
        Log.d("发汇报参数", param.toString());
        showLoading(getResources().getString(R.string.dealing_info), false);
        // The two arguments are the HTTP and HTTPS ports the client uses. The response handler
        // also gets statusCode.
        AsyncHttpClient pHttpClient = new AsyncHttpClient(80, 443);
        pHttpClient.post(ApiUrls.addNewReportUrl, param, new SaveDraftResponseHandler(this, statusCode));
    }
}
