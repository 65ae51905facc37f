/*
 * Runs an attachment-composing screen. initViews binds the layout's rows and buttons to listener
 * and handler objects, and each of them holds a reference back to this activity. Attachments are
 * kept as file paths saved in AppDataDao under the current fileType. Child screens are started
 * with a request code, and their results return through onActivityResult. There the paths are
 * saved, and the image grid and the file and video counters are rebuilt from the stored list.
 * Upload results reach uploadHandler, which schedules a delayed send; that send clears temporary
 * files and stored paths, returns code 299 with the send state, and finishes. initViews must run
 * before any listener or result fires, because they all use the views it looks up.
 */
package com.ralritor.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.ImageGridAdapter2;
import com.component.QCGridView;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.qcremote.DefaultApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentActivity extends CommonActivity
{
  /**
   * Divider under the image grid, shown by showFileList only for some fileType values.
   */
  protected TextView listDivider;
  /**
   * Photo chooser dialog, replaced by OpenCameraChooserListener each time it opens.
   */
  public AlertDialog dialog = null;
  /**
   * Key for saving and reading attachment paths in AppDataDao, also passed as an extra to the list
   * and video screens; 1 and 13 to 18 keep the grid divider hidden.
   */
  public int fileType = 0;
  /**
   * Sent back to the caller as the SendState extra when the screen finishes.
   */
  public String sendState = "";
  /**
   * Appended to the images storage path to form the photo path saved for request code 1.
   */
  public String imagesDir = "";
  protected QCGridView imageGrid;
  protected TextView fileCountView;
  /**
   * Passed to clearTempFiles and appended to the voices and video paths removed in initViews;
   * RecordVoiceListener also uses it as the recording name suffix when it is not empty.
   */
  protected String fileSuffix = "";
  public Button sendButton;

  /**
   * Suffix for new video names; when it is empty, RecordVideoListener uses its own default.
   */
  protected String videoSuffix = "";

  protected RelativeLayout openPhotoLayout;
  protected RelativeLayout openFileLayout;
  protected RelativeLayout openMapLayout;
  protected RelativeLayout openVoiceLayout;
  protected RelativeLayout openVideoLayout;

  protected RelativeLayout filesLayout;
  protected RelativeLayout mapLayout;
  public RelativeLayout voiceLayout;
  protected RelativeLayout videoLayout;

  protected TextView mapPositionView;
  protected TextView videoCountView;

  protected ImageView deleteButton;
  protected ImageView deleteMapButton;

  public EditText messageInput;

  /**
   * Name of the last recording started, set by RecordVoiceListener and used by the play and delete
   * listeners under the voices directory.
   */
  public String voiceFileName = "";
  /**
   * Location from request code 13; an empty string means no value, and ClearLocationListener
   * empties all three.
   */
  public String latitude;
  public String longitude;
  public String position;

  public String extraLabel;
  public String extraName;
  protected String extraText;
  
  
  //文件列表
  private View.OnClickListener filesClickListener = new OpenFileListsListener(this);
  
  //删除位置信息
  private View.OnClickListener deleteMapListener = new ClearLocationListener(this);
  
  //播放语音
  private View.OnClickListener voiceClickListener = new PlayVoiceListener(this);
  
  //视频详细列表
  private View.OnClickListener videoClickListener = new OpenVideoListListener(this);
  
  //删除语音
  private View.OnClickListener deleteClickListener = new DeleteVoiceListener(this);
  
  //拍照/选择图片
  private View.OnClickListener photoClickListener = new OpenCameraChooserListener(this);

  //图片适配器句柄
  private Handler adapterHandler = new ShowFileHandler(this);
  
  //附件－文件
  private View.OnClickListener fileClickListener = new FileClickListener(this);
  
  //定位监听器
  private View.OnClickListener mapClickListener = new MapOpenListener(this);

  //录音监听器
  private View.OnClickListener openVoiceListener = new RecordVoiceListener(this);
  
  //录视频监听器
  private View.OnClickListener openVideoListener = new RecordVideoListener(this);
  
  //上传附件句柄
  public Handler uploadHandler = new UploadResultHandler(this);

  /**
   * Package-private so DelayedSendTask can post message 1 to it from the timer thread; it is built
   * in a field initializer, so it binds to the looper of the thread that creates the activity.
   */
  Handler resultHandler = new SendResultHandler(this);

  /**
   * Tapping the back button sends and closes, the same as the hardware Back key in onKeyDown.
   */
  private View.OnClickListener backListener = new SendClickListener(this);

  //文件列表
  private void showFileList(List<String> filePaths) {
    // Clears the old adapter so the grid is rebuilt from scratch; each path becomes a JSON object
    // with key fpath, and ImageGridAdapter2 reports back through adapterHandler.
    this.imageGrid.setAdapter(null);
    JSONArray localJSONArray = new JSONArray();
    for (int index = 0; index < filePaths.size(); index++) {
      JSONObject localJSONObject = new JSONObject();
      try {
        localJSONObject.put("fpath", filePaths.get(index));
      } catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
      }
      localJSONArray.put(localJSONObject);
    }
    this.imageGrid.setAdapter(new ImageGridAdapter2(this, localJSONArray, this.adapterHandler));
    // The divider shows only when there is at least one image and fileType is neither 1 nor in
    // 13..18; for example, fileType 15 with three images keeps it hidden.
    if ((filePaths.size() > 0) && (this.fileType != 1) && ((this.fileType < 13) || (this.fileType > 18))) {
      this.listDivider.setVisibility(View.VISIBLE);
    } else {
      this.listDivider.setVisibility(View.GONE);
    }
  }
  //获取文件数量
  private void updateFileCount() {
    // Recounts from the stored paths on every call instead of keeping a running total, so removals
    // made in the file list screen show up after request code 14.
    String str;
    int count = 0;
    RecordSet localFPathDao = AppDataDao.queryFilePathByType(this.fileType);
    for (int index = 0; index < localFPathDao.getCount(); index++) {
	  str = localFPathDao.getString(index, "filepath");
      // A path with no dot, or whose only dot is its first character, is not counted.
      int pos = str.lastIndexOf(".");
      if (pos > 0) {
        str = str.substring(pos + 1);
        // Counts only extensions outside the image, audio and video set, matched case-sensitively;
        // for example, a.pdf, b.jpg and c.JPG give 2.
        if ((!str.equals("png")) && (!str.equals("jpg")) && (!str.equals("jpeg")) && (!str.equals("bmp")) && (!str.equals("aac")) && (!str.equals("mp3")) && (!str.equals("mp4"))) {
          count++;
        }
      }
    }
    this.fileCountView.setText("文件个数(" + String.valueOf(count) + "个)");
    // The row is shown first and then hidden again when nothing was counted, so its final state
    // follows count.
    this.filesLayout.setVisibility(View.VISIBLE);
    if (count <= 0) {
      this.filesLayout.setVisibility(View.GONE);
    }
  }
  //视频数量
  private void updateVideoCount() {
    String str;
    // Uses the same scan as updateFileCount but counts only the lowercase mp4 extension; for
    // example, a.mp4, b.MP4 and c.mp3 give 1.
    int count = 0;
    RecordSet localFPathDao = AppDataDao.queryFilePathByType(this.fileType);
    for (int index = 0; index < localFPathDao.getCount(); index++) {
      str = localFPathDao.getString(index, "filepath");
      int pos = str.lastIndexOf(".");
      if (pos > 0) {
        if (str.substring(pos + 1).equals("mp4"))
          count++;
      }
    }
    this.videoCountView.setText("视频总数(" + String.valueOf(count) + "个)");
    this.videoLayout.setVisibility(View.VISIBLE);
    if (count <= 0) {
      this.videoLayout.setVisibility(View.GONE);
    }
  }
  //图片路径
  void collectImagePaths() {
    // Keeps only png, jpg, jpeg and bmp paths, matched case-sensitively and kept in stored order,
    // and rebuilds the grid from them.
    List<String> localArrayList = new ArrayList<String>();
    RecordSet localFPathDao = AppDataDao.queryFilePathByType(this.fileType);
    for (int index = 0; index < localFPathDao.getCount(); index++) {
      String fpath = localFPathDao.getString(index, "filepath").toString();
      int pos = fpath.lastIndexOf(".");
      if (pos > 0) {
        String ext = fpath.substring(pos + 1);
        if ((ext.equals("png")) || (ext.equals("jpg")) || (ext.equals("jpeg")) || (ext.equals("bmp")))
          localArrayList.add(fpath);
      }
    }
    showFileList(localArrayList);
  }
  //延时发送
  void scheduleSend() {
    DelayedSendTask task = new DelayedSendTask(this);
    // Cancelling the old timer drops its pending task, so only the latest scheduled send stays
    // pending; timer and sendDelay are inherited fields.
    if (this.timer != null)
      this.timer.cancel();
    this.timer = new Timer();
    this.timer.schedule(task, this.sendDelay);
  }
  //发送
  public void sendAndFinish() {
    // The keyboard is hidden through the send button's window before the screen goes away.
    hideSoftInput(this.sendButton);
    // Temporary files and all stored paths for this fileType are removed before returning, so the
    // next visit starts with no attachments.
    clearTempFiles(this.fileSuffix);
    AppDataDao.clearFilePaths(this.fileType);
    // The starting intent is reused to carry SendState back; the caller receives result code 299,
    // not RESULT_OK.
    Intent localIntent = getIntent();
    Bundle localBundle = new Bundle();
    localBundle.putString("SendState", this.sendState);
    localIntent.putExtras(localBundle);
    setResult(299, localIntent);
    finish();
  }
  //初始化控件
  @Override
  public void initViews() {
    super.initViews();
    // Location starts empty; an empty string is what every other part of this screen reads as no
    // location.
    this.longitude = "";
    this.latitude = "";
    this.position = "";
    // Deletes any leftover file named by fileSuffix under the voices and video storage paths.
    removeFile(DefaultApplication.getStoragePath("com.ralritor/voices") + this.fileSuffix);
    removeFile(DefaultApplication.getStoragePath("com.ralritor/qcvideo") + this.fileSuffix);
    ((ImageButton)findViewById(R.id.imgbtn_mainback)).setOnClickListener(this.backListener);
    this.listDivider = ((TextView)findViewById(R.id.txtv_listdivline));
    this.listDivider.setVisibility(View.GONE);

    this.openPhotoLayout = ((RelativeLayout)findViewById(R.id.rll_openphoto));
    this.openPhotoLayout.setOnClickListener(this.photoClickListener);

    this.openFileLayout = ((RelativeLayout)findViewById(R.id.rll_openfile));
    this.openFileLayout.setOnClickListener(this.fileClickListener);

    this.openMapLayout = ((RelativeLayout)findViewById(R.id.rll_openmap));
    this.openMapLayout.setOnClickListener(this.mapClickListener);

    this.openVoiceLayout = ((RelativeLayout)findViewById(R.id.rll_openvoice));
    this.openVoiceLayout.setOnClickListener(this.openVoiceListener);

    this.openVideoLayout = ((RelativeLayout)findViewById(R.id.rll_openvideo));
    this.openVideoLayout.setOnClickListener(this.openVideoListener);

    this.messageInput = ((EditText)findViewById(R.id.edtv_sendinfo));
    this.sendButton = ((Button)findViewById(R.id.btn_send));

    this.imageGrid = ((QCGridView)findViewById(R.id.grv_images));

    this.filesLayout = ((RelativeLayout)findViewById(R.id.rll_files));
    this.filesLayout.setOnClickListener(this.filesClickListener);

    this.mapLayout = ((RelativeLayout)findViewById(R.id.rll_map));

    this.voiceLayout = ((RelativeLayout)findViewById(R.id.rll_voice));
    this.voiceLayout.setOnClickListener(this.voiceClickListener);

    this.videoLayout = ((RelativeLayout)findViewById(R.id.rll_video));
    this.videoLayout.setOnClickListener(this.videoClickListener);

    this.fileCountView = ((TextView)findViewById(R.id.txtv_filenums));
    this.mapPositionView = ((TextView)findViewById(R.id.txtv_mapposition));
    this.videoCountView = ((TextView)findViewById(R.id.txtv_videonums));

    this.deleteButton = ((ImageView)findViewById(R.id.imgv_delete));
    this.deleteButton.setOnClickListener(this.deleteClickListener);

    this.deleteMapButton = ((ImageView)findViewById(R.id.imgv_deletemap));
    this.deleteMapButton.setOnClickListener(this.deleteMapListener);

    // All attachment rows start hidden and appear only when a result adds something to them.
    this.mapLayout.setVisibility(View.GONE);
    this.voiceLayout.setVisibility(View.GONE);
    this.filesLayout.setVisibility(View.GONE);
    this.videoLayout.setVisibility(View.GONE);
  }

  /**
   * Codes come from child screens: 3 from RecordVoiceListener, 14 from OpenFileListsListener, 15
   * from RecordVideoListener and 16 from OpenVideoListListener. Only codes 1 and 2 check
   * RESULT_OK. The early returns for codes 3, 15 and 99 skip the super call at the end.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.i("onActivityResult", "OK");
    if ((requestCode == 1) && (resultCode == RESULT_OK)) {
      // The saved path is the images storage path with imagesDir appended.
      String path = DefaultApplication.getStoragePath("com.ralritor/images");
      //保存拍照文件路径
      AppDataDao.saveFilePathOnly(path + this.imagesDir, this.fileType);
      collectImagePaths();
      updateFileCount();
    } else if ((requestCode == 2) && (resultCode == RESULT_OK)) {
      // Every path in the data string list is saved; a missing list leaves the display unchanged.
      List<String> list = data.getStringArrayListExtra("data");
      if (list != null) {
        for (int index = 0; index < list.size(); index++)
          AppDataDao.saveFilePathOnly(list.get(index), this.fileType);
        collectImagePaths();
        updateFileCount();
      }
    } else if (requestCode == 3) {
      String str = data.getExtras().getString("vfilepath");
      // The voice row is shown and then hidden again when the recorder returned an empty path.
      this.voiceLayout.setVisibility(View.VISIBLE);
      if (str.equals("")) {
        this.voiceLayout.setVisibility(View.GONE);
        return;
      }
      Log.i("vfilepath-2", str);
      // The voice path is saved, but the grid and counters are not rebuilt here.
      AppDataDao.saveFilePathOnly(str, this.fileType);
    } else if (requestCode == 13) {
      Bundle bundle = data.getExtras();
      String lng = bundle.getString("longitude");
      String lat = bundle.getString("latitude");
      String pos = bundle.getString("position");
      // All three are cleared first, so an empty value leaves an empty string rather than the old
      // one; the map row shows only when a position text came back.
      this.longitude = "";
      this.latitude = "";
      this.position = "";
      if (!lng.equals(""))
        this.longitude = lng;
      if (!lat.equals(""))
        this.latitude = lat;
      if (!pos.equals("")) {
        this.position = pos;
        this.mapLayout.setVisibility(View.VISIBLE);
        this.mapPositionView.setText(this.position);
      } else {
        this.mapLayout.setVisibility(View.GONE);
      }
    } else if (requestCode == 14) {
      // On return from the file list only the file count is rebuilt; the image grid is not.
      updateFileCount();
    } else if (requestCode == 15) {
      String str = data.getExtras().getString("videoPath");
      // An empty videoPath means nothing is saved and the video count is left as it was.
      if (str.equals(""))
        return;
      Log.i("videoPath", str);
      AppDataDao.saveFilePathOnly(str, this.fileType);
      updateVideoCount();
    } else if (requestCode == 16) {
      updateVideoCount();
    } else if (requestCode == 99) {
      if (data == null)
        return;
      if (data.getData() == null)
        return;
      Uri localUri = data.getData();

      String pos;
      try
      {
        // A last path segment with a dot after its first character is used as is; otherwise the
        // _data column is read through the content resolver, so /storage/a/b.pdf is kept and
        // /external/file/42 is resolved through the cursor.
        pos = localUri.getPath();
        String fileName = pos.substring(pos.lastIndexOf("/") + 1);
        if (fileName.indexOf(".") > 0) {
        	Log.i("path", pos);
        } else {
            Log.i("no_path", fileName);
            Cursor localCursor = managedQuery(localUri, new String[] { "_data" }, null, null, null);
            int i = localCursor.getColumnIndexOrThrow("_data");
            localCursor.moveToFirst();
            pos = localCursor.getString(i);
            Log.i("real_path", pos);
      	}
        AppDataDao.saveFilePathOnly(pos, this.fileType);
        collectImagePaths();
        updateFileCount();
      }catch (Exception localException)
      {
          // Any failure here only prints the trace, and nothing is saved.
          localException.printStackTrace();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean bool = false;
    // Back sends and finishes, and the event is consumed.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      sendAndFinish();
      bool = true;
    } else {
      bool = super.onKeyDown(keyCode, event);
    }
    return bool;
  }
}
