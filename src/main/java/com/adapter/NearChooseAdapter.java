/*
 * Lists JSON items that have "id" and "name" as checkboxes, keeping the selection in a boolean
 * array that runs parallel to the data rather than in the recycled views. getView binds each row
 * from that array and attaches a CheckToggleListener, which flips the entry, messages the handler
 * and refreshes the list. syncCheckedState rebuilds the array from stored condition records. Every
 * row except the last shows a bottom divider.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//标准和工作项目，施工点选择适配器
public class NearChooseAdapter extends BaseJsonAdapter {
    
	/**
	 * Receives one Message from CheckToggleListener for each toggle.
	 */
	Handler handler;
	private int count;
	public NearChooseAdapter(Context context, JSONArray array,Handler handler) {
		super(context, array);
		this.handler=handler;
		// checked is sized from the array given here, and its indexes match the positions in that
		// array.
		count=array.length();
		checked=new boolean[count];
		initChecked();
	}
	
	//当前标准选择的状态
	boolean[] checked;
	//初始化选择状态
	private void initChecked(){
		for(int i=0;i<count;i++){
			checked[i]=false;
		}
	}

	//同步选择状态
	public void syncCheckedState(){
	    // An item is checked when its "id" equals any picked standard (type 4 condition, as the
	    // filter's taps store them). Every item is compared against every record.
	    RecordSet rs=AppDataDao.querySmartConditionsByType("4");
	    String stdId="";
	    for(int i=0;i<data.length();i++){
	    	// The flag is cleared first so that items without a matching record end up unchecked.
	    	checked[i]=false;
	    	try {
				JSONObject objTemp=data.getJSONObject(i);
				 stdId=objTemp.getString("id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        for(int j=0;j<rs.getCount();j++){
	        	// A match on a record's "scid" column sets the flag; further matches leave it
	        	// true.
	        	if(stdId.equals(rs.getString(j,"scid"))){
	        		checked[i]=true;
	        	}
	        }		      
	    }
		// Redraws the rows so the CheckBoxes show the rebuilt state.
		notifyDataSetChanged();
	}


	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		NearChooseHolder  holder=null;		
		try{
			JSONObject obj=(JSONObject)data.get(position);			
			if(convertView==null){				
				convertView=LayoutInflater.from(context).inflate(R.layout.adt_nearchoose, null);
				holder=new NearChooseHolder();
			    holder.checkBox=(CheckBox)convertView.findViewById(R.id.chb_title);			        
			    holder.lineBottom=(TextView)convertView.findViewById(R.id.txtv_linebottom); 
			    convertView.setTag(holder);
			}
			else{
				holder=(NearChooseHolder)convertView.getTag();
			}

			//除最后一个外加上底部线
			holder.lineBottom.setVisibility(View.VISIBLE);
			if(position==data.length()-1){
				holder.lineBottom.setVisibility(View.GONE);
			}
			
			String id=obj.getString("id");
			String name=obj.getString("name"); 
			
			// The state comes from checked[], not from the view, so a recycled CheckBox doesn't
			// keep another item's tick; the listener attached next carries this row's id, name and
			// position.
			holder.checkBox.setChecked(checked[position]);
			holder.checkBox.setText(name);
			
			//设置事件
			holder.checkBox.setOnClickListener(new CheckToggleListener(this,id, name,position));

		}
		catch(JSONException exp){
			exp.printStackTrace();			
		}	
		return convertView;
	}

}
