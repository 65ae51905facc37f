/*
 * Binds RecordModel rows as a department-grouped, multi-choice person list. Groups are keyed on
 * the whole remark string, so two departments starting with the same letter still get separate
 * headers. The checked array parallels items. setItems pre-ticks rows found in the stored picks
 * from AppDataDao. DeptCheckListener, attached to both the checkbox and the whole row, flips
 * single entries and posts them to handler.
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

import com.ralritor.R;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.app.model.RecordModel;

import java.util.List;

public class DeptTreeAdapter extends BaseAdapter implements SectionIndexer {
	private List items = null;
	private Context context;
	/**
	 * Target for DeptCheckListener's toggle messages.
	 */
	protected Handler handler;
	boolean[] checked = null;

	public DeptTreeAdapter(Context context, List items, Handler handler) {
		this.context = context;
		this.items = items;
		// Sized here; setItems sizes it again for a new list.
		checked = new boolean[items.size()];
		this.handler = handler;
		clearChecked();
	}

	private void clearChecked() {
		for (int i = 0; i < checked.length; i++)
			checked[i] = false;

	}

	/**
	 * Returns the first index whose whole remark equals sectionName and whose uppercased first
	 * character equals sectionIndex, or -1 when none matches. getView uses it to find where a
	 * department's run begins.
	 */
	public int findPosition(int sectionIndex, String sectionName) {
		int result = -1;
		int i = 0;
		while (i < getCount()) {
			int sectionIndex2 = ((RecordModel) items.get(i)).getRemark()
					.toUpperCase().charAt(0);
			String sectionName2 = ((RecordModel) items.get(i)).getRemark();
			if (sectionIndex2 == sectionIndex && sectionName2.equals(sectionName)) {
				result = i;
				break;
			}
			i++;
		}
		return result;
	}

	/**
	 * Ticks each row whose user id (getPlanName) is a stored pick, so a tick follows its person
	 * through a search.
	 */
	public void setItems(List items) {
		this.items = items;
		checked = new boolean[items.size()];
		// Stored picks are read once per call. Each row is then compared with every record, so the
		// cost is rows times records.
		RecordSet rs = AppDataDao.queryReimbursePersons();
		for (int i = 0; i < items.size(); i++) {
			checked[i] = false;
			String id = ((RecordModel) items.get(i)).getPlanName();
			for (int k = 0; k < rs.getCount(); k++) {
				// There is no break: once a row matches it stays ticked, so duplicate records do
				// no harm.
				if (id.equals(rs.getString(k, "userid"))) {
					checked[i] = true;
				}
			}
		}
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

	public int getPositionForSection(int sectionIndex) {
		int result = -1;
		int k = 0;
		while (k < getCount()) {
			int j = ((RecordModel) items.get(k)).getRemark()
					.toUpperCase().charAt(0);
			if (j == sectionIndex) {
				result = k;
				break;
			}
			k++;
		}
		return result;
	}

	public int getSectionForPosition(int i) {
		return ((RecordModel) items.get(i)).getRemark().charAt(0);
	}

	/**
	 * No section labels are offered; headers come from each row's remark in getView.
	 */
	public Object[] getSections() {
		return null;
	}

	public View getView(int i, View view, ViewGroup parent) {
		DeptTreeViewHolder viewHolder = null;
		RecordModel RecordModel = (RecordModel) items.get(i);
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.adt_choosedepttree, null);
			viewHolder = new DeptTreeViewHolder(this);
			viewHolder.rowLayout = (RelativeLayout) view
					.findViewById(R.id.rll_choose);
			viewHolder.sectionView = (TextView) view
					.findViewById(R.id.catalog);
			viewHolder.checkBox = (CheckBox) view
					.findViewById(R.id.ckb_choose);
			viewHolder.nameView = (TextView) view
					.findViewById(R.id.txtv_personname);
			viewHolder.dividerView = (TextView) view
					.findViewById(R.id.txtv_linebottom);
			view.setTag(viewHolder);
		} else {
			viewHolder = (DeptTreeViewHolder) view.getTag();
		}
		RecordModel.getCode();
		String planId = RecordModel.getPlanCode();
		String dept = RecordModel.getRemark();
		// 当前部门
		int sectionIndex = getSectionForPosition(i);
		int sectionIndex2 = 0;
		// A header shows only on the first row of a department's run, with the full remark as its
		// text.
		if (i == findPosition(sectionIndex, dept)) {
			viewHolder.sectionView.setVisibility(View.VISIBLE);
			viewHolder.sectionView.setText(dept);
		} else {
			viewHolder.sectionView.setVisibility(View.GONE);
		}
		// 分组最后一项的分隔线不显示
		if (i < getCount() - 1) {
			// When the next row's department begins later than this one's, this row ends its group
			// and its divider is hidden; rows inside a group keep it.
			sectionIndex2 = getSectionForPosition(i + 1);
			if (findPosition(sectionIndex, dept) < findPosition(
					sectionIndex2, ((RecordModel) items.get(i + 1)).getRemark())) {
				viewHolder.dividerView.setVisibility(View.GONE);
			} else {
				viewHolder.dividerView.setVisibility(View.VISIBLE);
			}
		} else {
			// The last row has no next row to compare with, so it keeps its divider visible.
			viewHolder.dividerView.setVisibility(View.VISIBLE);
		}
		String personName = RecordModel.getPlanName();
		String userId = RecordModel.getOwnerName();
		String headUrl = RecordModel.getStatus();
		// Shows getOwnerName. The posted message carries getPlanCode as deptname, getPlanName as
		// userid (the value setItems matches), getOwnerName as username and getStatus as account.
		viewHolder.nameView.setText(userId);
		// The box is set from checked[i], so a recycled view never keeps another row's tick.
		boolean isChecked = checked[i];
		viewHolder.checkBox.setChecked(isChecked);
		viewHolder.checkBox
				.setOnClickListener(new DeptCheckListener(this, planId, personName,
						userId, headUrl, i));
		// Row and box get separate listeners with the same position, so a tap on either toggles
		// the same entry.
		viewHolder.rowLayout
				.setOnClickListener(new DeptCheckListener(this, planId,
						personName, userId, headUrl, i));
		return view;
	}
}
