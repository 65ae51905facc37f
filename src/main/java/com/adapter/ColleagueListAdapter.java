/*
 * Binds a list of RecordModel rows as a single-choice colleague picker grouped by the uppercased
 * first letter of each row's remark. A row shows the group header when it is the first row of its
 * letter, and hides its divider when the next row begins a later group. The checked array runs
 * parallel to items. ColleagueClickListener2 rewrites that array and posts the pick through
 * handler, while setItems and syncChecked reset it from outside.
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
import com.app.model.RecordModel;
import com.qcremote.DefaultApplication;

import java.util.List;

public class ColleagueListAdapter extends BaseAdapter implements SectionIndexer {
	private List items = null;
	private Context context;
	private int count;
	/**
	 * checked[i] holds row i's tick; it is package-private so ColleagueClickListener2 can flip it
	 * directly.
	 */
	boolean[] checked;
	/**
	 * Receives the Message that each tap posts; it is set once by the constructor.
	 */
	Handler handler;

	public ColleagueListAdapter(Context context, List items, Handler handler) {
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

	/**
	 * The new array starts all false, so any earlier tick is dropped until syncChecked sets it
	 * again.
	 */
	public void setItems(List items) {
		this.items = items;
		this.count = items.size();
		this.checked = new boolean[count];
		notifyDataSetChanged();
	}

	/**
	 * Ticks the row whose user id (getPlanName) is the picked one.
	 */
	public void syncChecked(String userId) {
		for (int i = 0; i < items.size(); i++)
			checked[i] = userId.equals(((RecordModel) items.get(i)).getPlanName());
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
	 * Scans from the top for the first row whose uppercased remark begins with the char
	 * sectionIndex, and returns -1 if none does. E.g. remarks "adam","Ben","bob" with 66 give 1.
	 * Remarks must be non-empty, or charAt(0) throws.
	 */
	public int getPositionForSection(int sectionIndex) {
		int result = -1;
		int j = 0;
		while (j < getCount()) {
			int sectionIndex2 = ((RecordModel) items.get(j)).getRemark()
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
		return ((RecordModel) items.get(i)).getRemark().toUpperCase().charAt(0);
	}

	/**
	 * No section labels are offered; the header text comes from the row's remark in getView
	 * instead.
	 */
	public Object[] getSections() {
		return null;
	}

	public View getView(int i, View view, ViewGroup parent) {
		RecordModel leader = (RecordModel) items.get(i);
		ColleagueViewHolder2 holder = null;
		if (view == null) {
			holder = new ColleagueViewHolder2(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.adt_choosecolleague, null);

			holder.sectionView = (TextView) view.findViewById(R.id.catalog);
			holder.checkBox = (CheckBox) view.findViewById(R.id.ckb_choose);
			holder.avatarView = (ImageView) view
					.findViewById(R.id.imgv_personhead);
			holder.nameView = (TextView) view
					.findViewById(R.id.txtv_personname);
			holder.stationView = (TextView) view
					.findViewById(R.id.txtv_personstation);
			holder.dividerView = (TextView) view
					.findViewById(R.id.txtv_linebottom);
			view.setTag(holder);
		} else
			holder = (ColleagueViewHolder2) view.getTag();
		// 获取当前位置的分组字符
		int sectionIndex = getSectionForPosition(i);
		// 分组中的第一项显示分类标题
		if (i == getPositionForSection(sectionIndex)) {
			// Only the first row of a letter shows the header, so rows of one letter must be
			// adjacent in items for each group to get one header.
			holder.sectionView.setVisibility(View.VISIBLE);
			holder.sectionView.setText(leader.getRemark());
		} else {
			holder.sectionView.setVisibility(View.GONE);
		}
		// 分组最后一项的分隔线不显示
		if (i < getCount() - 1) {
			// Both positions are group starts. Equal means the next row is in the same group and
			// the divider stays; a larger next start means this row ends its group. Each bound row
			// thus runs up to four scans of items.
			int sectionIndex2 = getSectionForPosition(i + 1);
			if (getPositionForSection(sectionIndex) < getPositionForSection(sectionIndex2)) {
				holder.dividerView.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}
		}
		// 最后一个人的分隔线不显示
		if (i == getCount() - 1) {
			// The last row skips the check above, so its divider is set here; every row gets an
			// explicit state, which a recycled view needs.
			holder.dividerView.setVisibility(View.GONE);
		}
		
		((RecordModel) items.get(i)).getCode();
		String planId = ((RecordModel) items.get(i)).getPlanCode();
		String personName = ((RecordModel) items.get(i)).getPlanName();
		String userId = ((RecordModel) items.get(i)).getOwnerName();
		String headUrl = ((RecordModel) items.get(i)).getStartDate();
		String position = ((RecordModel) items.get(i)).getEndDate();
		// The visible name is getOwnerName. The second line joins getPlanCode and getStartDate
		// with a dash, even when the second value is empty.
		holder.nameView.setText(userId);
		String location = null;

		String contactMethod = headUrl;
		location = planId + "-" + contactMethod;
		 
		holder.stationView.setText(location);
		 
		// The box is set from checked[i] rather than its own state, so a recycled view never
		// carries another row's tick.
		boolean isChecked = checked[i]; 
		holder.checkBox.setChecked(isChecked);
		// A new listener on each bind captures this row's position. Its deptName slot gets
		// getPlanCode and its userId gets getPlanName, the value syncChecked matches.
		holder.checkBox.setOnClickListener(new ColleagueClickListener2(this,
				planId, personName, userId, i));
		
		// 加载头像
		DefaultApplication.loadImage(holder.avatarView, position);
		return view;
	}
}
