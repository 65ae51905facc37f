/*
 * Handles the reply to loadNoticeCount by reading the first element of the "data" array and
 * writing the draft and news counts back into the MainBaseActivity, with their sum shown on the
 * badge. Failures go only to the base handler, leaving the counts and badge unchanged.
 */
package com.ralritor.base;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事务数量返回给处理器
 *
 */
class NoticeCountCallback extends JsonHttpResponseHandler
{
	final MainBaseActivity owner;
	
	NoticeCountCallback( MainBaseActivity owner ){
		this.owner = owner;
	}
	
	/**
	 * 返回失败信息
	 */
	@Override
	public void onFailure( int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse ) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	/**
	 * 返回JSON数据
	 */
	@Override
	public void onSuccess( int statusCode, Header[] headers,
			JSONObject response ) {
		super.onSuccess(statusCode, headers, response);
		
		// 解析草稿与新闻数目
		try {
			JSONArray dataArray = response.getJSONArray("data");
			
			// On an empty array the counts are zeroed and the badge is hidden.
			if( dataArray.length() <= 0 ){
				owner.draftCount = 0;
				owner.newsCount = 0;
				owner.badgeText.setVisibility(View.GONE);
				return;
			}
			
			JSONObject data = dataArray.getJSONObject(0);
			owner.draftCount = data.getInt("draft");// 当前草稿数目
			owner.newsCount = data.getInt("news");// 当前新闻数目
			
			// For example, draft 2 and news 3 show "5"; a sum of zero hides the badge.
			if( (owner.draftCount+owner.newsCount) > 0 ){
				owner.badgeText.setVisibility(View.VISIBLE);// 显示通知数量
				owner.badgeText.setText(String.valueOf(owner.draftCount+owner.newsCount));
			}
			else
				owner.badgeText.setVisibility(View.GONE);
			
		} 
		catch (JSONException e) {
			// If a key is missing, fields set before the error keep their new values, such as
			// draft updated while news stays old, and the badge is left as it was.
			e.printStackTrace();
		}
	}
}
