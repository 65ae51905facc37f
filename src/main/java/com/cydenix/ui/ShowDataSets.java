/*
 * Lists the data sets passed as a JSON array in the "zljdata" extra, and records files captured or
 * picked in other activities against the current set. loadDataSets copies each set's id, name and
 * files into a new array for DatasetAdapter2, which also gets handler so list events come back to
 * this activity. onActivityResult branches on request codes 1, 2, 3, 15 and 99, saves each
 * resulting path through AppDataDao.saveFileRecord, and then refreshes the adapter.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.adapter.DatasetAdapter2;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.JsonUtils;
import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowDataSets extends BaseActivity
{
  private ListView dataListView;
  private DatasetAdapter2 dataSetAdapter = null;
  /**
   * Appended to the images storage path when request code 1 succeeds.
   */
  private String imageDir = "";
  /**
   * Passed to every saveFileRecord call. The onActivityResult parameter of the same name hides it,
   * so those calls name this.requestCode explicitly and always send this field's value.
   */
  private int requestCode = 666;
  private String nameKey = "vcname";
  private JSONArray dataSets = null;
  /**
   * Sent with every saved record. It starts as an empty string and nothing in this class changes
   * it.
   */
  private String zjlId = "";
  private Handler handler = new ShowDataHandler(this);
  
  /* 返回监听 */
  private View.OnClickListener backListener = new ShowDataCloseListener(this);
  
  /* 加载数据集合 */
  private void loadDataSets()
  {
    // Each element needs "id", "name" and a "files" array. If any key is missing, a JSONException
    // is thrown before the adapter is created, so the whole list stays empty, including sets
    // parsed earlier.
    Bundle dataBundle = getIntent().getExtras();
    String ljdata = dataBundle.getString("zljdata");
    JSONArray resultData = new JSONArray();
    try
    {
      this.dataSets = new JSONArray(ljdata);
      for (int i = 0; i < this.dataSets.length(); i++)
      {
        JSONObject zlj = this.dataSets.getJSONObject(i);
        JSONArray filesJson = zlj.getJSONArray("files");
        JSONObject obj = new JSONObject();
        obj.put("id", zlj.getString("id"));
        obj.put("name", zlj.getString("name"));
        obj.put("files", filesJson);
        resultData.put(obj);
      }
      this.dataSetAdapter = new DatasetAdapter2(this,resultData,this.handler);
      this.dataListView.setAdapter(this.dataSetAdapter);
    }
     catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  /* 打开指定的资料集 */
  void openFileList(String zljId)
  {
    Intent intent = new Intent(this, FileListsOfShowDataSets.class);
    Bundle data = new Bundle();
    // The id is put under the key "zljdata", the same key this activity reads as a JSON array of
    // sets.
    data.putString("zljdata", zljId);
    intent.putExtras(data);
    startActivity(intent);
  }
  
  /* 打开录音文件，只播放第一个 */
  final void openRecord(String sounds)
  {
    // Only the first sound's "path" and "name" go to openFile, with an empty middle argument. An
    // empty array shows a toast instead.
    try
    {
      JSONArray soundArray = new JSONArray(sounds);
      if ((soundArray == null) || (soundArray.length() <= 0)) {
        showToast("录音文件有问题，请联系管理员", Toast.LENGTH_SHORT);
      } else {
        JSONObject soundObj = soundArray.getJSONObject(0);
        String filePath = soundObj.getString("path");
        String fileName = soundObj.getString("name");
        openFile(filePath, "", fileName);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  final void finishWithResult()
  {
    // The intent this activity was started with is returned as the result data, together with the
    // code 666.
    setResult(666, getIntent());
    finish();
  }
  
  /* 初始化控件 */
  @Override
  public void initViews()
  {
    super.initViews();
    ImageButton backButton = (ImageButton)findViewById(R.id.imgbtn_mainback);
    backButton.setOnClickListener(this.backListener);
    
    // The list view must be assigned before loadDataSets, because that method sets the adapter on
    // it.
    this.dataListView = ((ListView)findViewById(R.id.listv_datasets));
    
    loadDataSets();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Log.i("onActivityResult", "OK");
    if ((requestCode == 1) && (resultCode == RESULT_OK))
    {
      // Code 1 requires RESULT_OK and saves the images directory joined with imageDir.
      String imageUrl = DefaultApplication.getStoragePath("com.ralritor/images") + this.imageDir;
      AppDataDao.saveFileRecord(imageUrl, this.requestCode, this.zjlId);
    }
    else if ((requestCode == 2) && (resultCode == RESULT_OK))
    {
      Bundle extras = data.getExtras();
      // Each string in the "data" list extra becomes its own record. If the list is missing,
      // nothing is saved.
      List paths = extras.getStringArrayList("data");
      if (paths != null)
      {
        for (int i = 0; i < paths.size(); i++) {
          AppDataDao.saveFileRecord((String)paths.get(i), this.requestCode, this.zjlId);
        }
      }
    }
    else if ((requestCode == 3) && (data != null) && (data.getExtras() != null))
    {
      Bundle extras = data.getExtras();
      String filePath = extras.getString("vfilepath");
      // Code 3 does not check resultCode. It writes the returned path into the matching entry of
      // dataSets under nameKey ("vcname") and then saves it.
      this.dataSets = JsonUtils.updateJsonArray(this.dataSets, "zjlId", this.zjlId, this.nameKey, filePath);
      AppDataDao.saveFileRecord(filePath, this.requestCode, this.zjlId);
    }
    else if (requestCode == 15)
    {
      if ((data == null) || (data.getExtras() == null)) {
        // These early returns also skip the adapter refresh and the super call at the end.
        return;
      }
      String videoPath = data.getExtras().getString("videoPath");
      if ((videoPath == null) || (videoPath.equals(""))) {
        return;
      }
      Log.i("videoPath", videoPath);
      AppDataDao.saveFileRecord(videoPath, this.requestCode, this.zjlId);
    }
    else if (requestCode == 99)
    {
      if ((data == null) || (data.getData() == null)) {
        return;
      }
      Uri uri = data.getData();
      try
      {
        String path = uri.getPath();
        // no file extension: resolve the real path through the content provider
        if (path.substring(path.lastIndexOf("/") + 1).indexOf(".") <= 0)
        {
          String[] proj = { "_data" };
          // managedQuery ties the cursor to this activity's lifecycle. Any failure here, such as a
          // missing "_data" column, is caught below: nothing is saved, but the refresh still runs.
          Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
          int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow("_data");
          actualimagecursor.moveToFirst();
          path = actualimagecursor.getString(actual_image_column_index);
          Log.i("real_path", path);
        }
        else
        {
          Log.i("path", path);
        }
        AppDataDao.saveFileRecord(path, this.requestCode, this.zjlId);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // Reached by every branch that does not return early, so the list shows newly saved records.
    if (this.dataSetAdapter != null) {
      this.dataSetAdapter.refresh();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.showdatasets);
    initViews();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean result;
    // The back key goes through finishWithResult so the caller still receives result 666.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finishWithResult();
      result = true;
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }
}
