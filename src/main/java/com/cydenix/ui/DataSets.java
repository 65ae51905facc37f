/*
 * Shows a list of data sets parsed from a JSON array passed in the launching intent, and lets the
 * user attach files to the current data set by recording voice or video, picking a file, or using
 * the camera and gallery dialog. Each capture or pick is started with startActivityForResult under
 * its own request code. onActivityResult then stores the returned path through
 * AppDataDao.saveFileRecord, keyed by the shared fileType and dataSetId fields, and refreshes the
 * list adapter. The back key calls finishWithResult, which returns result code 500 to the caller.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.adapter.DatasetAdapter;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.DataUtils;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

/**
 * 资料集列表 Activity
 */
public class DataSets extends BaseActivity {

    private Button okButton;
    private ListView dataListView;// 展示资料集列表ListView
    private DatasetAdapter dataSetsAdapter = null;// 资料集列表adapter
    /**
     * Kept as a field so the listeners attached in showAddDialog can reach the open dialog through
     * this activity.
     */
    AlertDialog pickerDialog = null;// 照相, 打开图库对话框
    /**
     * Joined to the images storage folder in onActivityResult when request code 1 returns
     * RESULT_OK, to build the saved image path.
     */
    String imageName = "";// 拍完照以后创建, 用于保存文件名

    private static final int PICKFILE = 99; // 选择文件
    private static final int TAKEVIDEO = 15; // 录制视频
    private static final int TAKEVOICE = 3; // 录音
    private static final int OPENFILELOGS = 14; // 查看文件列表
    private static final int OPENVIDEOLOGS = 16; // 查看视频列表

    private String voiceFileName = "";// 录音名称
    private String videoFileName = "";// 视频名称
    /**
     * Used as the type key for every file record saved or queried here; playFirstMp3 queries with
     * the literal 666, which matches this initial value.
     */
    private int fileType = 666;// 文件类型

    private String vcName = "vcname"; // 资料集名称

    private JSONArray dataArray = null;// 从页面接收json数据

    /**
     * Object key that ties saved file records to a data set; every save and query here passes it
     * alongside fileType.
     */
    String dataSetId = "";// 点击列表的item获取id

    // 确定按钮监听器
    private View.OnClickListener okClickListener = new DataSetsCloseListener(
            this);

    /**
     * Handed to DatasetAdapter so list rows can post actions back to this activity.
     */
    private Handler actionHandler = new DataSetsActionHandler(this);

    // 后退监听类
    private View.OnClickListener backClickListener = new DataSetsBackListener(
            this);

    // 载入资料集列表
    private void loadDataSets() {
        // The "zljdata" extra must hold a JSON array string. If parsing fails, the stack trace is
        // printed and no adapter is set.
        String jdata = this.getIntent().getExtras().getString("zljdata");

        try {
            dataArray = new JSONArray(jdata);

            dataSetsAdapter = new DatasetAdapter(this, dataArray, actionHandler);
            dataListView.setAdapter(dataSetsAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看视频列表
     */
    final void openVideoList() {
        // The video list screen opens only when at least one record exists for this type and data
        // set; with none, the call does nothing.
        RecordSet rs = AppDataDao.queryFilePathByTypeAndObject(fileType,
                dataSetId);
        if (rs.getCount() > 0) {
            Intent intentobj = new Intent(this,
                    VideoFileListsOfDataSets.class);

            Bundle askBundle = new Bundle();
            askBundle.putInt("filetype", fileType);
            askBundle.putString("zljId", dataSetId);

            intentobj.putExtras(askBundle);
            startActivityForResult(intentobj, OPENVIDEOLOGS);
        }
    }

    /**
     * 查看文件列表
     */
    final void openFileList() {
        // Same guard as openVideoList: with zero matching records no screen is started.
        RecordSet rs = AppDataDao.queryFilePathByTypeAndObject(fileType,
                dataSetId);
        if (rs.getCount() > 0) {
            Intent intentobj = new Intent(this, FileListsOfDataSets.class);

            Bundle askBundle = new Bundle();
            askBundle.putInt("filetype", fileType);
            askBundle.putString("zljId", dataSetId);

            intentobj.putExtras(askBundle);
            startActivityForResult(intentobj, OPENFILELOGS);
        }
    }

    /**
     * 播放第一个MP3文件
     */
    final void playFirstMp3() { // 播放第一个音频文件
        // Returns early when the list JSON is missing or empty, before any database query.
        if (dataArray == null || dataArray.length() <= 0) {
            return;
        }

        RecordSet rs = AppDataDao.queryFilePathByTypeAndObject(
                666, dataSetId);

        for (int i = 0; i < rs.getCount(); i++) {
            String filePath = rs.getString(i, "filepath");
            // The test matches any file name containing "mp3" anywhere, not just as the extension.
            // Only the first match in query order is played, then the loop stops.
            if (DataUtils.getFileName(filePath).contains("mp3")) {
                DataUtils.playAudioFile(filePath);
                break;
            }
        }
    }

    /**
     * 录制视频
     */
    final void recordVideo() { // 录制视频
        videoFileName = "资料集视频.mp4";
        String videoName = videoFileName;
        if (videoName.equals("")) {
            videoName = "视频录制.mp4";
        }

        // A 14-digit yyyyMMddHHmmss stamp is put before the base name, so recordings made in
        // different seconds get different file names.
        videoName = DateUtils.formatNow("yyyyMMddHHmmss") + videoName;

        Intent intency = new Intent(DataSets.this, QCVideo.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundlecencency = new Bundle();
        bundlecencency.putInt("fileType", fileType);
        bundlecencency.putString("videoName", videoName);
        intency.putExtras(bundlecencency);
        startActivityForResult(intency, TAKEVIDEO);
    }

    /**
     * 录 音
     */
    final void recordVoice() {
        // 录音文件名称
        voiceFileName = "资料集.mp3";
        String voiceName = voiceFileName;
        if (voiceName.equals("")) {
            voiceName = "录音.mp3";
        }
        // Same timestamp prefix as recordVideo, giving the voice file a per-second unique name.
        voiceName = DateUtils.formatNow("yyyyMMddHHmmss") + voiceName;

        Intent intencecency = new Intent(this, QCRecordVoice.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 转入录音

        Bundle bundlevideo = new Bundle();
        bundlevideo.putString("voiceName", voiceName);// 录音参数
        intencecency.putExtras(bundlevideo);
        startActivityForResult(intencecency, TAKEVOICE);
    }

    /**
     * 调用系统文件选择
     */
    final void pickFile() { // 调用系统文件选择
        Intent intencepick = new Intent(Intent.ACTION_GET_CONTENT);
        intencepick.setType("*/*");
        intencepick.addCategory(Intent.CATEGORY_OPENABLE);
        String title = "请选择文件";
        startActivityForResult(Intent.createChooser(intencepick, title),
                PICKFILE);
    }

    /**
     * 添加资料, 弹出对话框
     */
    final void showAddDialog() {
        // Stops with a toast before building the dialog when storage is unavailable, so no capture
        // can start without a place to save.
        if (!DefaultApplication.isSdCardAvailable()) {
            showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
            return;
        }

        View txtv = LayoutInflater.from(this)
                .inflate(R.layout.mycamera, null);
        pickerDialog = new AlertDialog.Builder(this).create();
        // 底边距
        getResources().getDimensionPixelSize(R.dimen.dlg_mg_bottom);

        pickerDialog.getWindow().setGravity(Gravity.BOTTOM);

        // The dialog is shown before setContentView is called on its window, and the click targets
        // are then looked up in that window.
        pickerDialog.show();
        Window window = pickerDialog.getWindow();
        window.setContentView(txtv);
        View txtopenCamera = window.findViewById(R.id.txtv_opencamera);
        txtopenCamera.setOnClickListener(new DataSetsCameraListener(this));

        View txtfromPhone = window.findViewById(R.id.txtv_fromphones);
        txtfromPhone.setOnClickListener(new DataSetsGalleryListener(this));

        View txtCancel = window.findViewById(R.id.txtv_cancel);
        txtCancel.setOnClickListener(new DataSetsDismissListener(this));
    }

    /**
     * 关闭页面
     */
    final void finishWithResult() {
        // 转至父页面的资料集列表页面
        setResult(500, getIntent());
        finish();
    }

    @Override
    public void initViews() {
        super.initViews();

        ImageButton backg = (ImageButton) this
                .findViewById(R.id.imgbtn_mainback);
        backg.setOnClickListener(backClickListener);

        dataListView = (ListView) this.findViewById(R.id.listv_datasets);

        okButton = (Button) this.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(okClickListener);

        // Runs after dataListView is assigned, because loadDataSets sets the adapter on it.
        this.loadDataSets();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onActivityResult", "OK");
        // Codes 1 and 2 are plain numbers, separate from the named constants. Code 1 saves the
        // image path only on RESULT_OK.
        if (requestCode == 1) {// 照相
            if (resultCode == RESULT_OK) {
                String imagePath = DefaultApplication
                        .getStoragePath("com.ralritor/images")
                        + imageName;
                AppDataDao.saveFileRecord(imagePath, fileType, dataSetId);
            }
        } else if (requestCode == 2) {// 选择图像
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                // The "data" extra carries a list of chosen paths, and each path is saved as its
                // own record.
                List<String> paths = bundle.getStringArrayList("data"); // 多选的文件路径

                if (paths != null) {
                    for (int i = 0; i < paths.size(); i++) {
                        String path = paths.get(i);

                        AppDataDao.saveFileRecord(path, fileType, dataSetId);
                    }
                }
            }
        } else if (requestCode == TAKEVOICE && data != null) {// 录音
            // This branch only needs non-null data and does not check resultCode; it reads the
            // path from the "vfilepath" extra.
            Bundle bundle = data.getExtras();
            String videoPath = bundle.getString("vfilepath");

            AppDataDao.saveFileRecord(videoPath, fileType, dataSetId);
        } else if (requestCode == OPENFILELOGS) {

        } else if (requestCode == TAKEVIDEO && data != null) {// 录制视频
            Bundle bundle = data.getExtras();
            String videoPath = bundle.getString("videoPath");

            // An empty path returns here, which also skips the adapter refresh and the super call
            // at the end.
            if (videoPath.equals("")) {
                return;
            }
            Log.i("videoPath", videoPath);
            AppDataDao.saveFileRecord(videoPath, fileType, dataSetId);
        } else if (requestCode == OPENVIDEOLOGS) {

        } else if (requestCode == PICKFILE) {
            String path;
            if (data == null || data.getData() == null) {
                return;
            }
            Uri uri = data.getData();
            try {
                path = uri.getPath();
                // 文件名不带扩展名时通过内容提供者查询真实路径
                if (path.substring(path.lastIndexOf("/") + 1).indexOf(".") <= 0) {
                    Cursor cursor = managedQuery(uri, new String[]{"_data"},
                            null, null, null);
                    int column_index = cursor
                            .getColumnIndexOrThrow("_data");
                    cursor.moveToFirst();
                    path = cursor.getString(column_index);
                } else {
                    Log.d("path", path);
                }

                if (path == null) {
                    showToast("无效的文件，请重新选择", Toast.LENGTH_SHORT);
                    return;
                }
                // A path already stored for this fileType is rejected with a toast, so the same
                // file is not added twice.
                if (AppDataDao.countFilePath(path, fileType) > 0) {
                    showToast("文件已存在，请勿重复添加", Toast.LENGTH_SHORT);
                    return;
                }

                AppDataDao.saveFileRecord(path, fileType, dataSetId);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("无效的文件，请重新选择", Toast.LENGTH_SHORT);
            }
        }

        // Reached by every branch that does not return early, so the list shows newly saved
        // records.
        dataSetsAdapter.refresh();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datasets);

        this.initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // The back key is consumed (returns true) and closes through finishWithResult; other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finishWithResult();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
