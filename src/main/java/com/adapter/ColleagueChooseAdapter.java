/*
 * Shows a list of colleagues to choose one, with a letter header above the first row of each
 * initial and a check box per row. Selection state lives in the boolean array `checked`, indexed
 * by row. `refreshChecked` fills it from the stored receive persons, and `ColleagueClickListener4`
 * toggles it. Each click also posts a message to the handler given to the constructor. Rows are
 * meant to be sorted by remark, since the header and divider logic compares each row with the
 * first row of the same initial.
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
import com.ralritor.R;
import com.ralritor.net.AppDataDao;
import com.app.model.RecordModel;
import com.db.RecordSet;
import com.qcremote.DefaultApplication;

import java.util.List;

/**
 * 选择同事适配器类
 *
 */
public class ColleagueChooseAdapter extends BaseAdapter implements SectionIndexer {
	
    /**
     * Rows, each cast to RecordModel wherever it is read.
     */
    private List items = null;
    private Context context;
    /**
     * Size of `items` when `checked` was last allocated; `resetChecked` clears only this many
     * flags.
     */
    private int count;
    /**
     * Receives the select or deselect message built by `ColleagueClickListener4`.
     */
    Handler handler;
    /**
     * One selection flag per row, read by `getView` and written by the click listener and
     * `refreshChecked`.
     */
    boolean[] checked;
    
    /**
     * `items` must not be null, because its size is read at once to size `checked`.
     */
    public ColleagueChooseAdapter(Context context, List items,Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		count = items.size();
		checked = new boolean[count];
		resetChecked();
	}

	/**
	 * Clears every flag; the click listener calls it before setting one flag, so at most one row
	 * ends up checked.
	 */
	final void resetChecked(){
    	for (int i = 0; i < count; i++) {
			checked[i] = false;
		}
    }
	
    /**
     * Marks a row checked when its `getPlanName` value equals the "userid" of any stored receive
     * person; an empty list skips the query and the redraw.
     */
    public void refreshChecked(){
    	if (items.size() > 0) {
    		// Queried once per refresh and then scanned once for each row.
    		RecordSet persons = AppDataDao.queryReceivePersons();
    		for (int i = 0; i < items.size(); i++) {
				checked[i] = false;
				String id = ((RecordModel)items.get(i)).getPlanName();
				// The scan does not stop at the first match; a match only ever sets the flag to
				// true.
				for (int j = 0; j < persons.getCount(); j++) {
					if (id.equals(persons.getString(j, "userid") )) {
						checked[i] = true;
					}
				}
			}
    		// Redraws so the check boxes show the flags just computed.
    		notifyDataSetChanged();
		}
    }
    
    /**
     * Swaps in a new list and allocates a fresh all-false `checked` sized to it, then marks the
     * stored receive persons.
     */
    public void setItems(List items) {
		this.items = items;
		count = items.size();
		// The array is replaced before any redraw, so `getView` never indexes a flag array shorter
		// than the new list.
		checked = new boolean[count];
		notifyDataSetChanged();// 数据集变化后,通知adapter
		// If the new list is empty, `refreshChecked` does nothing and all flags stay false.
		refreshChecked();
	}

	@Override
	public int getCount() {
		return this.items.size();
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
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the remark's upper-cased first character as its char code, e.g. 'W' gives 87; an
		// empty remark throws.
		return ((RecordModel)items.get(position)).getRemark().toUpperCase().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	@Override
	public int getPositionForSection(int section) {
		// Linear scan from the top, so the first row with that initial wins; e.g. remarks "a",
		// "Bo", "b" with section 66 ('B') return 1.
		for (int i = 0; i < getCount(); i++) {
			String sortStr =((RecordModel)items.get(i)).getRemark();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		// No row has that initial.
		return -1;
	}

	@Override
	public Object[] getSections() {
		// No section labels are supplied, so only the position and section lookups above serve the
		// index.
		return null;
	}

	/**
	 * 构造视图
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final RecordModel recordModel = (RecordModel)items.get(position);
		
		final ColleagueViewHolder3 viewHolder;
        // Inflates the row and caches its views in a holder stored as the tag, so a recycled row
        // skips the `findViewById` calls.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adt_choosecolleague, null);
            viewHolder = new ColleagueViewHolder3(ColleagueChooseAdapter.this);
            
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rll_choose);
            viewHolder.sectionView = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.ckb_choose);
            viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.imgv_personhead);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.txtv_personname);
            viewHolder.stationView = (TextView) convertView.findViewById(R.id.txtv_personstation);
            viewHolder.bottomLine = (TextView) convertView.findViewById(R.id.txtv_linebottom);
            
            // Later calls with this view read the holder back from the tag.
            convertView.setTag(viewHolder);
        }else {
        	viewHolder = (ColleagueViewHolder3)convertView.getTag();
		}
        
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if(position == getPositionForSection(section)){
        	// The header shows the full remark, not only its first letter.
        	viewHolder.sectionView.setVisibility(View.VISIBLE);
        	viewHolder.sectionView.setText(recordModel.getRemark());
        }else{
        	viewHolder.sectionView.setVisibility(View.GONE);
        }
        // The divider shows when the next row shares this row's initial. For remarks "A1", "A2",
        // "B1", row 0 gives 0 >= 0, so visible, and row 1 gives 0 >= 2, so hidden above the "B"
        // header.
        if (position < getCount() - 1) {
        	int temp = getSectionForPosition(position + 1);
        	if (getPositionForSection(section) >= getPositionForSection(temp)) {
				viewHolder.bottomLine.setVisibility(View.VISIBLE);
			}else {
				viewHolder.bottomLine.setVisibility(View.GONE);
			}
		}
        // The last row has no next row to compare, so its divider is always hidden.
        if (position == getCount() - 1) {
        	viewHolder.bottomLine.setVisibility(View.GONE);
		}
        
        ((RecordModel)items.get(position)).getCode();
        // The station code comes from `getPlanCode`, the person id from `getPlanName`, the name
        // from `getOwnerName`, the station name from `getStartDate` and the photo from
        // `getEndDate`.
        String stationCode = ((RecordModel)items.get(position)).getPlanCode();
        final String personId = ((RecordModel)items.get(position)).getPlanName();
        final String personName = ((RecordModel)items.get(position)).getOwnerName();
        String stationName = ((RecordModel)items.get(position)).getStartDate();
        String ownerPhoto = ((RecordModel)items.get(position)).getEndDate();

        viewHolder.nameView.setText(personName);
        // Code and name are joined only when a name exists, e.g. "01" and "Sales" give "01-Sales";
        // an empty name leaves "01".
        if (!stationName.equals("")) {
        	stationCode += "-" + stationName;
		}
        viewHolder.stationView.setText(stationCode);
        // Every bind sets the box from `checked`, so a recycled row never keeps the previous row's
        // tick.
        viewHolder.checkBox.setChecked(checked[position]);
        // The row and the box get separate listeners for the same position, so tapping either
        // toggles the same flag.
        viewHolder.itemLayout.setOnClickListener(new ColleagueClickListener4(ColleagueChooseAdapter.this, personId, personName, position));
        viewHolder.checkBox.setOnClickListener(new ColleagueClickListener4(ColleagueChooseAdapter.this, personId, personName, position));
        
        //加载图片
        DefaultApplication.loadImage(viewHolder.avatarView, ownerPhoto);
        
        // The photo load starts before returning; the image may appear after the row is shown.
        return convertView;

	}

}
