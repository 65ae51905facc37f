/*
 * Backs a sectioned, single-select ListView of Items. Rows look like DeptAdapter's, but
 * DeptSimpleClickListener keeps at most one flag set and also sends the row's getType value.
 * setItems starts every row unchecked, so the picked department is restored by passing its id to
 * syncChecked afterwards. Headers and dividers follow the first character of getRemark.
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

import com.ralritor.R;
import com.app.model.Item;

import java.util.List;

/**
 * 单选列表适配器，为 ListView 提供内容
 *
 */
public class DeptSimpleAdapter extends BaseAdapter implements SectionIndexer {

	private List items = null;

	private Context context = null;
	
	/**
	 * Receives one Message per checkbox tap from DeptSimpleClickListener.
	 */
	Handler handler = null;

	/**
	 * Mirrors the list size so clearChecked knows how many flags to reset; setItems keeps it
	 * current.
	 */
	private int itemCount = 0;
	
	/**
	 * At most one flag is true at a time. The array is sized in the constructor and in setItems.
	 */
	boolean[] checked;

	public DeptSimpleAdapter(Context context, List items, Handler handler) {

		this.context = context;
		this.items = items;
		this.handler = handler;
		this.itemCount = items.size();
		checked = new boolean[itemCount];
		clearChecked();
	}
	
	/**
	 * Package-private so the click listener can clear every flag before setting one. It clears
	 * only the first itemCount positions, the list size.
	 */
	final void clearChecked() {
		for (int i = 0; i < itemCount; i++) {
			checked[i] = false;
		}
	}

	/**
	 * 当 ListView 数据发生变化时，调用此方法来更新
	 * 
	 * @param items
	 */
	@SuppressWarnings("unchecked")
	public void setItems(List items) {
		// checked is cleared until syncChecked reads it again from the picked department.
		this.items = items;
		itemCount = items.size();
		checked = new boolean[itemCount];
		notifyDataSetChanged();
	}

	/**
	 * Ticks the row whose department id (getName) is the picked one.
	 */
	public void syncChecked(String deptId) {
		// deptId must be non-null, since equals is called on it. Each row compares against its
		// getName; e.g. id 12 ticks the row whose getName is 12 and unticks all others.
		for (int i = 0; i < items.size(); i++)
			checked[i] = deptId.equals(((Item) items.get(i)).getName());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unused")
	@Override
	public int getPositionForSection(int section) {
		// Linear search for the first position whose remark, upper-cased, begins with the section
		// character; -1 if none.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((Item)items.get(i)).getRemark();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@SuppressWarnings("unused")
	@Override
	public int getSectionForPosition(int position) {
		return ((Item)items.get(position)).getRemark().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		DeptSimpleViewHolder viewHolder = null;
		Item mItem = (Item) items.get(position);

		if (convertView == null) {
			viewHolder = new DeptSimpleViewHolder(DeptSimpleAdapter.this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adt_zhihuidept, null);
			viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.ckb_choose);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.imgv_personhead);
			viewHolder.lineBottom = (TextView) convertView.findViewById(R.id.txtv_linebottom);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DeptSimpleViewHolder)convertView.getTag();
		}

		// 根据position获取分类的首字母的char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该字母分类首次出现的位置，则表示这是最新的分类，需要显示分类条
		if (position == getPositionForSection(section)) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(mItem.getRemark());
		} else {
			viewHolder.catalogView.setVisibility(View.GONE);
		}
		
		if (position < getCount() - 1) {
			int section2 = getSectionForPosition(position + 1);
			int p1 = getPositionForSection(section);
			int p2 = getPositionForSection(section2);
			if (p1 < p2) {
				viewHolder.lineBottom.setVisibility(View.GONE);
			} else {
				viewHolder.lineBottom.setVisibility(View.VISIBLE);
			}
		}
		if (position == getCount() - 1) {
			viewHolder.lineBottom.setVisibility(View.GONE);
		}

		String deptId = ((Item)items.get(position)).getName();
		String deptName = ((Item)items.get(position)).getCode();
		// getType is passed to the listener and ends up in the message as isOrg.
		String isOrg = ((Item)items.get(position)).getType();
		viewHolder.checkBox.setText(deptName);
		viewHolder.checkBox.setChecked(checked[position]);
		viewHolder.checkBox.setOnClickListener(
				new DeptSimpleClickListener(DeptSimpleAdapter.this, deptId,deptName,isOrg,position));

		return convertView;
	}
}
