/*
 * Edits the user's profile, which arrives as the serializable "mydata" extra, together with the
 * head photo. Text fields open other screens through their click listeners, and the answers come
 * back as request 300. There a type number picks which userInfo field and text view to change
 * before saveInfo posts the whole profile. The photo path runs from camera (request 1) or gallery
 * (request 2) to the system crop screen (request 18); saveBitmap then writes a JPEG,
 * checkImagePath checks its extension, confirmUpload asks before using mobile data, and
 * uploadPhoto sends it. Back returns result code 288 with the SendState extra.
 */
package com.cydenix.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.component.CircleImageView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.model.UserInfo;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.util.DateUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class My_Info extends BaseActivity {
	AlertDialog photoDialog;
	
	private CircleImageView headImage;
	// The stored login's power to change the superior (the login's "modifyUp")
	String levelEditFlag = DefaultApplication.readString("User_Power", "modifyUp");

	private ImageView manImage;
	private ImageView womanImage;
	private RelativeLayout womanLayout;
	private RelativeLayout manLayout;
	private RelativeLayout headLayout;
	private RelativeLayout nameLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout emailLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout birthLayout;
	private RelativeLayout deptLayout;
	private RelativeLayout jobsLayout;
	private RelativeLayout levelLayout;
	private TextView nameText;
	private TextView phoneText;
	private TextView emailText;
	TextView sexText;
	TextView birthText;
	private TextView deptText;
	private TextView jobsText;
	private TextView levelText;
	TextView popShowText;
	AlertDialog dialog=null;
	UserInfo userInfo=null;
	/**
	 * Path of the latest photo: set to the camera shot in onActivityResult, then replaced by
	 * saveBitmap with the saved JPEG's path.
	 */
	private String photoPath="";
	String sendState="";
	/**
	 * Joined to the image directory in onActivityResult to locate the camera shot; it is not
	 * assigned in this class.
	 */
	String photoName="";
	
	private View.OnClickListener deptClickListener=new MyInfoDeptClickListener(this);
	private View.OnClickListener colleagueClickListener=new MyInfoColleagueClickListener(this);
	private View.OnClickListener maleClickListener=new GenderMaleClickListener(this);
	private View.OnClickListener femaleClickListener=new GenderFemaleClickListener(this);
	private View.OnClickListener toggleClickListener=new ToggleDialogClickListener(this);
	private View.OnClickListener birthdayClickListener=new BirthdayPickerClickListener(this);
	private View.OnClickListener photoSourceClickListener=new PhotoSourceClickListener(this);
	private Response.Listener modifyResponseListener =new ModifyResponseListener(this);
	private Response.ErrorListener modifyErrorListener=new ModifyErrorListener(this);
	private View.OnClickListener refreshClickListener=new MyInfoRefreshClickListener(this);

	protected PopupWindow sexPopup;
	protected LayoutInflater inflater;

	/**
	 * startCrop asks for return-data, so the crop screen hands back the cropped bitmap in the
	 * "data" extra. The bitmap is shown at once, then saved and uploaded; a result without extras
	 * is ignored.
	 */
	private void handleCropResult(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap bm = (Bitmap) extras.getParcelable("data");
			BitmapDrawable d = new BitmapDrawable(bm);
			headImage.setImageDrawable(d);
			saveBitmap(bm);
		}

	}
	
	/**
	 * Writes the bitmap as a full-quality JPEG named by the pattern yyyyMMdd_HHmmss plus ".jpg",
	 * appended directly to the image directory path, which is created first if missing.
	 * checkImagePath runs only after a successful write; an IOException stops here with no upload.
	 */
	private void saveBitmap(Bitmap bm){
		photoPath=DefaultApplication.getStoragePath("com.ralritor/images");
		File sdPathDir=new File(photoPath);
		if(!sdPathDir.exists()){
			sdPathDir.mkdirs();
		}
		
		photoPath+=DateUtils.formatNow("yyyyMMdd_HHmmss")+".jpg";
		File file=new File(photoPath);

		try{
			file.createNewFile();
			FileOutputStream fout=new FileOutputStream(file);  
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fout);  
			fout.flush();  
			fout.close();  
			checkImagePath(photoPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the system crop activity for a square 1:1 crop scaled to outputX by outputY and
	 * returned inline; the answer arrives as request 18.
	 */
	private void startCrop(Uri uri, int outputX, int outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 18);
	}
	
	/**
	 * Marks the current choice before showing: only the exact trimmed text "女" checks the woman
	 * row, and anything else, empty included, checks the man row. The focusable and
	 * outside-touchable settings let a tap outside close the popup, and update applies them before
	 * it drops below parent.
	 */
	final void showSexPopup(View parent){
		manImage.setVisibility(View.GONE); 
		womanImage.setVisibility(View.GONE); 		
		String sexvl=sexText.getText().toString().trim();
		if(sexvl.equals("女"))
			womanImage.setVisibility(View.VISIBLE);
		else
			manImage.setVisibility(View.VISIBLE);			
		
		sexPopup.setFocusable(true);
		sexPopup.setOutsideTouchable(true);
		sexPopup.update();
		sexPopup.showAsDropDown(parent);
		
	}
	

	
	/**
	 * Takes everything from the last "." on, lower-cased, so "photo.JPG" yields ".jpg". Only .png,
	 * .jpg, .jpeg and .bmp go on to confirmUpload; anything else shows a toast. Files coming from
	 * saveBitmap always end in ".jpg".
	 */
	private void checkImagePath(String imagePath){	
		String fext=imagePath.substring(imagePath.lastIndexOf(".")).toLowerCase(); 
		if(fext.equals(".png")||fext.equals(".jpg")||fext.equals(".jpeg")||fext.equals(".bmp"))
			confirmUpload(imagePath);			
		else{
			showToast("请正确选择头像",Toast.LENGTH_SHORT);
		}		 
	}
	
	/**
	 * Sends userId and the image as a multipart part keyed by the file name; for example,
	 * ".../images/a.jpg" is sent under the key "a.jpg". The loading dialog is shown before
	 * posting, MyInfoPhotoUploadHandler receives the response, and the client uses port 80 for
	 * http and 443 for https.
	 */
	final void uploadPhoto(String spath){
		        RequestParams params = new RequestParams();
                params.put("userId", userId);
                try {
                	int sidx=spath.lastIndexOf("/");
					File imgFile=new File(spath);
					params.put(spath.substring(sidx+1), imgFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
                showLoading("上传头像中，请稍后..",false);
                AsyncHttpClient ahCli=new AsyncHttpClient(80,443);
                ahCli.post(ApiUrls.headUploadUrl, params, new MyInfoPhotoUploadHandler(this));				
	}
	
	/**
	 * Clears every row so that none shows leftover layout text when refreshInfo finds no profile.
	 */
	private void clearInfoTexts(){
		nameText.setText("");	
		phoneText.setText("");
		emailText.setText("");
		sexText.setText("");
		birthText.setText("");
		deptText.setText("");
		jobsText.setText("");
		levelText.setText("");
		
	}
	
	/**
	 * Broadcasts the new image path under "qcmsg" with a custom action, so any registered receiver
	 * can update its head image.
	 */
	final void sendHeadBroadcast(String newImgPath){
	    Intent intent=new Intent();
	    intent.setAction("cn.qcrupdate_headimg.action.broadcast");
	    intent.putExtra("qcmsg", newImgPath);
        sendBroadcast(intent);
	}
	
	/**
	 * Copies each userInfo field into its row and reloads the head image; does nothing when no
	 * profile was passed in.
	 */
	final void refreshInfo(){
		if(userInfo!=null){
			nameText.setText(userInfo.getName());
			phoneText.setText(userInfo.getPhone());			
			emailText.setText(userInfo.getEmail());			
			sexText.setText(userInfo.getSex());			
			birthText.setText(userInfo.getBirth());			
			deptText.setText(userInfo.getDeptName());
			jobsText.setText(userInfo.getStation());
			levelText.setText(userInfo.getUpuserName());

			loadHeadImage();				
		}

	}
	
	/**
	 * The image name comes from the stored "User_Info" preferences, not from userInfo.
	 */
	final void loadHeadImage(){
		String headImgName=DefaultApplication.readString("User_Info", "userPhoto");
		DefaultApplication.loadImage(headImage, headImgName);
	}	
	
	/**
	 * Posts the whole profile, not just the changed field, with the loading dialog shown; the
	 * reply goes to the modify listeners. The request is sent only when checkNetwork() returns
	 * false.
	 */
	final void saveInfo(){
		if(!DefaultApplication.checkNetwork()){
			Map<String,String> textParams = new HashMap<String,String>();
			textParams.put("userId", userId);
			textParams.put("name", userInfo.getName());
			textParams.put("phone", userInfo.getPhone());
			textParams.put("email", userInfo.getEmail());
			textParams.put("sex", userInfo.getSex());
			textParams.put("birth", userInfo.getBirth());
			textParams.put("deptId", userInfo.getDeptId());
			textParams.put("station", userInfo.getStation());
			textParams.put("upuserId", userInfo.getUpuserId());
			textParams.put("token", token);
			
			showLoading("修改中，请稍后...",true);
			FormPostRequest mTokenRequest = new FormPostRequest(ApiUrls.updateUserDataUrl, modifyResponseListener, modifyErrorListener, textParams);
			mTokenRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(mTokenRequest);
		}

	}
	
	/**
	 * Result code 288 is the number that My_Center's onActivityResult tests as a request code
	 * before reloading the profile on "sendOK".
	 */
	final void finishWithResult(){
		Intent intent = getIntent();
		Bundle bundle=new Bundle(); 
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		setResult(288,intent);
		finish();
	}	
	
	/**
	 * 初始化SexPopup
	 */
	protected void initSexPopup() {
		// 根据资源文件获取相关变量
		View view = inflater.inflate(R.layout.pupu_sex, null);
		// Both rows live in one popup view; the woman checkmark starts hidden, and showSexPopup
		// sets the right checkmark each time the popup opens.
		manLayout = (RelativeLayout) view.findViewById(R.id.rll_man);				
		manLayout.setOnClickListener(maleClickListener);
		womanLayout = (RelativeLayout) view.findViewById(R.id.rll_woman);
		womanLayout.setOnClickListener(femaleClickListener);
		manImage=(ImageView) view.findViewById(R.id.imgv_man);
		womanImage=(ImageView) view.findViewById(R.id.imgv_woman);
		womanImage.setVisibility(View.GONE);
		sexPopup = new PopupWindow(view, getResources().getDimensionPixelSize(R.dimen.option_sex_wsize),
				getResources().getDimensionPixelSize(R.dimen.option_sex_hsize));
		// 0x000000 has a zero alpha byte, so the popup background is fully transparent.
		ColorDrawable ad = new ColorDrawable(0x000000);
		sexPopup.setBackgroundDrawable(ad);
	}
	
	protected void confirmUpload(String photoPath){

		// Returns silently when checkNetwork() returns true or the file is missing.
		if(DefaultApplication.checkNetwork())
			return;
		File imgFile=new File(photoPath);
		if(!imgFile.exists())
			return;
		
		// Any network type other than "WIFI" asks first, and confirming hands the path to
		// MyInfoNameDialogListener; on "WIFI" the upload starts at once.
		String conType=DefaultApplication.getNetworkType(this);
		if(!conType.equals("WIFI")){
			AlertDialog.Builder detailDialog=new AlertDialog.Builder(this);
		    detailDialog.setTitle("提示信息");
		    detailDialog.setMessage("您现在处于["+conType+"]网络下，确定要用流量上传头像吗？");
		    detailDialog.setPositiveButton("确定", new MyInfoNameDialogListener(this, photoPath));
		    detailDialog.setNeutralButton("取消", new MyInfoCancelDialogListener(this));
		    detailDialog.show();
		}else{
			uploadPhoto(photoPath);
		}		

	}

	@Override
	public void initViews() {
		super.initViews();	

		ImageButton btnrefresh=(ImageButton)this.findViewById(R.id.imgbtn_mainback);
		btnrefresh.setOnClickListener(refreshClickListener);
		 
		popShowText=(TextView)this.findViewById(R.id.txtv_popshow);
		headImage = (CircleImageView) findViewById(R.id.imgv_headimg);
		nameText = (TextView) findViewById(R.id.txtv_personname);
		phoneText = (TextView) findViewById(R.id.txtv_phonenums);
		emailText = (TextView) findViewById(R.id.txtv_email);
		sexText = (TextView) findViewById(R.id.txtv_sex);
		birthText = (TextView) findViewById(R.id.txtv_dateofborth);
		deptText = (TextView) findViewById(R.id.txtv_userdept);
		
		jobsText=(TextView) findViewById(R.id.txtv_jobs);
		levelText=(TextView) findViewById(R.id.txtv_hlevel);
		
		headLayout=(RelativeLayout)findViewById(R.id.rll_headimg);
		headLayout.setOnClickListener(photoSourceClickListener);

		nameLayout=(RelativeLayout)findViewById(R.id.rll_personname);
		// Name, phone, email and job rows pass type numbers 0 to 3, the same numbers the mdtype
		// switch in onActivityResult uses for those fields. That switch also handles 4 for the
		// department and 5 for the superior.
		nameLayout.setOnClickListener(new UserModifyClickListener(this,"修改姓名",0));   
		phoneLayout=(RelativeLayout)findViewById(R.id.rll_phonenums);
		phoneLayout.setOnClickListener(new UserModifyClickListener(this,"修改手机号",1)); 
		emailLayout=(RelativeLayout)findViewById(R.id.rll_email);
		emailLayout.setOnClickListener(new UserModifyClickListener(this,"修改邮箱",2)); 
		sexLayout=(RelativeLayout)findViewById(R.id.rll_sex);
		sexLayout.setOnClickListener(toggleClickListener);
		birthLayout=(RelativeLayout)findViewById(R.id.rll_dateofborth);
		birthLayout.setOnClickListener(birthdayClickListener);		
		deptLayout=(RelativeLayout)findViewById(R.id.rll_userdept);
		deptLayout.setOnClickListener(deptClickListener);
		
		jobsLayout=(RelativeLayout)findViewById(R.id.rll_jobs);
		jobsLayout.setOnClickListener(new UserModifyClickListener(this,"修改职务",3));   
		levelLayout=(RelativeLayout)findViewById(R.id.rll_hlevel);
		levelLayout.setOnClickListener(colleagueClickListener);
		// Clearing must come before refreshInfo, or it would wipe the values just filled in.
		clearInfoTexts();
	    refreshInfo();
		// The superior row accepts taps only when the stored flag is exactly "1".
		if(levelEditFlag.equals("1"))
			levelLayout.setEnabled(true);
		else
			levelLayout.setEnabled(false);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		Log.i("onActivityResult", "OK");
        // 拍照 
          if (requestCode == 1 && resultCode == RESULT_OK)
          {
              // The camera shot is expected in the image directory under photoName; shots from
              // both sources are cropped to 200 by 200.
              photoPath = DefaultApplication.getStoragePath("com.ralritor/images")+photoName;
              File file = new File(photoPath);
              Uri uri = Uri.fromFile(file);
              startCrop(uri, 200, 200);
          }	  
		  else if (requestCode == 2 && resultCode == RESULT_OK)// 从相册选择
		  {
			  startCrop(data.getData(), 200, 200);
		  } else if (requestCode == 18 && data != null) {
			  handleCropResult(data);
		  }else if(requestCode==300){//修改用户数据
			  Bundle md=data.getExtras(); 
			  String mdcontents=md.getString("mdcontents");
			  int mdtype=md.getInt("mdtype");
			  if(mdcontents.equals("")||userInfo==null)
				  return; 
			  switch(mdtype){
			  case 0:
				 userInfo.setName(mdcontents); 
				 nameText.setText(mdcontents);
				 break;
			  case 1:
				 userInfo.setPhone(mdcontents);  
				 phoneText.setText(mdcontents);
				 break;
			  case 2:
				 userInfo.setEmail(mdcontents); //邮箱
				 emailText.setText(mdcontents);
				 break;
			  case 3:
				 userInfo.setStation(mdcontents); //职务
				 jobsText.setText(mdcontents);
				 break;
			  case 4:
				 userInfo.setDeptId(md.getString("deptId")); 
				 userInfo.setDeptName(mdcontents); 
				 deptText.setText(mdcontents);
				 break;	
			 case 5:
					 userInfo.setUpuserId(md.getString("userId")); 
					 userInfo.setUpuserName(mdcontents); 
					 levelText.setText(mdcontents);
					 break;					  
			  }  
			  saveInfo();
			  
		  }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_info);
		// The inflater must exist before initSexPopup runs, and userInfo must be read before
		// initViews, whose refreshInfo call displays it.
		inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		initSexPopup();
		Intent data=getIntent();
		userInfo=(UserInfo) data.getSerializableExtra("mydata");
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumes Back after finishing with the result, so the default key handling does not
			// also run.
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
