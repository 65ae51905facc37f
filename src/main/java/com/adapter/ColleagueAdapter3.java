/*
 * Shows colleagues (RecordModel items) grouped by the first letter of each remark, with a letter
 * header on the first row of a group and a divider between rows of the same group. A boolean array
 * parallel to the items records which rows are ticked. ColleagueCheckListener flips it for one row
 * at a time, and refreshChecked rebuilds it from the people ProcessDao stores for the group id.
 * Changes reach the screen through notifyDataSetChanged and reach the owner through messages on
 * the shared handler.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.app.model.RecordModel;
import com.component.CircleImageView;
import com.ralritor.R;
import com.db.RecordSet;
import com.ralritor.net.ProcessDao;
import com.qcremote.DefaultApplication;

import java.util.List;

public class ColleagueAdapter3 extends BaseAdapter implements SectionIndexer{
    private List items = null;
    /**
     * Parallel to items and sized by count; it has to be reallocated whenever the list is
     * replaced, as setItems does.
     */
    boolean[] checked;//选中功能
    private Context context;//运行上下文
 	Handler handler;
 	private int groupId;
 	private int count;
 	
 	/**
 	 * Ticks a row when its getPlanName value equals any userid in the stored set for groupId, so
 	 * several rows can end up ticked; an empty list skips both the lookup and the redraw.
 	 */
 	public void refreshChecked() {
 		if(items.size()>0){
 	    	RecordSet planset = ProcessDao.findProcessPerson(this.groupId);
 	    	for(int i=0;i<items.size();i++){
 	    		this.checked[i] = false;
 	    		String userId = ((RecordModel)items.get(i)).getPlanName();
 	    		for(int j=0;j<planset.getCount();j++){
 	    			if(userId.equals(planset.getString(j, "userid")))
 	    				this.checked[i] = true;
 	    		}
 	    	}
 	    	this.notifyDataSetChanged();
 		}
	}
 	/**
 	 * Clears every flag up to count, which matches checked.length because the two are always set
 	 * together.
 	 */
 	final void resetChecked() {
 		for(int i=0;i<count;i++){
 			this.checked[i] = false;
     	}
 	}
    
    public ColleagueAdapter3(Context context,List items,Handler handler,int groupId) {
    	this.context = context;
       	this.items = items;
       	this.handler = handler;
       	this.groupId = groupId;
       	this.count = items.size();
       	this.checked = new boolean[count];
       	resetChecked();
    }
    
    /**
     * Redraws first, then refreshChecked reloads the ticks and redraws again when the new list is
     * not empty.
     */
    public void setItems(List items) {
       	this.items = items;
       	this.count = items.size();
       	this.checked = new boolean[count];
       	notifyDataSetChanged();
       	refreshChecked();
    }
 
    public int getCount() {
       	return this.items.size();
    }
 
    public Object getItem(int arg0) {
       	return items.get(arg0);
    }
 
    public long getItemId(int arg0) {
       	return arg0;
    }
 
    /**
     * 传入一个char型的asc码，根据catalog匹配具体位置。
     */
    @Override
    public int getPositionForSection(int section) {
       	// Linear scan returning the first row whose upper-cased remark starts with the given char
       	// code, or -1 when none does.
       	for (int i = 0; i < getCount(); i++) {
       		if(((RecordModel)items.get(i)).getRemark().toUpperCase().charAt(0) == section) {
       			return i;
       		}
       	}
       	return -1;
    }
 
    /**
    * 本方法是根据位置(int)查得catalog(char)的ASCII码，该方法用在getView()中。
     */
    @Override
    public int getSectionForPosition(int position) {
       	// Returns the char code of the remark's first character unchanged, so every remark must be
       	// non-empty.
       	return ((RecordModel)items.get(position)).getRemark().charAt(0);
    }
 
    @Override
    public Object[] getSections() {
       	return null;
    }
 
    @Override
    public View getView(final int pos, View view, ViewGroup arg2) {
       	final RecordModel item = (RecordModel)items.get(pos);
      	ColleagueHolder2 holder = null;
       	/*optimize listView*/
       	if (view == null) {
       		view = LayoutInflater.from(context).inflate(R.layout.adt_choosecolleague, null);
       		holder = new ColleagueHolder2(this);
       		holder.container = (RelativeLayout) view.findViewById(R.id.rll_choose);
       		holder.catalog = (TextView)view.findViewById(R.id.catalog);
       		holder.checkBox = (CheckBox)view.findViewById(R.id.ckb_choose);
       		holder.avatar = (CircleImageView)view.findViewById(R.id.imgv_personhead);
       		holder.name = (TextView)view.findViewById(R.id.txtv_personname);
       		holder.station = (TextView)view.findViewById(R.id.txtv_personstation);
       		holder.lineBottom = (TextView)view.findViewById(R.id.txtv_linebottom);
            view.setTag(holder);
       	}else{
       		holder = (ColleagueHolder2)view.getTag();
       	}
        
        //字母索引catalog
		int section = getSectionForPosition(pos);//catalog的ASCII码
 		//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if(pos == getPositionForSection(section)) {
        	holder.catalog.setVisibility(View.VISIBLE);
     		holder.catalog.setText(item.getRemark());//显示首字母
       	}else{
        	holder.catalog.setVisibility(View.GONE);
      	}
        //画分割线
		if(pos < getCount()-1){
			// With remarks A, A, B: row 0 finds the same first position 0 for its group and the
			// next row's group, so its line shows; row 1 finds 0 < 2, so its line is hidden
			// because the next row opens a new group.
			int nextSection = getSectionForPosition(pos+1);
				if(getPositionForSection(section)<getPositionForSection(nextSection)){
					holder.lineBottom.setVisibility(View.GONE);
				}else{
					holder.lineBottom.setVisibility(View.VISIBLE);
				}
		}
		// The last row has no next item, so its divider is always hidden.
		if(pos == getCount()-1){
			holder.lineBottom.setVisibility(View.GONE);
		}
       	
		((RecordModel)items.get(pos)).getCode();
		String userId = ((RecordModel)items.get(pos)).getPlanCode();
		String userName = ((RecordModel)items.get(pos)).getPlanName();
		String ownerName = ((RecordModel)items.get(pos)).getOwnerName();
		String dutyStart = ((RecordModel)items.get(pos)).getStartDate();
		// This getEndDate value is later passed to DefaultApplication.loadImage as the avatar
		// source.
		String station = ((RecordModel)items.get(pos)).getEndDate();
		
		holder.name.setText(ownerName);
		// Builds the station line from the code and start value: code P01 with start X gives
		// P01-X, and an empty start leaves just P01.
		if(!dutyStart.equals(""))userId += "-"+dutyStart;
		holder.station.setText(userId);
		
		holder.checkBox.setChecked(this.checked[pos]);
		// The row and its checkbox each get a listener carrying the plan name as id, the owner
		// name as name and the position, so either tap toggles the same flag.
		holder.container.setOnClickListener(new ColleagueCheckListener(this,userName,ownerName,pos));
		holder.checkBox.setOnClickListener(new ColleagueCheckListener(this,userName,ownerName,pos));
		
		//头像
		DefaultApplication.loadImage(holder.avatar, station);
        return view;
    }
 	
}
