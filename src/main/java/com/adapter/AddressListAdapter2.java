/*
 * Binds each JSON contact in the inherited data array to a recycled row that shows a round head
 * photo, "name(tel)" and "department-station". The row's call area opens a CallPhoneDialog through
 * a ContactActionListener built from that contact's fields. The constructor also inflates a popup
 * with call, send-info, copy and save entries and keeps them in fields. getJsonItem hands callers
 * the raw JSONObject behind a row. A parse failure in getView is printed, and the row is returned
 * as far as it was bound.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.CircleImageView;
import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//地址本适配器
public class AddressListAdapter2 extends BaseJsonAdapter {

	/**
	 * initPopup runs after super so that it can use the inherited inflater.
	 */
	public AddressListAdapter2(Context context, JSONArray array) {
		super(context, array);
		initPopup();
	}
	
	//创建弹出窗口
	private PopupWindow popupWindow;
	//呼叫按钮
	private TextView callButton;
	//发送信息
	private TextView sendInfoButton;
	//复制
	private TextView copyButton;
	//保存
	private TextView saveButton;
	
	
	
	
	
	//初始化弹出窗口
	private void initPopup(){
		View contentView = inflater.inflate(R.layout.addresslist_popu, null);
		// Wrap-content sizing lets the popup take the size of its own layout rather than a fixed
		// size.
		popupWindow=new PopupWindow(contentView,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	    //实例化一个 colordrable对象
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		//给popupwindow设置动画
		popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
		callButton=(TextView)contentView.findViewById(R.id.txtv_pop_call);
		sendInfoButton=(TextView)contentView.findViewById(R.id.txtv_pop_sendinfo);
		copyButton=(TextView)contentView.findViewById(R.id.txtv_pop_copy);
		saveButton=(TextView)contentView.findViewById(R.id.txtv_pop_save);
	}
	
	
	//获取JASONOBect----------
	public JSONObject getJsonItem(int position){
		// Returns the element only when position lies in 0..getCount()-1; any other index, or a
		// JSONException from the lookup, yields null.
		for (int i=0;i<this.getCount(); i++) {
			if(i==position){
				try {
					return  (JSONObject) data.get(position);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {			
		ContactHolder holder = null;		
		try{
			JSONObject obj=(JSONObject)data.get(position);			
			// A fresh row is inflated and its views are looked up once, then cached in a
			// ContactHolder tag so that recycled rows skip findViewById.
			if(convertView==null){				
				convertView=LayoutInflater.from(context).inflate(R.layout.adt_addresslistnearchoose, null);
				holder=new ContactHolder();
			    holder.callLayout=(RelativeLayout)convertView.findViewById(R.id.rll_callphone);
			    holder.headImage=(CircleImageView)convertView.findViewById(R.id.imgv_personhead);
			    holder.nameText=(TextView)convertView.findViewById(R.id.txtv_personname);
			    holder.stationText=(TextView)convertView.findViewById(R.id.txtv_personstation);			    
			    holder.phoneIcon=(ImageView)convertView.findViewById(R.id.imgv_phone);
			    convertView.setTag(holder);
			}
			else{
				holder=(ContactHolder)convertView.getTag();
			}			
			
			//获取相应的值
			String userId=obj.getString("userId");
			// Each getString throws JSONException for a missing key, which jumps to the catch and
			// leaves the views after that point unset.
			String tel=obj.getString("tel");
			String deptName=obj.getString("deptName");
			String name=obj.getString("userName");
			String station=obj.getString("station");
			String photo=obj.getString("photo");
			
			// The phone is wrapped in parentheses only when it is non-empty; for example, name
			// "Wang" with tel "123" shows "Wang(123)", and an empty tel shows just "Wang".
			String temp="";
			if(!tel.equals("")){//存在手机号码时
				temp="("+tel+")";
			}
			else{
				temp=tel;
			}
			
			//姓名加号码
			holder.nameText.setText(name+temp);
			
			
			// The station is appended after a hyphen only when present; for example, "Sales" and
			// "Lead" give "Sales-Lead", and an empty station leaves "Sales".
			String departmentStr=deptName;
			if(!station.equals("")){
				departmentStr=deptName+"-"+station;
			}
			
			//机构
			holder.stationText.setText(departmentStr);
			//默认隐藏
			holder.phoneIcon.setVisibility(View.GONE);
			
			// The head image loads from the "photo" value; the click listener set next is rebuilt
			// on every bind so a recycled row always dials the contact it now shows.
			DefaultApplication.loadImage(holder.headImage, photo);
			
			//调用呼叫事件
			holder.callLayout.setOnClickListener(new ContactActionListener(this,name,tel,deptName,userId,station,photo));
						
		}
		catch(JSONException exp){
			exp.printStackTrace();			
		}	
		// Returned after a JSONException too, so the list gets whatever part of the row was
		// already bound.
		return convertView;
	}

}
