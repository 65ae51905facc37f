/*
 * Lists departments (Item objects) grouped by the upper-cased first letter of each remark. A
 * group's first row shows a letter header, rows inside a group are separated by dividers, and each
 * row has a checkbox labelled with the item's code. Ticks live in a boolean array parallel to the
 * items. DeptCheckListener2 flips one row without touching the others, so several departments can
 * be ticked, and refreshChecked rebuilds the array from the departments ProcessDao stores for
 * deptId.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.app.model.Item;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.net.ProcessDao;

import java.util.List;

public class DeptAdapter2 extends BaseAdapter implements SectionIndexer{
    private List items = null;
    /**
     * Parallel to items; DeptCheckListener2 reads and writes it directly.
     */
    boolean[] checked;
    Handler handler;
    private Context context;//运行上下文
    private int count;
    private int deptId;
    /**
     * Ticks a row when its code equals any deptname in the stored set; an empty list skips both
     * the lookup and the redraw.
     */
    public void refreshChecked() {
    	if(items.size()>0){
	    	RecordSet set = ProcessDao.findProcessDept(this.deptId);
	    	for(int i=0;i<items.size();i++){
	    		this.checked[i] = false;
	    		String deptName = ((Item)items.get(i)).getCode();
	    		for(int j=0;j<set.getCount();j++){
	    			if(deptName.equals(set.getString(j, "deptname")))
	    				this.checked[i] = true;
	    		}
	    	}
	    	this.notifyDataSetChanged();
    	}
	}
 
	private void resetChecked() {
		for(int i=0;i<count;i++){
			this.checked[i] = false;
    	}
	}
 
	public DeptAdapter2(Context context,List items,Handler handler,int deptId) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		this.deptId = deptId;
		this.count = items.size();
		this.checked = new boolean[count];
		resetChecked();
	}
 
	/**
	 * Leaves every flag false; the stored ticks come back only after a separate call to
	 * refreshChecked.
	 */
	public void setItems(List items) {
		this.items = items;
		this.count = items.size();
		this.checked = new boolean[count];
		notifyDataSetChanged();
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
 
	@Override
	public int getPositionForSection(int section) {
		// Returns the first row whose upper-cased remark starts with the given char code, or -1
		// when none does.
		for (int i = 0; i < getCount(); i++) {
			if (((Item)items.get(i)).getRemark().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
 
	@Override
	public int getSectionForPosition(int position) {
		// The section is the char code of the upper-cased first sort letter. For example, 'B' gives 66.
		return ((Item)items.get(position)).getRemark().toUpperCase().charAt(0);
	}
 
	@Override
	public Object[] getSections() {
		return null;
	}
	@Override
	public View getView(final int pos, View view, ViewGroup arg2) {
		final Item item = (Item)items.get(pos);
		DeptHolder holder = null;
		if (view == null) {
			holder = new DeptHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.adt_zhihuidept, null);
			holder.catalog = (TextView)view.findViewById(R.id.catalog);
			holder.checkBox = (CheckBox)view.findViewById(R.id.ckb_choose);
			holder.avatar = (ImageView)view.findViewById(R.id.imgv_personhead);
			holder.lineBottom = (TextView)view.findViewById(R.id.txtv_linebottom);
			view.setTag(holder);
		}else{
			holder = (DeptHolder)view.getTag();
		}
 
		int section = getSectionForPosition(pos);//catalog的ASCII码
		if(pos == getPositionForSection(section)){//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(item.getRemark());//显示首字母
		}else{
			holder.catalog.setVisibility(View.GONE);
		}
		//画分割线
		if(pos < getCount()-1){
			// Compares the first row of this group with the first row of the next row's group; a
			// larger value means the next row opens a new group, so this row's divider is hidden.
			int nextSection = getSectionForPosition(pos+1);
			if(getPositionForSection(section)<getPositionForSection(nextSection)){
				holder.lineBottom.setVisibility(View.GONE);
			}else{
				holder.lineBottom.setVisibility(View.VISIBLE);
			}
		}
		if(pos == getCount()-1){
			holder.lineBottom.setVisibility(View.GONE);
		}
		
		// The listener gets the item's name as its id and its code as its name; the code is also
		// the checkbox label.
		String userName = ((Item)items.get(pos)).getName();
		final String deptName = ((Item)items.get(pos)).getCode();
		holder.checkBox.setText(deptName);
		holder.checkBox.setChecked(this.checked[pos]);
		holder.checkBox.setOnClickListener(new DeptCheckListener2(this,userName,deptName,pos));
		return view;
	}
}
