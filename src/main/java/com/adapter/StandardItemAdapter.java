/*
 * Backs a sectioned, multi-select ListView of SortItems. Each checkbox shows getCategory, the
 * row's id is getAlias, and the group letter comes from getCode. syncChecked refills the
 * package-visible checked array from AppDataDao.queryRunStandards, and setItems calls it after
 * resizing the array. StandardClickListener2 toggles single flags and messages the Handler.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.app.model.SortItem;

import java.util.List;

/**
 * 列表适配器，为 ListView 提供内容
 * 
 */

public class StandardItemAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * One flag per list position. Its length is set in the constructor and again by setItems.
	 */
	private List items = null;

	private Context context = null;
	
	/**
	 * Receives one Message per checkbox tap from StandardClickListener2.
	 */
	Handler handler = null;

	private int itemCount = 0;
	
	boolean[] checked;

	/**
	 * items must be non-null. Its size at this point sets the initial length of checked.
	 */
	public StandardItemAdapter(Context context, List items, Handler handler) {

		this.context = context;
		this.items = items;
		this.handler = handler;
		this.itemCount = items.size();
		checked = new boolean[itemCount];
		clearChecked();
	}
	
	private void clearChecked() {
		for (int i = 0; i < itemCount; i++) {
			checked[i] = false;
		}
	}
	
	/**
	 * The query runs even for an empty list, but the flags and the redraw only follow when items
	 * exist. Position i is ticked when its getAlias equals the stdid column of any returned row.
	 */
	public void syncChecked() {
		RecordSet rs = AppDataDao.queryRunStandards();
		if (items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				checked[i] = false;
				String id = ((SortItem)items.get(i)).getAlias();
				for (int k = 0; k < rs.getCount(); k++) {
					if (id.equals(rs.getString(k, "stdid"))) {
						checked[i] = true;
					}
				}
			}
			
			notifyDataSetChanged();
		}
	}

	/**
	 * 当 ListView 数据发生变化时，调用此方法来更新
	 * 
	 * @param items
	 */
	public void setItems(List items) {
		this.items = items;
		this.itemCount = items.size();
		// Resized before syncChecked so every index it writes exists in the new array.
		checked = new boolean[itemCount];
		// Redraw here because syncChecked skips its own redraw when the new list is empty.
		notifyDataSetChanged();
		syncChecked();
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
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((SortItem)items.get(i)).getCode();
			// Groups by getCode here, not a remark; its first character is upper-cased before
			// comparing with the section.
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
		return ((SortItem)items.get(position)).getCode().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		StandardViewHolder2 viewHolder = null;
		SortItem mSortItem = (SortItem) items.get(position);

		if (convertView == null) {
			viewHolder = new StandardViewHolder2(StandardItemAdapter.this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adt_cmpstandard, null);
			viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.ckb_itemname);
			viewHolder.lineBottom = (TextView) convertView.findViewById(R.id.txtv_linebottom);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StandardViewHolder2) convertView.getTag();
		}

		// 根据position获取分类的首字母的char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该字母分类首次出现的位置，则表示这是最新的分类，需要显示分类条
		if (position == getPositionForSection(section)) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			// The header shows the whole getCode string, not only its first character.
			viewHolder.catalogView.setText(mSortItem.getCode());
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
		// The last row never shows a divider.
		if (position == getCount() - 1) {
			viewHolder.lineBottom.setVisibility(View.GONE);
		}

		// getAlias is the id matched by syncChecked and sent in the message; getCategory is only
		// the label.
		String stdId = ((SortItem)items.get(position)).getAlias();
		String stdName = ((SortItem)items.get(position)).getCategory();
		viewHolder.checkBox.setText(stdName);
		viewHolder.checkBox.setChecked(checked[position]);
		viewHolder.checkBox.setOnClickListener(
				new StandardClickListener2(StandardItemAdapter.this, stdId, stdName, position));

		return convertView;
	}
}
