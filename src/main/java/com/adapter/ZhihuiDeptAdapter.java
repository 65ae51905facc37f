/*
 * Binds Item rows as a single-choice department list grouped by the uppercased first letter of
 * each remark. Each row's checkbox shows getCode as its label and carries getName as the id.
 * ZhihuiDeptClickListener flips the shared checked array, clears the rest and posts the pick to
 * handler. setItems swaps the list with all ticks cleared, and syncChecked re-ticks the row whose
 * getName matches.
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

public class ZhihuiDeptAdapter extends BaseAdapter implements SectionIndexer {
	private List items = null;
	private Context context;
	private int count;
	boolean[] checked;
	Handler handler;

	public ZhihuiDeptAdapter(Context context, List items, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		this.count = items.size();
		// count and checked follow the list; setItems sizes them again for a new one.
		this.checked = new boolean[count];
		clearChecked();
	}

	final void clearChecked() {
		for (int i = 0; i < count; i++)
			checked[i] = false;
	}

	public void setItems(List items) {
		this.items = items;
		this.count = items.size();
		this.checked = new boolean[count];
		notifyDataSetChanged();
	}

	/**
	 * Ticks the row whose department id (getName) is the picked one.
	 */
	public void syncChecked(String deptId) {
		for (int i = 0; i < items.size(); i++)
			checked[i] = deptId.equals(((Item) items.get(i)).getName());
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return (long) i;
	}

	/**
	 * Scans from the top for the first row whose uppercased remark starts with sectionIndex, and
	 * returns -1 when none does. E.g. remarks "a","B","c" with 67 give 2.
	 */
	public int getPositionForSection(int sectionIndex) {
		int result = -1;
		int j = 0;
		while (j < getCount()) {
			int sectionIndex2 = ((Item) items.get(j)).getRemark()
					.toUpperCase().charAt(0);
			if (sectionIndex2 == sectionIndex) {
				result = j;
				break;
			}
			j++;
		}
		return result;
	}

	/**
	 * Returns the uppercased first character as an int, e.g. "B..." or "b..." gives 66.
	 */
	public int getSectionForPosition(int i) {
		return ((Item) items.get(i)).getRemark().toUpperCase().charAt(0);
	}

	/**
	 * No labels are offered; headers use the row's remark in getView.
	 */
	public Object[] getSections() {
		return null;
	}

	public View getView(int i, View view, ViewGroup parent) {
		Item item = (Item) items.get(i);
		ChooseHolder holder = null;
		if (view == null) {
			holder = new ChooseHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.adt_zhihuidept, null);
			holder.titleView = (TextView) view.findViewById(R.id.catalog);
			holder.checkBox = (CheckBox) view.findViewById(R.id.ckb_choose);
			holder.iconView = (ImageView) view.findViewById(R.id.imgv_personhead);
			holder.remarkView = (TextView) view.findViewById(R.id.txtv_linebottom);
			view.setTag(holder);
		} else
			holder = (ChooseHolder) view.getTag();
		int sectionIndex = getSectionForPosition(i);
		// Only the first row of each letter shows the title, so a letter's rows must be adjacent
		// in items.
		if (i == getPositionForSection(sectionIndex)) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(item.getRemark());
		} else {
			holder.titleView.setVisibility(View.GONE);
		}
		// 分组最后一项的分隔线不显示
		if (i < getCount() - 1) {
			int sectionIndex2 = getSectionForPosition(i + 1);
			// remarkView acts as the row's bottom line here. It is hidden when the next row's
			// group starts later than this one's, so a group's last row shows none.
			if (getPositionForSection(sectionIndex) < getPositionForSection(sectionIndex2)) {
				holder.remarkView.setVisibility(View.GONE);
			} else {
				holder.remarkView.setVisibility(View.VISIBLE);
			}
		}
		if (i == getCount() - 1) {
			// The last row has no next row to compare with, so its line is hidden here; each row
			// gets an explicit state for recycled views.
			holder.remarkView.setVisibility(View.GONE);
			 
		}
		
		
		String deptId = ((Item) items.get(i)).getName(); // dept id
		String deptName = ((Item) items.get(i)).getCode();// dept name 
		holder.checkBox.setText(deptName);
		boolean isChecked = checked[i];
		// Box state comes from checked[i], not from whatever the recycled view last showed.
		holder.checkBox.setChecked(isChecked);
		// A new listener on each bind captures this row's position, id and label.
		holder.checkBox.setOnClickListener(new ZhihuiDeptClickListener(this,deptId, deptName, i)); 
		return view;
	}
}
