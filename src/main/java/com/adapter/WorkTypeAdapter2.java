/*
 * Backs a single-choice list of work types built from LevelModel items, grouped by the upper-cased
 * initial of getRemark and then by getName. getView shows a header on the first row of each
 * letter-and-name pair, uses getSortKey as the row text, and shows a tick where the selected flag
 * is set. The WorkTypeClickListener2 on each row updates those flags and messages the handler.
 * syncSelected can instead set the flags from a work type id.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.app.model.LevelModel;
import com.ralritor.R;

import java.util.List;

/*
 * 业务类型
 * */
public class WorkTypeAdapter2 extends BaseAdapter implements SectionIndexer {
	private Context context;
	private List list = null;
	/**
	 * One flag per item, sized with each list. The click listener keeps at most one flag set.
	 */
	boolean[] selected;
	/**
	 * Length of selected. clearSelection walks only this many flags, so count is updated with
	 * every new list.
	 */
	private int count;
	Handler handler;

	public WorkTypeAdapter2(Context mContext, List list, Handler handler) {
		this.context = mContext;
		this.list = list;
		this.handler = handler;
		count=list.size();
		selected=new boolean[count];
		clearSelection();
	}

	final void clearSelection() {
		for (int i = 0; i < count; i++) {
			selected[i] = false;
		}
	}

	/**
	 * Returns the first row whose upper-cased remark initial equals letter and whose name equals
	 * text, or -1. Unlike getPositionForSection, it separates groups that share a letter, so
	 * remark "B" rows named X and Y get a header each.
	 */
	public int findPositionForLetter(int letter,String text) {
		for (int i = 0; i < getCount(); i++) {
			String name1 = ((LevelModel) list.get(i)).getRemark();
			String name2=((LevelModel) list.get(i)).getName();
			char firstChar = name1.toUpperCase().charAt(0);
			if (firstChar==letter&&name2.equals(text)) {
				return i;
			}
		}
		return -1;
	}

	public void setList(List list) {
		this.list = list;
		count=list.size();
		// The new array starts all false, so no selection survives a list change until
		// syncSelected or a click sets one.
		selected=new boolean[count];
		notifyDataSetChanged();
	}

	/**
	 * Selects the row whose work type id (parentCode) is the picked one.
	 */
	public void syncSelected(String typeId) {
		for (int i = 0; i < list.size(); i++)
			selected[i] = typeId.equals(((LevelModel) list.get(i)).getParentCode());
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String name = ((LevelModel) list.get(i)).getRemark();
			char firstChar = name.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	public int getSectionForPosition(int position) {
		return ((LevelModel) list.get(position)).getRemark().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LevelModel item = (LevelModel) list.get(position);
		WorkTypeHolder2 holder=null;
		if (convertView == null) {
			holder=new WorkTypeHolder2(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adt_chooseworktype, null);
			holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			holder.container=(RelativeLayout)convertView.findViewById(R.id.rll_worktype);
			holder.nameView = (TextView) convertView.findViewById(R.id.txtv_worktypename);
			holder.checkView = (ImageView) convertView.findViewById(R.id.imgv_worktype);
			holder.lineView = (TextView) convertView.findViewById(R.id.txtv_linebottom);
			convertView.setTag(holder);
		}
		else{
			holder= (WorkTypeHolder2) convertView.getTag();
		}
		
		String name = ((LevelModel) list.get(position)).getName();
		String id = ((LevelModel) list.get(position)).getParentCode();
		String remark = ((LevelModel) list.get(position)).getSortKey();
		int section = getSectionForPosition(position);
		// The header text combines remark and name, e.g. "B Bus", and appears only on the first
		// row of that pair.
		int position2=findPositionForLetter(section,name);
		
		if (position == position2) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(item.getRemark()+" "+name);
		} else {
			holder.catalogView.setVisibility(View.GONE);
		}
		
		// The divider depends on the letter only. It is hidden when the next row's letter group
		// starts later than this row's, and always hidden on the last row.
		if(position<getCount()-1){
			int section2=getSectionForPosition(position+1);
			int position3=getPositionForSection(section);	
			int position4=getPositionForSection(section2);
			if(position3<position4){
				holder.lineView.setVisibility(View.GONE);
			}
			else{
				holder.lineView.setVisibility(View.VISIBLE);
			}
		}
		
		if(position==getCount()-1){
			holder.lineView.setVisibility(View.GONE);
		}
		if(selected[position]){
			holder.checkView.setVisibility(View.VISIBLE);
		}else {
			holder.checkView.setVisibility(View.GONE);
		}
		// The visible row text is getSortKey, while the listener gets name, parentCode and sortKey
		// as parentName, id and name.
		holder.nameView.setText(remark);
		holder.container.setOnClickListener(new WorkTypeClickListener2(this, name, id, remark, position));

		return convertView;
	}

}
