/*
 * Fills the NoticeDetail screen from the notice-detail response. Only the first entry of "data" is
 * used. The listener sets the header texts, attachments, replies and read list, and it also sets
 * the flags that the tab click listeners read later. flagOne marks no replies, flagTwo marks no
 * attachments and flagThree marks a non-empty read trace. It also stores extraStringOne,
 * extraStringTwo and pageIndex, which ReplyClickListener needs before it will open the reply
 * screen.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetailLoadListener implements Response.Listener<JSONObject> {

	@Override
	public void onResponse(JSONObject response) {
		onDetailResponse(response);
	}
	
	public void onDetailResponse(JSONObject response) {
		Log.d("公告明细数据",response.toString());
		this.detail.dismissProgress();
		try {
			String success = response.getString("success");
			if(success.equals("true")){
				JSONArray entries = response.getJSONArray("data");
				// An empty data array sets noDataFlag to 1 and leaves the scroll view hidden.
				if(entries.length() <= 0)
				{
					this.detail.noDataFlag = 1;
					this.detail.showToast("查询数据失败，请重试", Toast.LENGTH_SHORT);
				}else{
					// A nonzero pageIndex is the condition ReplyClickListener checks before
					// opening the reply screen.
					this.detail.pageIndex = 1;
					JSONObject curObj = entries.getJSONObject(0);	
					//设置标题内容
					this.detail.stateText.setText(this.detail.operateType);
					this.detail.typeText.setText("类别："+curObj.getString("bulletinTypeName"));
					// The notice id and issuer name stored here become acceptUserId and toUserName
					// in ReplyClickListener.
					this.detail.extraStringOne = curObj.getString("busBulletinId");
					this.detail.extraStringTwo = curObj.getString("issuerName");
					this.detail.titleText.setText(curObj.getString("bulletinTitle"));
					this.detail.secondTitleText.setText(curObj.getString("issuerName")+","+curObj.getString("sendTime")+","+curObj.getString("comeFrom"));
					this.detail.contentsText.setText(curObj.getString("bulletinContent"));
					
					// This runs before the attachment check further down, which reads
					// detail.attachments.
					this.detail.parseAttachments(curObj.getJSONArray("file"));
					
					//设置回复
					this.detail.replyArray = curObj.getJSONArray("busGwggreplymsgLists");
					this.detail.bindReplies(this.detail.replyArray);
					
					String allowComment = curObj.getString("allowComment");
					// The three layouts are made visible first, and the no-comment branch below
					// hides some of them again.
					this.detail.askInfoLayout.setVisibility(View.VISIBLE);
					this.detail.middleLineLayout.setVisibility(View.VISIBLE);
					this.detail.bottomLayout.setVisibility(View.VISIBLE);

					//设置阅读列表
					JSONArray readData = curObj.getJSONArray("readTrace");
					// flagThree is true when the read trace has any entry, and
					// ReadTabClickListener uses it to choose between the list and the empty view.
					if (readData.length()>0){
						this.detail.flagThree = true;
					}else{
						this.detail.flagThree = false;
					}
					//不允许评论时隐藏回复相关布局
					if(!allowComment.equals("true"))
					{
						this.detail.mainAskInfoLayout.setVisibility(View.GONE);
						this.detail.setReadLineText.setVisibility(View.GONE);
						// When openType is 0, the bottom layout stays visible even though comments
						// are disabled.
						if(this.detail.openType != 0)
						{
							this.detail.bottomLayout.setVisibility(View.GONE);
						}
						this.detail.askInfoList.setVisibility(View.GONE);
						//默认设置阅读
						this.detail.readDetailList.setVisibility(View.VISIBLE);
						this.detail.readInfoLineLayout.setVisibility(View.GONE);
						this.detail.askInfoLayout.setVisibility(View.GONE);
						this.detail.readInfoLineText.setVisibility(View.VISIBLE);
						this.detail.tab3Text.setTextColor(Color.BLACK);
						this.detail.readInfoText.setTextColor(Color.parseColor("#20b11d"));
						if(this.detail.flagThree){
							this.detail.noDataLayout.setVisibility(View.GONE);	
						}else{
							this.detail.noDataLayout.setVisibility(View.VISIBLE);
						}
					}
					//设置回复
					if(this.detail.replyArray.length() <= 0)
					{
						this.detail.flagOne = true;
						//没有回复且允许评论时，显示空数据布局
						if(allowComment.equals("true"))
						{
							this.detail.askInfoList.setVisibility(View.GONE);
							this.detail.noDataLayout.setVisibility(View.VISIBLE);
						}
					}else{
						this.detail.flagOne = false;	
					}
					//绑定阅读列表数据
					this.detail.bindReadDetailList(readData);
					//检测是否有附件
					if(this.detail.attachments == null || this.detail.attachments.length()<=0)
					{
						this.detail.flagTwo = true;
					}
					// The scroll view appears only after every step above has succeeded.
					this.detail.mainScrollView.setVisibility(View.VISIBLE);
				}
			}else{
				this.detail.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			Log.d("公告数据填充有误",e.getMessage());
			e.printStackTrace();
			this.detail.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}	
	}
	
	DetailLoadListener(final NoticeDetail parent) {
		this.detail = parent;
	}
	
	final NoticeDetail detail;
}
