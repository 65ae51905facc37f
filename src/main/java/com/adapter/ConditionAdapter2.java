/*
 * Binds a list of NamedItem conditions as checkboxes whose ticks live in the static set
 * ChooseByMCType.cachedTypes rather than in the adapter, so ticks survive rebinding. Each row's id
 * rides in the checkbox tag, where ConditionCheckListener reads it.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralritor.R;
import com.cydenix.ui.ChooseByMCType;
import com.app.model.NamedItem;

import java.util.List;

import org.json.JSONArray;

/**
 * 查询条件列表，这个和ChooseByMCType的专用
*/

public class ConditionAdapter2 extends BaseJsonAdapter {
	/**
	 * Rows are read from this list, not from the JSONArray handed to the superclass.
	 */
	private List items = null;

	public ConditionAdapter2(Context context, JSONArray items, List list) {
		super(context, items);
		this.items = list;
	}

	private void bindView(ConditionViewHolder2 viewHolder, int i) {
		NamedItem item = (NamedItem) items.get(i);
		String name = item.getName();
		viewHolder.checkBox.setText(name);
		viewHolder.checkBox.setTag(item.getId());
		// 选中前面打钩
		String cachedId = item.getId();
		// setChecked runs while the previous binding's listener is still attached. Since the tag
		// already holds the new id and the state matches cachedTypes, that listener leaves the set
		// as it is.
		if (ChooseByMCType.cachedTypes.contains(cachedId)) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}
		viewHolder.checkBox
				.setOnCheckedChangeListener(new ConditionCheckListener(this));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ConditionViewHolder2 viewHolder = null;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.adt_sc_conditions_items, null);
			viewHolder = new ConditionViewHolder2(this, view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ConditionViewHolder2) view.getTag();
		}
		bindView(viewHolder, position);
		return view;
	}

}
