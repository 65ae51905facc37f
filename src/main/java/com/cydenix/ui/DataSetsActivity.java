/*
 * Screen that lists the data sets passed in through the launching intent and lets the user attach
 * files to one of them. The list adapter posts row actions to datasetsActionHandler, which sets
 * dataSetId and calls one of the capture, pick, play or list methods here; each starts another
 * activity with its own request code. onActivityResult matches that code, saves the returned path
 * through AppDataDao under myFileType and dataSetId, and refreshes the adapter.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.adapter.DatasetAdapterAlt;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.galvotec.DataUtils;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

public class DataSetsActivity extends BaseActivity
{
	private ListView listv_datasets;
	private Button btn_ok;
	private View.OnClickListener finishListener = new DataSetsActivityCloseListener(this) ;
	private Handler datasetsActionHandler = new DataSetsActivityHandler(this);//资料集列表中的操作
	private DatasetAdapterAlt dataSetsAdapter = null;
	private View.OnClickListener backClickListener = new DataSetsActivityBackListener(this);
	/**
	 * Bottom dialog built by showCameraDialog; the camera, gallery and cancel listeners dismiss
	 * it, so it must be showing when they run.
	 */
	AlertDialog cameraDialog = null;
	/**
	 * Photo file name that the camera listener hands to the camera; onActivityResult joins it to
	 * the image directory for request code 1.
	 */
	String photoName = "";
	private String myVoiceTitle = "";
	private String myVideoTitle = "";
	private int myFileType = 666;
	private String vcName = "vcname";
	
	//资料集列表数据
	private JSONArray dataSetsArray = null;
		
	//拍照、录音、录像等产生的文件所关联的资料集id
	String dataSetId = "";			
	
	
	
	/**
	 * Parses the "zljdata" extra as a JSON array and binds it through an adapter that posts row
	 * actions to datasetsActionHandler. Malformed JSON only prints a stack trace and leaves
	 * dataSetsArray and dataSetsAdapter null.
	 */
	private void loadData()
	{
			Bundle bundle = this.getIntent().getExtras();
			String data = bundle.getString("zljdata");
			
			
			try
			{
				dataSetsArray = new JSONArray(data);
				dataSetsAdapter = new DatasetAdapterAlt(this, dataSetsArray , datasetsActionHandler);
				this.listv_datasets.setAdapter(dataSetsAdapter);
				
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
	}
	
	
	final void openLocalFileList()
	{
		// Opens the list screen only when at least one path of this type is stored for the current
		// data set; with zero matches nothing happens.
		RecordSet files = AppDataDao.queryFilePathByTypeAndObject(myFileType, dataSetId);
		
		if(files.getCount() > 0)
		{
			Intent intent = new Intent(this, LocalFileListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("filetype", myFileType);
			bundle.putString("zljId", dataSetId);
			
			intent.putExtras(bundle);
			
			startActivityForResult(intent, 16);
		}
	}
	
	
	/**
	 * Same rule as openLocalFileList, but opens FileListsOfDataSets with request code 14.
	 */
	final void openNonMediaFileLists()
	{		
		RecordSet files = AppDataDao.queryFilePathByTypeAndObject(myFileType, dataSetId);
		
		if(files.getCount() > 0)
		{
			Intent intent = new Intent(this, FileListsOfDataSets.class);
			Bundle bundle = new Bundle();
			bundle.putInt("filetype", myFileType);
			bundle.putString("zljId", dataSetId);
			
			intent.putExtras(bundle);
			
			startActivityForResult(intent, 14);
		}
	}
	
	
	/**
	 * Plays the first stored file of the current data set whose name contains "mp3", then returns.
	 * Nothing plays when dataSetsArray is null or empty or when no name matches.
	 */
	final void playRecording()
	{		
		if(dataSetsArray != null && dataSetsArray.length() > 0)
		{
			RecordSet files = AppDataDao.queryFilePathByTypeAndObject(666, dataSetId);
			
			Log.e("DataSets", "打开录音");
			
			//播放第一个mp3文件
			for(int i = 0; i < files.getCount(); i++)
			{
				String filepath = files.getString(i, "filepath");
				
				String filename = DataUtils.getFileName(filepath);
				
				if(filename.contains("mp3"))
				{	
					Log.e("DataSets", "录音文件路径： " + filepath);
					
					// A remote path goes to openFile with the display name kept in
					// SendReportActivity.pathToFileName; a local path is played directly.
					if(filepath.startsWith("http"))
					{
						Log.e("DataSets", "下载录音");
						
						String playname = (String) SendReportActivity.pathToFileName.get(filepath);
						
						openFile(filepath, "", playname);
					}
					else
					{
						Log.e("DataSets", "直接从本地打开录音");
						
						DataUtils.playAudioFile(filepath);
					}
					
					return;
				}
			}
		}
	}
	
	
	/**
	 * Starts QCVideo with request code 15. The file name is a yyyyMMddHHmmss timestamp followed by
	 * the fixed title, so names sort by recording time.
	 */
	final void recordVideo()
	{
		myVideoTitle = "资料集视频.mp4";
		
		String title = myVideoTitle;
		
		if(title.equals(""))
			title = "视频录制.mp4";
		
		String videoName = DateUtils.formatNow("yyyyMMddHHmmss") + title;
		
		Intent intent = new Intent(this, QCVideo.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		Bundle bundle = new Bundle();
		bundle.putInt("fileType", myFileType);
		bundle.putString("videoName", videoName);
		
		intent.putExtras(bundle);
		
		startActivityForResult(intent, 15);
	}
	
	
	/**
	 * Starts QCRecordVoice with request code 3 and a timestamped name built as in recordVideo; the
	 * recorded path comes back under "vfilepath".
	 */
	final void recordVoice()
	{
		myVoiceTitle = "资料集.mp3";
		
		String title = myVoiceTitle;
		
		if(title.equals(""))
			title = "录音.mp3";
		
		String voiceName = DateUtils.formatNow("yyyyMMddHHmmss") + title;
		  
		Intent intent = new Intent(this, QCRecordVoice.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		Bundle bundle = new Bundle();
		bundle.putString("voiceName", voiceName);
		
		intent.putExtras(bundle);
		
		startActivityForResult(intent, 3);
	}
	
	
	/**
	 * Request code 99 sends the chosen Uri to the branch of onActivityResult that resolves it to a
	 * path.
	 */
	final void pickFile()
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
		intent.setType("*/*"); 
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		
		startActivityForResult(Intent.createChooser(intent, "请选择文件"), 99);
	}
	
	
	final void showCameraDialog()
	{
		if(!DefaultApplication.isSdCardAvailable())
		{
			showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
			
		}
		else
		{
			//拍照或相册上传
			View view = LayoutInflater.from(this).inflate(R.layout.mycamera, null);
			
			int yInPixels = getResources().getDimensionPixelSize(R.dimen.dlg_mg_bottom);
			
			cameraDialog = new AlertDialog.Builder(this).create();
			
			cameraDialog.getWindow().setGravity(Gravity.BOTTOM);  
			
			// The content view is set after show() because AlertDialog installs its own layout
			// when it is first shown and would replace a view set earlier. The findViewById calls
			// below depend on this order.
			cameraDialog.show();
		     
			cameraDialog.getWindow().setContentView(view);
			
			cameraDialog.getWindow().findViewById(R.id.txtv_opencamera).setOnClickListener(new DataSetsActivityCameraListener(this));
			
			cameraDialog.getWindow().findViewById(R.id.txtv_fromphones).setOnClickListener(new DataSetsActivityGalleryListener(this));
			
			cameraDialog.getWindow().findViewById(R.id.txtv_cancel).setOnClickListener(new DataSetsActivityDismissListener(this));
		}
	}
	
	
	/**
	 * Returns the launching intent unchanged with result code 500, both for the back button and
	 * for the back key.
	 */
	final void finishWithResult()
	{
        Intent intent = this.getIntent();  
        
        setResult(500, intent);  
		
		this.finish();
	}
	
	
	@Override
	public void initViews()
	{
		super.initViews();
		
		ImageButton backButton = (ImageButton)findViewById(R.id.imgbtn_mainback);
		
		backButton.setOnClickListener(backClickListener);
		
		listv_datasets = (ListView) this.findViewById(R.id.listv_datasets);

		btn_ok = (Button)this.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(finishListener);

		this.loadData();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result)
	{
		Log.i("onActivityResult", "OK");
		
		// A cancelled camera or gallery adds nothing.
		if(requestCode == 1 && resultCode == RESULT_OK)
		{  
			String pictureSavePath = DefaultApplication.getStoragePath("com.ralritor/images");
			
			AppDataDao.saveFileRecord(pictureSavePath + photoName , myFileType, dataSetId);
		}
		else if(requestCode == 2 && resultCode == RESULT_OK)
		{				
			// PicSelectActivity returns the selected paths as a string list under "data"; each one
			// is saved, and a null list saves nothing.
			Bundle bundle = result.getExtras();
			
			ArrayList<String> fileList = bundle.getStringArrayList("data");
			
			if(fileList != null)
			{
				for(int i = 0; i < fileList.size(); i++)
				{
					String filepath = fileList.get(i);
					
					AppDataDao.saveFileRecord(filepath , myFileType, dataSetId);
				}
			}
		}
		//录音完成
		else if(requestCode == 3 && result != null && result.getExtras() != null)
		{
			// Unlike codes 1 and 2, this branch ignores resultCode and needs only a result that
			// has extras.
			Bundle bundle = result.getExtras();
			
			String voiceFilePath = bundle.getString("vfilepath");
			
			if(voiceFilePath != null)
				AppDataDao.saveFileRecord(voiceFilePath, myFileType, dataSetId);
			
		}
		else if(requestCode == 14)
		{
			
		}
		//录像产生的视频文件
		else if(requestCode == 15 && result != null && result.getExtras() != null)
		{
			Bundle bundle = result.getExtras();
			
			String videoPath = bundle.getString("videoPath");
			
			// An empty or missing path returns here, which also skips the adapter refresh and the
			// super call at the end.
			if(videoPath == null || videoPath.equals(""))
			{
				return;
			}
			else
			{
				Log.i("videoPath", videoPath);
				
				AppDataDao.saveFileRecord(videoPath, myFileType, dataSetId);
			}
		}
		else if(requestCode == 16)
		{	
		
		}
		else if(requestCode == 99)
		{			
			if(result == null || result.getData() == null)
			{
				return;
			}
			
			Uri data = result.getData();
			
			try
			{
				String path = data.getPath();
				
				// Takes the text after the last slash. "/sdcard/docs/plan.pdf" gives "plan.pdf"
				// with the dot at index 4, so the path is kept. "/external/file/42" gives "42"
				// with index -1, so the real path is looked up.
				String filename = path.substring(path.lastIndexOf("/") + 1);
				
				int suffixIndex = filename.indexOf(".");
				
				//文件名没有后缀时，通过查询 _data 列取得实际路径
				if(suffixIndex <= 0)
				{
					// If the provider has no "_data" column, getColumnIndexOrThrow throws, and the
					// catch below turns that into the invalid-file toast.
					Cursor cursor = managedQuery(data, new String[]{"_data"}, null, null, null);
					int columnIndex = cursor.getColumnIndexOrThrow("_data");
					cursor.moveToFirst();
					path = cursor.getString(columnIndex);
				}
				else
				{
					Log.d("path", path);
				}
				
				if(path == null)
				{
					showToast("无效的文件，请重新选择", Toast.LENGTH_SHORT);
					
					return;
				}
				
				// Only path and type are passed, so a path already stored with this type is
				// rejected under any data set.
				int exist = AppDataDao.countFilePath(path, myFileType);
				
				if(exist > 0)
				{
					showToast("文件已存在，请勿重复添加", Toast.LENGTH_SHORT);
					
					return;
				}
				
				AppDataDao.saveFileRecord(path, myFileType, dataSetId);
			}
			catch(Exception e)
			{
				// Failures are logged and shown to the user. The list still refreshes.
				e.printStackTrace();
				
				showToast("无效的文件，请重新选择", Toast.LENGTH_SHORT);
			}
		}
		
		// Runs after every branch that does not return early, including request codes with no
		// branch, so new records show in the list.
		dataSetsAdapter.refresh();
		
		super.onActivityResult(requestCode, resultCode, result);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.datasets);
		
		this.initViews();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{  
	    if (keyCode == KeyEvent.KEYCODE_BACK )
	    {
	    	finishWithResult();
	       
	        return true;
	    }  
	    else
	    {
	        return super.onKeyDown(keyCode, event);
	    }          
	}
}
