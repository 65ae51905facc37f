/*
 * Shows LevelModel work types grouped by the first char of their remark, marking chosen rows with
 * a check image instead of a check box. The chosen state lives in the adapter's flag array.
 * WorkTypeClickListener flips it on a row tap and posts the change to the handler, and
 * syncCheckedByCondition rebuilds it from stored conditions. Section lookup matches the first row
 * whose uppercased remark starts with the section char; getView uses it to show a header on each
 * group's first row and a bottom line inside groups.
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

import com.ralritor.R;
import com.ralritor.net.AppDataDao;
import com.app.model.LevelModel;

import java.util.List;

public class WorkTypeAdapter extends BaseAdapter implements SectionIndexer {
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
	public WorkTypeAdapter(Context con, List it, Handler handler) {
		this.context = con;
		this.items = it;
		this.handler = handler;
		count = items.size();
		// Sized from the list; setItems sizes it again for a new one.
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

	public void setItems(List it) {
		items = it;
		count = items.size();
		// A fresh all-false array, so ticks are cleared until syncCheckedByCondition runs.
		checked = new boolean[count];
		notifyDataSetChanged();
	}

	/**
	 * Ticks each row whose work type id (parentCode) is a stored work type condition.
	 */
	public void syncCheckedByCondition() {
		// Runs one countScCondition query per row with 3 as the type, and redraws even when the
		// list is empty.
		for (int i = 0; i < items.size(); i++)
			checked[i] = AppDataDao.countScCondition(((LevelModel) items.get(i)).getParentCode(), 3) > 0;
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
		// A linear scan that returns -1 when no remark starts with the char; an empty remark makes
		// charAt(0) throw.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((LevelModel) items.get(i)).getRemark()
					.toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the raw first char of the remark as an int, e.g. a remark starting with K
		// gives 75.
		return (((LevelModel) items.get(position)).getRemark().charAt(0));
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		LevelModel entity = (LevelModel) items.get(position);
		WorkTypeHolder holder;
		if (view == null) {
			holder = new WorkTypeHolder(this);
			LayoutInflater mInflater = LayoutInflater.from(context);
			view = mInflater.inflate(R.layout.adt_chooseworktype, null);
			holder.catalogView = (TextView) view.findViewById(R.id.catalog);
			holder.rowView = (RelativeLayout) view
					.findViewById(R.id.rll_worktype);
			holder.nameView = (TextView) view.findViewById(R.id.txtv_worktypename);
			holder.imageView = (ImageView) view.findViewById(R.id.imgv_worktype);
			holder.lineView = (TextView) view
					.findViewById(R.id.txtv_linebottom);
			view.setTag(holder);
		} else {
			holder = (WorkTypeHolder) view.getTag();
		}
		// 根据position获取分类的首字母的char ascii值
		int secId = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的char的位置，则认为是第一次出现
		if (position == getPositionForSection(secId)) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(entity.getRemark());
		} else {
			holder.catalogView.setVisibility(View.GONE);
		}

		// Inside a group the line shows; it hides before a row whose group starts later, and
		// always on the last row.
		if (position < getCount() - 1) {
			int nextSecId = getSectionForPosition(position + 1);
			if (getPositionForSection(secId) < getPositionForSection(nextSecId)) {
				holder.lineView.setVisibility(View.GONE);
			} else {
				holder.lineView.setVisibility(View.VISIBLE);
			}
		}
		if (position == getCount() - 1) {
			holder.lineView.setVisibility(View.GONE);
		}
		// 绑定要显示的内容
		final String name = ((LevelModel) items.get(position)).getName();
		// 工种ID
		final String id = ((LevelModel) items.get(position)).getParentCode();
		// The row shows sortKey as its text; the listener gets name as its parent name, the
		// parentCode as the id and sortKey as the work type name.
		final String sortKey = ((LevelModel) items.get(position)).getSortKey();
		// The check image follows the flag, so recycled views never keep a previous row's mark.
		if (checked[position]) {
			holder.imageView.setVisibility(View.VISIBLE);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		holder.nameView.setText(sortKey);
		// The whole row is the tap target, with a new listener per bind holding this position.
		holder.rowView.setOnClickListener(new WorkTypeClickListener(this, name,
				id, sortKey, position));
		return view;
	}
}
