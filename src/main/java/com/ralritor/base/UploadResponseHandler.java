/*
 * Reports an upload's outcome: on either result it hides the owner's progress indicator, then
 * sends what 1 on success or -1 on failure to the supplied handler.
 */
package com.ralritor.base;

import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 上传文件返回结果处理器
 *
 */
class UploadResponseHandler extends AsyncHttpResponseHandler
{
	final BaseActivity owner;
	private final Handler handler;
	
	UploadResponseHandler( BaseActivity owner, Handler handler ){
		this.owner = owner;
		this.handler = handler;
	}
	
	@Override
	public void onRetry( int progress ){
		// Whatever retry number arrives, the base class is always given 0.
		super.onRetry(0);
	}
	
	@Override
	public void onSuccess( int statusCode, Header[] headers, byte[] responseBody ) {		     	  
		// 取消显示loading
		owner.dismissProgress();
		handler.sendEmptyMessage(1);
		// 文本展示
		Log.d("上传成功:", "上传成功");
	}
	  
	@Override
	public void onFailure( int statusCode, Header[] headers, byte[] responseBody, Throwable error ) {
		// 取消显示loading
		owner.dismissProgress();
		// Only the code -1 reaches the handler; the status code and the error stay here.
		handler.sendEmptyMessage(-1);
		String result = "上传失败";
		Log.d("上传失败:", result);
	}
}
