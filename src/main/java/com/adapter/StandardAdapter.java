/*
 * Shows a list of SortItem standards grouped by the first letter of their code, each with a check
 * box whose state is held in the adapter's flag array. As a SectionIndexer, a section is the
 * uppercased first char's code, and its position is the first row with that char, found by a
 * linear scan. getView uses these to show a catalog header on each group's first row and a bottom
 * line between rows of one group. Taps go through StandardClickListener to the handler, and
 * syncChecked rebuilds the flags from stored type 4 conditions.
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

import com.ralritor.R;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.app.model.SortItem;

import java.util.List;

public class StandardAdapter extends BaseAdapter implements SectionIndexer {
	private List items = null;
	private Context context;
	private int count;
	Handler handler;
	boolean[] checked;

	/**
	 * 构造方法，初始化变量
	 * 
	 * @param con
	 * @param it
	 * @param handler
	 */
	public StandardAdapter(Context con, List it, Handler handler) {
		this.context = con;
		this.items = it;
		this.handler = handler;
		count = items.size();
		// Sized from the list given here; setItems sizes it again for a new one.
		checked = new boolean[count];
		resetChecked();
	}

	/**
	 * 重置所有的选中状态
	 */
	private void resetChecked() {
		for (int i = 0; i < count; i++) {
			checked[i] = false;
		}
	}

	/**
	 * 重新查询数据表的指标，与填充Adapter中的指标列表同步状态
	 */
	public void syncChecked() {
		// An item is checked exactly when its alias matches some picked standard (type 4
		// condition, as the screen's taps store them). With no items, nothing is redrawn.
		RecordSet rs = AppDataDao.querySmartConditionsByType("4");
		// Each item is compared against every record row without stopping at a match, so the work
		// grows as items times records.
		if (items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				checked[i] = false;
				String code = ((SortItem) items.get(i)).getAlias();
				for (int j = 0; j < rs.getCount(); j++) {
					if (code.equals(rs.getString(j, "scid"))) {
						checked[i] = true;
					}
				}
			}
			notifyDataSetChanged();
		}
	}

	public void setItems(List it) {
		items = it;
		count = items.size();
		// A fresh array is all false, so earlier picks are dropped until syncChecked runs again.
		checked = new boolean[count];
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

	/**
	 * 重载用来分类的方法
	 */
	@Override
	public int getPositionForSection(int section) {
		// Returns the first row whose code starts with the section char, or -1 if none; each code
		// must be non-empty, as charAt(0) throws on an empty one.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((SortItem) items.get(i)).getCode().toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the uppercased first char of the code as an int, so "B1" gives 66.
		return Character.toUpperCase(((SortItem) items.get(position)).getCode().charAt(0));
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		SortItem entity = (SortItem) items.get(position);
		StandardViewHolder holder;
		if (view == null) {
			holder = new StandardViewHolder(this);
			LayoutInflater mInflater = LayoutInflater.from(context);
			view = mInflater.inflate(R.layout.adt_cmpstandard, null);
			holder.catalogView = (TextView) view.findViewById(R.id.catalog);
			holder.checkBox = (CheckBox) view.findViewById(R.id.ckb_itemname);
			holder.lineView = (TextView) view.findViewById(R.id.txtv_linebottom);
			view.setTag(holder);
		} else {
			holder = (StandardViewHolder) view.getTag();
		}
		// 根据position获取分类的首字母的char ascii值
		int sec = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的char的位置，则认为是第一次出现
		if (position == getPositionForSection(sec)) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(entity.getCode());
		} else {
			holder.catalogView.setVisibility(View.GONE);
		}

		// Trace with codes A1, A2, B1: row 0 shows its header and a line, since row 1 is in the
		// same group. Row 1 hides its line because B's group starts at 2, after A's start at 0.
		// Row 2, the last, never shows a line.
		if (position < getCount() - 1) {
			int nextSec = getSectionForPosition(position + 1);
			if (getPositionForSection(sec) < getPositionForSection(nextSec)) {
				holder.lineView.setVisibility(View.GONE);
			} else {
				holder.lineView.setVisibility(View.VISIBLE);
			}
		}
		if (position == getCount() - 1) {
			holder.lineView.setVisibility(View.GONE);
		}
		final String stdid = ((SortItem) items.get(position)).getAlias();
		final String stdname = ((SortItem) items.get(position)).getCategory();
		holder.checkBox.setText(stdname);
		// The box state comes from the flag, not the recycled view; the listener captures the
		// alias as id and the category as name.
		holder.checkBox.setChecked(checked[position]);
		holder.checkBox.setOnClickListener(new StandardClickListener(this, stdid, stdname, position));
		return view;
	}
}
