/*
 * Binds RecordModel rows as a single-choice leader list grouped by the uppercased first letter of
 * each remark, showing a check icon instead of a checkbox. A tap anywhere on the row goes to
 * LeaderClickListener, which rewrites the shared checked array, posts the pick to handler and
 * triggers a redraw. setItems swaps the list and drops all ticks, and syncChecked re-ticks the row
 * that matches a given id.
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
import com.app.model.RecordModel;
import com.qcremote.DefaultApplication;

import java.util.List;

public class LeaderListAdapter extends BaseAdapter implements SectionIndexer {
	private List items = null;
	private Context context;
	/**
	 * The size clearChecked loops over; the constructor and setItems keep it equal to
	 * items.size().
	 */
	private int count;
	boolean[] checked;
	Handler handler;

	public LeaderListAdapter(Context context, List items, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		this.count = items.size();
		// count and checked follow the list; setItems sizes them again for a new one.
		this.checked = new boolean[count];
		clearChecked();
	}

	/**
	 * Clears the first count entries, count being the list's size.
	 */
	final void clearChecked() {
		for (int i = 0; i < count; i++)
			checked[i] = false;
	}

	/**
	 * The fresh array is all false, so an old tick is lost until syncChecked sets it again.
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
	 * Scans from the top for the first row whose uppercased remark starts with sectionIndex, and
	 * returns -1 when none does. The remark must be non-empty for charAt(0).
	 */
	public int getPositionForSection(int sectionIndex) {
		int result = -1;
		int j = 0;
		while (j < getCount()) {
			int sectionIndex2 = (((RecordModel) items.get(j)).getRemark().toUpperCase().charAt(0));
			if (sectionIndex2 == sectionIndex) {
				result = j;
				break;
			}
			j++;
		}
		return result;
	}

	/**
	 * Returns the uppercased first character as an int, e.g. "B..." gives 66.
	 */
	public int getSectionForPosition(int i) {
		return ((RecordModel) items.get(i)).getRemark().toUpperCase().charAt(0);
	}

	/**
	 * Returns null; header text comes from the row's remark in getView instead.
	 */
	public Object[] getSections() {
		return null;
	}

	public View getView(int i, View view, ViewGroup parent) {
		RecordModel leader = (RecordModel) items.get(i);
		LeaderViewHolder leaderHolder = null;
		if (view == null) {
			leaderHolder = new LeaderViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.adt_chooseleader, null);
			leaderHolder.rowLayout = (RelativeLayout) view
					.findViewById(R.id.rll_choose);
			leaderHolder.sectionView = (TextView) view
					.findViewById(R.id.catalog);
			leaderHolder.checkIcon = (ImageView) view
					.findViewById(R.id.imgv_choose);
			leaderHolder.avatarView = (ImageView) view
					.findViewById(R.id.imgv_personhead);
			leaderHolder.nameView = (TextView) view
					.findViewById(R.id.txtv_personname);
			leaderHolder.stationView = (TextView) view
					.findViewById(R.id.txtv_personstation);
			leaderHolder.dividerView = (TextView) view
					.findViewById(R.id.txtv_linebottom);
			view.setTag(leaderHolder);
		} else
			leaderHolder = (LeaderViewHolder) view.getTag();
		
		int sectionIndex = getSectionForPosition(i);
		// 分组中的第一项显示分类标题
		if (i == getPositionForSection(sectionIndex)) {
			// Only the first row of a letter shows the header, so a letter's rows must sit
			// together in items for the group to read as one block.
			leaderHolder.sectionView.setVisibility(View.VISIBLE);
			leaderHolder.sectionView.setText(leader.getRemark());
		} else {
			leaderHolder.sectionView.setVisibility(View.GONE);
		}
		// 分组最后一项的分隔线不显示
		if (i < getCount() - 1) {
			int sectionIndex2 = getSectionForPosition(i + 1);
			// Both sides are group starts; if the next row's group starts later, this row is its
			// group's last and the divider hides. E.g. with remarks "Ann","Amy","Bo", row 1
			// compares 0 with 2 and hides, while row 0 compares 0 with 0 and keeps it.
			if (getPositionForSection(sectionIndex) < getPositionForSection(sectionIndex2)) {
				leaderHolder.dividerView.setVisibility(View.GONE);

			} else {
				leaderHolder.dividerView.setVisibility(View.VISIBLE);
			}
		}
		// 最后一个人的分隔线不显示
		if (i == getCount() - 1) {
			// The last row skips the check above and is hidden here, so every row sets the divider
			// explicitly, as a recycled view needs.
			leaderHolder.dividerView.setVisibility(View.GONE);
		}
		((RecordModel) items.get(i)).getCode();
		String planId = ((RecordModel) items.get(i)).getPlanCode();
		String personName = ((RecordModel) items.get(i)).getPlanName();
		String userId = ((RecordModel) items.get(i)).getOwnerName();
		String headUrl = ((RecordModel) items.get(i)).getStartDate();
		String position = ((RecordModel) items.get(i)).getEndDate();
		// The name shown is getOwnerName. The second line is getPlanCode, plus "-" and
		// getStartDate only when that is non-empty: "P1" with "X" gives "P1-X", and with "" just
		// "P1".
		leaderHolder.nameView.setText(userId);
		String location = null;
		String contactMethod = headUrl;
		location = planId;
		if (!contactMethod.equals("")) {
			location += "-" + contactMethod;
		}
		leaderHolder.stationView.setText(location);
		// 选中的领导显示打勾
		boolean isChecked = checked[i];
		// Ticked state is shown by the icon's visibility, read from checked[i] so a recycled view
		// carries no stale tick.
		if (isChecked) {
			leaderHolder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			leaderHolder.checkIcon.setVisibility(View.GONE);
		}
		// The listener gets getPlanName as userid, the value syncChecked matches, and getOwnerName
		// as username.
		leaderHolder.rowLayout
				.setOnClickListener(new LeaderClickListener(this, personName,
						userId, i));

		// 加载头像
		DefaultApplication.loadImage(leaderHolder.avatarView, position);
		return view;
	}

}
