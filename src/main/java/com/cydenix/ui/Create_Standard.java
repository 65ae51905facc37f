/*
 * Form for creating an organisation standard with a title, a description, a chosen type and
 * document attachments. onCreate builds the views, then clears the attachment list that AppDataDao
 * keeps under fileSessionId. onActivityResult takes the type chosen for request 11 and, for
 * request 2, a picked file with a document extension, which it saves before rebuilding the list
 * through refreshFileList. createStandard posts the form to ApiUrls.addOrgStandardUrl,
 * scheduleDismiss arms a one-shot timer, and finishWithSendState returns sendState under result
 * code 12.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.FileListAdapter;
import com.android.volley.Response;
import com.component.ClearEditText;
import com.component.QCEditText;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Create_Standard extends  BaseActivity{

	private AlertDialog dialog = null;
	
	private ListView fileList;
	private RelativeLayout addFileLayout;
	private Button sendButton;
	private TextView standardText;
	private ImageView openArrow;
	
	
	ClearEditText titleEdit;
	QCEditText infoEdit;
	private ImageView addFileIcon;
	
	/**
	 * Key for this screen's attachments in AppDataDao. clearFilePaths and queryFilePathByType must
	 * use the same value, and any other screen using 19 would share the list.
	 */
	int fileSessionId=19;
	
	/**
	 * standardType holds the type id and standardName its display name, both taken from the
	 * request 11 result.
	 */
	String standardType,standardName;
	/**
	 * Read once when the activity object is constructed, so later changes to the stored value are
	 * not seen by this instance.
	 */
	String orgId = DefaultApplication.readString("User_Info", "orgId");
	/**
	 * Returned as SendState by finishWithSendState, and stays empty unless assigned before
	 * finishing.
	 */
	String sendState="";
	
	private View.OnClickListener addFileClickListener=new CreateStandardFileListener(this);
	private View.OnClickListener chooseStandardClickListener=new CreateStandardTypeListener(this);
	private Handler fileHandler =new CreateStandardFileHandler(this);
	private View.OnClickListener sendClickListener=new CreateStandardSubmitListener(this);
	private Response.Listener successListener = new CreateStandardResponseListener(this);
	Handler resultHandler=new CreateStandardUploadHandler(this);
	Handler dismissHandler=new CreateStandardRefreshHandler(this);
	private Response.ErrorListener errorListener = new CreateStandardErrorListener(this);
	private View.OnClickListener backClickListener=new CreateStandardRefreshListener(this);
	

	
	//刷新附件列表
	final void refreshFileList(){
		// Clearing the adapter first means an empty stored list leaves the view blank instead of
		// showing old rows.
		fileList.setAdapter(null);
		
		List<String> lstFPath=new ArrayList<String>();   
		List<String> lstFType=new ArrayList<String>();
		
		RecordSet recSet=AppDataDao.queryFilePathByType(fileSessionId);
		for(int i=0;i<recSet.getCount();i++){
			String curPath=recSet.getString(i, "filepath");
			// Keeps only paths whose last dot is after the first character: "/a/b.pdf" has its
			// last dot at 4 and is listed, while a path with no dot gives -1 and is skipped.
			int bpIndex=curPath.lastIndexOf(".");
			if(bpIndex>0){       
				String strFileName=curPath.substring(bpIndex+1);
				lstFPath.add(curPath);
				lstFType.add(recSet.getString(i, "filetype"));
			}
		}
		
		if(lstFPath.size()>0){
			JSONArray jsonarray=new JSONArray();
			
			for(int i=0;i<lstFPath.size();i++)
			{
				// The object is appended even if a put throws, so the array length always equals
				// lstFPath.size().
				JSONObject jsonobj=new JSONObject();
				try {
					jsonobj.put("fpath", lstFPath.get(i));
					jsonobj.put("ftype", lstFType.get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				jsonarray.put(jsonobj);
			}
			FileListAdapter fl=new FileListAdapter(this,jsonarray,fileHandler,true);			
			fileList.setAdapter(fl); 					
		}
	}
	
	/**
	 * Does nothing while DefaultApplication.checkNetwork() is true. Status "1", version "V1.0"
	 * and operateType "1" are fixed. stType stays "" until request 11 supplies a type.
	 */
	final void createStandard(String stName,String stResume){
		
		if(DefaultApplication.checkNetwork()==false){
			Map<String, String> params = new HashMap<String, String>();

			params.put("userId", this.userId);
			params.put("orgId", this.orgId);
			
			params.put("stName", stName);
			params.put("stType", this.standardType);
			params.put("stSresume", stResume);
			params.put("stStatus", "1");
			params.put("stVersion", "V1.0");
			params.put("operateType", "1");
			params.put("token", this.token);
			

			// The indicator is shown before queueing. The reply goes to successListener or
			// errorListener, with the shared retry policy.
			this.showLoading("创建标准中，请稍后...", true);
			FormPostRequest submitRequest = new FormPostRequest(ApiUrls.addOrgStandardUrl, this.successListener,this.errorListener, params);
			submitRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(submitRequest);
		} 
	}
	

	
	final void scheduleDismiss()
	{
		// Any earlier timer is cancelled first, so only the latest schedule fires. The task runs
		// once after sendDelay milliseconds.
		TimerTask task=new CreateStandardTimeoutTask(this);
		if(timer!=null)timer.cancel();
		timer = new Timer();
		timer.schedule(task, sendDelay);
	}
	

	final void finishWithSendState(){
		// Reuses the launching intent and adds SendState. The back key also ends here, returning
		// result 12 with whatever sendState holds.
		Intent intent=getIntent();
		Bundle bundle=new Bundle();
		
		bundle.putString("SendState", sendState);
		
		intent.putExtras(bundle);
		setResult(12,intent);
		finish();
	}
	
	@Override
	public void initViews()
	{
		super.initViews();
		// onActivityResult replaces this only when both the returned name and id are non-empty.
		standardType="";
		
		ImageButton imgbtn_mainback=(ImageButton)this.findViewById(R.id.imgbtn_mainback);//返回按钮
		imgbtn_mainback.setOnClickListener(backClickListener);
		fileList=(ListView)this.findViewById(R.id.listv_files);
		//新附件
		addFileLayout=(RelativeLayout)this.findViewById(R.id.rll_addfile);
		
		sendButton=(Button)this.findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClickListener);
		
		standardText=(TextView)this.findViewById(R.id.txtv_choosestand);
		openArrow=(ImageView)this.findViewById(R.id.imgv_open);
		
		
		// The label and the arrow share one listener, so tapping either has the same effect.
		standardText.setOnClickListener(chooseStandardClickListener);
		openArrow.setOnClickListener(chooseStandardClickListener);
		
		titleEdit=(ClearEditText)this.findViewById(R.id.edtv_sendtitle);
		infoEdit=(QCEditText)this.findViewById(R.id.edtv_sendinfo);	
		
		addFileIcon=(ImageView)this.findViewById(R.id.imgv_addfile);
		
		addFileLayout.setOnClickListener(addFileClickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) 
	{
		Log.i("onActivityResult","OK");
		
		//选择标准类型
		if(requestCode==11){
         Bundle bData = data.getExtras();
         String compType=bData.getString("cmptype");
         String compTypeId=bData.getString("TypeID");//标准id                                               
		 // Both cmptype and TypeID must be non-empty, otherwise the previous name, id and label
		 // stay unchanged.
		 if(!compType.equals("")&&!compTypeId.equals("")){
		 standardName=compType;
		 standardType=compTypeId;
         standardText.setText(standardName);//标准Name
		 }
        }
		//选择附件路径
    	else if (requestCode == 2 && resultCode == RESULT_OK) 
    	{
    		// Reached only for request 2 with RESULT_OK, so a cancelled pick changes nothing.
    		Uri uri = data.getData();
    		try 
    		{   
				String path = uri.getPath();
				String strFileName = path.substring(path.lastIndexOf("/") + 1);
				// A last segment with no dot, or a dot at index 0, triggers a lookup of the first
				// row's MediaStore DATA column for the real path. For example, a segment of "1234"
				// gives -1 and takes the lookup.
				int bpIndex=strFileName.indexOf(".");
				if(bpIndex<=0){
					Log.i("no_path",strFileName);
					
					String[] proj = {MediaStore.Images.Media.DATA};  
		  	        Cursor actualimagecursor = this.managedQuery(uri,proj,null,null,null);  
		  	        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		  	        actualimagecursor.moveToFirst();
		  	        
		  	        path = actualimagecursor.getString(actual_image_column_index);
		  	      
					Log.i("real_path",path);
				}
				else{
					Log.i("path",path);
				}
				
				// A path with no dot makes substring(-1) throw. The catch below shows a toast, and
				// nothing is added.
				String fileExt=path.substring(path.lastIndexOf("."));
				if(fileExt.length()>0){
					
					// Matching is by substring of the lowercased extension, so ".DOCX", ".pptx"
					// and ".xlsx" pass along with ".doc", ".ppt", ".xls" and ".pdf".
					String tmpFileExt=fileExt.toLowerCase();
					//非文档类型文件筛除
					if(tmpFileExt.indexOf(".doc")!=-1||tmpFileExt.indexOf(".ppt")!=-1||tmpFileExt.indexOf(".xls")!=-1||tmpFileExt.indexOf(".pdf")!=-1)
					{
						// Saved under fileSessionId, then the whole list is rebuilt from storage
						// rather than appended to.
						AppDataDao.saveFilePathOnly(path, fileSessionId);
						refreshFileList();
					}
					else{
						this.showToast("只能选择Office文件或者PDF文件",Toast.LENGTH_SHORT);
					}
				}
				else{
					this.showToast("只能选择Office文件或者PDF文件",Toast.LENGTH_SHORT);
				}

			} 
    		catch (Exception e) 
    		{
				// Any failure in the lookup or parsing ends with the same toast, and no file is
				// saved.
				e.printStackTrace();
				this.showToast("只能选择Office文件或者PDF文件",Toast.LENGTH_SHORT);
			}
    	}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.create_standard);
		this.initViews();	
		// Runs after initViews, dropping paths stored on an earlier visit before the list can show
		// them.
		AppDataDao.clearFilePaths(fileSessionId);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled=false;
		// Back returns result 12 carrying sendState rather than closing without a result.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			this.finishWithSendState();
			handled=true;
		}
		else{
			handled=super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
