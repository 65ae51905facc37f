/*
 * Backs a sectioned, multi-select ListView of RecordModel rows. Each row shows the owner name, a
 * station line, an avatar and a checkbox, plus a letter header and a bottom divider worked out
 * from the first character of getRemark. Selection lives in the package-visible checked array, one
 * flag per position. The sync methods rebuild that array from stored records, and
 * ColleagueClickListener toggles single flags. Every click is reported to the Handler given to the
 * constructor, so the owning screen learns of each pick without reading the array. setItems swaps
 * the list and then reloads the flags through syncChecked.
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

import com.component.CircleImageView;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.app.model.RecordModel;
import com.qcremote.DefaultApplication;

import java.util.List;

/**
 * 列表适配器，为 ListView 提供内容
 *
 */

public class ColleagueAdapter extends BaseAdapter implements SectionIndexer {

	private List items = null;

	private Context context = null;
	
	/**
	 * Receives one Message per row tap from ColleagueClickListener, which calls sendMessage on it,
	 * so it must be set before any row is tapped.
	 */
	Handler handler = null;

	/**
	 * Holds the list size that clearChecked walks; the sync methods refresh it from items before
	 * rebuilding the flags.
	 */
	private int itemCount = 0;

	/**
	 * One flag per list position, sized in the constructor and again in setItems. The sync methods
	 * update itemCount but never resize this array.
	 */
	boolean[] checked;

	/**
	 * items must be non-null, since its size sets the length of checked; every flag starts false.
	 */
	public ColleagueAdapter(Context context, List items, Handler handler) {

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
	 * Rebuilds every flag from AppDataDao.queryReceivePersons. Position i is ticked when its
	 * getPlanName equals the userid column of any returned row, so each position costs one pass
	 * over the records. An empty list skips the query and the redraw.
	 */
	public void syncChecked() {
		if (items.size() > 0) {
			itemCount = items.size();
			RecordSet rs = AppDataDao.queryReceivePersons();
			for (int i = 0; i < items.size(); i++) {
				checked[i] = false;
				String id = ((RecordModel)items.get(i)).getPlanName();
				// Once a record matches, later records never reset the flag, so duplicate ids in
				// the records change nothing.
				for (int k = 0; k < rs.getCount(); k++) {
					if (id.equals(rs.getString(k, "userid"))) {
						checked[i] = true;
					}
				}
			}

			notifyDataSetChanged();
		}
	}
	
	/**
	 * Same rebuild as syncChecked, but the ids come from
	 * AppDataDao.querySmartConditionsByType(classId) and are matched against the scid column.
	 */
	public void syncCheckedByClassId(String classId) {
		if (items.size() > 0) {
			itemCount = items.size();
			RecordSet rs = AppDataDao.querySmartConditionsByType(classId);
			for (int i = 0; i < items.size(); i++) {
				checked[i] = false;
				String id = ((RecordModel)items.get(i)).getPlanName();
				for (int k = 0; k < rs.getCount(); k++) {
					if (id.equals(rs.getString(k, "scid"))) {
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
	@SuppressWarnings("unchecked")
	public void setItems(List items) {
		this.items = items;
		// The fresh array matches the new list length and drops flags that belonged to old
		// positions.
		checked = new boolean[items.size()];
		// Redraw here because syncChecked returns without notifying when the new list is empty; a
		// non-empty list is redrawn again once its flags are loaded.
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
		// Scans linearly for the first position whose remark, upper-cased, starts with the given
		// character code, and returns -1 when none does.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((RecordModel)items.get(i)).getRemark();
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
		// The section is the char code of the remark's first character, e.g. B gives 66; an empty
		// remark makes charAt throw.
		return ((RecordModel)items.get(position)).getRemark().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Rows are reused through their ColleagueViewHolder tag, so every visible property is set on
	 * each call to overwrite what the recycled row last showed.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		ColleagueViewHolder viewHolder = null;
		RecordModel mRecordModel = (RecordModel) items.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adt_choosecolleague, null);
			viewHolder = new ColleagueViewHolder(ColleagueAdapter.this);
			viewHolder.layoutRoot = (RelativeLayout) convertView.findViewById(R.id.rll_choose);
			viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.ckb_choose);
			viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.imgv_personhead);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.txtv_personname);
			viewHolder.stationView = (TextView) convertView.findViewById(R.id.txtv_personstation);
			viewHolder.lineBottom = (TextView) convertView.findViewById(R.id.txtv_linebottom);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ColleagueViewHolder) convertView.getTag();
		}

		// 根据position获取分类的首字母的char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该字母分类首次出现的位置，则表示这是最新的分类，需要显示分类条
		if (position == getPositionForSection(section)) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(mRecordModel.getRemark());
		} else {
			viewHolder.catalogView.setVisibility(View.GONE);
		}
		
		// Example with remarks A, A, B. At position 0 the next section is also A, so p1 and p2 are
		// both 0 and the divider shows. At position 1 the next section B first appears at 2, so 0
		// < 2 and the divider hides at the end of group A.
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
		// The last row never shows a divider, whatever its group.
		if (position == getCount() - 1) {
			viewHolder.lineBottom.setVisibility(View.GONE);
		}

		String deptId = ((RecordModel)items.get(position)).getCode();
		String schCode = ((RecordModel)items.get(position)).getPlanCode();
		String userId = ((RecordModel)items.get(position)).getPlanName();
		String userName = ((RecordModel)items.get(position)).getOwnerName();
		String jobName = ((RecordModel)items.get(position)).getStartDate();
		String userIcon = ((RecordModel)items.get(position)).getEndDate();
		viewHolder.nameView.setText(userName);
		// Station is getPlanCode alone, or getPlanCode, a hyphen and getStartDate when that value
		// is non-empty; e.g. D1 and Engineer give D1-Engineer.
		String station = schCode;
		if (!jobName.equals("")) {
			station = schCode + "-" + jobName;
		}
		viewHolder.stationView.setText(station);
		viewHolder.checkBox.setChecked(checked[position]);
		// The whole row and the checkbox each get a listener bound to this position, so a tap on
		// either toggles the same flag and sends the same message.
		viewHolder.layoutRoot.setOnClickListener(
				new ColleagueClickListener(ColleagueAdapter.this, userId,userName,position));
		viewHolder.checkBox.setOnClickListener(
				new ColleagueClickListener(ColleagueAdapter.this, userId,userName,position));
		
		DefaultApplication.loadImage(viewHolder.avatar, userIcon);

		return convertView;
	}
}
