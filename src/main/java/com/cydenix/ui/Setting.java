/*
 * Settings screen that wires each row of its layout to its own click listener and runs the
 * app-update flow. checkVersion posts the user id and a phone type to the version endpoint; the
 * reply goes to responseListener and failures go to errorListener, both built with this activity.
 * showUpdateDialog and fillUpdateContents both read the shared updateInfo field, so it must be set
 * before the dialog is opened. startUpdate saves the download URL to preferences and then opens
 * the download activity. installDownloadedApk installs an archive already on storage when its
 * version matches.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.NewUpdateAdapter;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.cache.CacheUtils;
import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.renvalin.UpdateAPKCallBackActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.qcremote.QCApplication;
import com.update.UpdateInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Setting extends BaseActivity
{
  private RelativeLayout newInfoLayout;
  private RelativeLayout abortLayout;
  private RelativeLayout feedbackLayout;
  private RelativeLayout introducedLayout;
  private RelativeLayout checkUpdateLayout;
  private RelativeLayout clearDataLayout;
  private RelativeLayout downloadLayout;
  private TextView versionText;
  TextView clearDataText;
  /**
   * Nothing in this class assigns this field, yet showUpdateDialog calls getVersion and
   * getContents on it, so it must be non-null before the dialog is opened.
   */
  UpdateInfo updateInfo;
  private RelativeLayout setServerLayout;
  private double downloadProgress = 0;
  private double downloadTotal = 0;
  
  /**
   * Every listener is created when the field is initialised, with a reference to this activity;
   * initViews attaches these same instances to the views.
   */
  private View.OnClickListener clearCacheListener = new SettingClearCacheListener(this);
  /* 返回监听 */
  private View.OnClickListener backListener = new FinishClickListener3(this);
  
  private View.OnClickListener newInfoListener = new OpenNewInfoSetListener(this);
  
  private View.OnClickListener abortListener = new NoOpClickListener(this);
  
  private View.OnClickListener feedbackListener = new OpenFeedBackListener(this);
  
  private View.OnClickListener introducedListener = new OpenIntroductionListener(this);
  
  private View.OnClickListener checkUpdateListener = new SettingActionListener(this);
  
  private View.OnClickListener clearDataListener = new EmptyClickListener(this);
  
  private View.OnClickListener downloadListener = new OpenDownloadListener(this);
  
  private View.OnClickListener setServerListener = new SettingEmptyClickListener(this);
  
  /* 项目版本检测响应监听 */
  private Listener responseListener = new UpdateCheckListener(this);
  
  /* 错误处理监听 */
  private ErrorListener errorListener = new UpdateErrorListener(this);

  final void checkVersion()
  {

    Map params = new HashMap();
    params.put("userId", this.userId);
    params.put("phoneType", "1");

    // The loading indicator is shown before the request is queued, so it is up for the whole call;
    // this method never hides it.
    showLoading("检测中，请稍后...",true);
    // The policy sets a 3000 ms timeout, zero retries and a backoff multiplier of 1.0, so a slow
    // server gives one failure to errorListener after about 3 s instead of a repeat request.
    DefaultRetryPolicy localDefaultRetryPolicy = new DefaultRetryPolicy(3000, 0, 1.0F);
    FormPostRequest request = new FormPostRequest(ApiUrls.newVersionUrl,this.responseListener, this.errorListener, params);
    request.setRetryPolicy(localDefaultRetryPolicy);
    this.requestQueue.add(request);
  }
  
  
  /**
   * Turns the update text into a JSONArray of {"content": text} objects for NewUpdateAdapter. For
   * example, "[Fix A][Add B]" splits into "[Fix A" and "[Add B", and substring(1) gives "Fix A"
   * and "Add B". String.split drops trailing empty strings, so the closing "]" adds no blank row.
   */
  private void fillUpdateContents(QCListView updateContentList)
  {
    try
    {
      // each entry is wrapped as "[...]"; split on "]" and drop the leading "["
      String[] contents = this.updateInfo.getContents().split("]");
      JSONArray array = new JSONArray();
      for (int i = 0; i < contents.length; i++) {
        JSONObject obj = new JSONObject();
        obj.put("content", contents[i].substring(1));
        array.put(obj);
      }
      updateContentList.setAdapter(new NewUpdateAdapter(this,array));
    }
    catch (JSONException e)
    {
      // If a JSONException occurs, the list gets no adapter, but the dialog that is already
      // showing stays open.
      e.printStackTrace();
    }
  }
  

  /* 开始更新 */
  final void startUpdate(String updateurl)
  {
    // The URL is stored under "ApkUpdate_Info"/"apkUrl" before startActivity. The intent carries
    // no extras, so preferences are the only place this method puts the URL.
    DefaultApplication.saveString("ApkUpdate_Info", "apkUrl", updateurl);
    startActivity(new Intent(this, UpdateAPKCallBackActivity.class));
    QCApplication.setReady(true);
  }
  

  /**
   * Returns true only when the fixed archive path parses to a PackageInfo and its versionCode
   * equals currentVersion. The int versionCode is widened to float for ==, so 12.0f matches
   * versionCode 12 and 12.5f never matches. A missing or unreadable file gives null, returns false
   * and leaves the screen open.
   */
  final boolean installDownloadedApk(float currentVersion)
  {
    boolean installed = false;
    
    PackageInfo info = getPackageManager().getPackageArchiveInfo("/sdcard/com.ralritor/updateFile/dcxg.apk", PackageManager.GET_ACTIVITIES);
    if ((info != null) && (currentVersion == info.versionCode))
    {
      DefaultApplication.installApk(this, "/sdcard/com.ralritor/updateFile/dcxg.apk");
      // Finishing right after the install call closes the settings screen, so the user is not sent
      // back to it.
      finish();
      installed = true;
    }

    return installed;
  }
  

  final void showUpdateDialog()
  {
    RelativeLayout layout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.updatelayout_new, null);
    final Dialog alertDialog = new AlertDialog.Builder(this).create();
    // show() is called before the window content is set because AlertDialog builds its own default
    // content when first shown. Calling setContentView afterwards replaces that default view with
    // the inflated layout.
    alertDialog.show();
    alertDialog.setCancelable(true);
    Window win = alertDialog.getWindow();
    win.setContentView(layout);
    win.setGravity(Gravity.CENTER);
    TextView titleText = (TextView)layout.findViewById(R.id.txtv_versiontitle);
    // The title is built from the version in updateInfo.
    titleText.setText("最新版本" + this.updateInfo.getVersion() + "发布");
    Button updateButton = (Button)layout.findViewById(R.id.btn_update);
    // Each control gets a listener that holds the dialog. The cancel button and the rll_cancel
    // area use separate listener classes.
    updateButton.setOnClickListener(new UpdateClickListener(this, alertDialog));
    Button cancelButton = (Button)layout.findViewById(R.id.btn_cancel);
    cancelButton.setOnClickListener(new DialogCloseListener(this, alertDialog));
    QCListView updateContentList = (QCListView)layout.findViewById(R.id.listv_upcontents);
    RelativeLayout cancelLayout = (RelativeLayout)layout.findViewById(R.id.rll_cancel);
    cancelLayout.setOnClickListener(new DialogCancelListener(this, alertDialog));
    cancelButton.setText("取消");

    // The update list is filled last, after every control in the dialog is wired.
    fillUpdateContents(updateContentList);
  }
  
  /* 初始化控件 */
  @Override
  public void initViews()
  {
    super.initViews();
    ImageButton backButton = (ImageButton)findViewById(R.id.imgbtn_mainback);
    backButton.setOnClickListener(this.backListener);
    
    this.newInfoLayout = ((RelativeLayout)findViewById(R.id.rll_newinfoset));
    this.newInfoLayout.setOnClickListener(this.newInfoListener);
    
    this.abortLayout = ((RelativeLayout)findViewById(R.id.rll_abort));
    this.abortLayout.setOnClickListener(this.abortListener);
    
    this.feedbackLayout = ((RelativeLayout)findViewById(R.id.rll_feedback));
    this.feedbackLayout.setOnClickListener(this.feedbackListener);
    
    this.introducedLayout = ((RelativeLayout)findViewById(R.id.rll_nvintroduced));
    this.introducedLayout.setOnClickListener(this.introducedListener);
    
    this.checkUpdateLayout = ((RelativeLayout)findViewById(R.id.rll_checkupdate));
    this.checkUpdateLayout.setOnClickListener(this.checkUpdateListener);
    
    this.clearDataLayout = ((RelativeLayout)findViewById(R.id.rll_cleardata));
    this.clearDataLayout.setOnClickListener(this.clearDataListener);
    
    this.downloadLayout = ((RelativeLayout)findViewById(R.id.rll_dloaddcxg));
    this.downloadLayout.setOnClickListener(this.downloadListener);
    
    this.setServerLayout = ((RelativeLayout)findViewById(R.id.rll_setserver));
    this.setServerLayout.setOnClickListener(this.setServerListener);
    

    String tag = DefaultApplication.readString("User_Info", "userphone");
   
    // The server-setting row is hidden for every user. The phone check that follows does not
    // change that.
    this.setServerLayout.setVisibility(View.GONE);
    if ((tag.equals("13800000001")) || (tag.equals("13800000002"))) {}
    

    this.versionText = ((TextView)findViewById(R.id.txtv_version));
    this.versionText.setText("版本" + QCApplication.getPackageInfo2().versionName);
    this.clearDataText = ((TextView)findViewById(R.id.txtv_cleardata));
    // The cache size is computed once, when the views are built, from the storage path for
    // "com.ralritor".
    String cacheSize = CacheUtils.getCacheSize(DefaultApplication.getStoragePath("com.ralritor"));
    this.clearDataText.setText("清除本地缓存(" + cacheSize + ")");
    // Clearing the cache is bound to this text view. The clearDataLayout row has its own separate
    // clearDataListener.
    this.clearDataText.setOnClickListener(this.clearCacheListener);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout must be inflated before initViews, because every findViewById there depends on
    // it.
    setContentView(R.layout.setting);
    initViews();
  }
}
