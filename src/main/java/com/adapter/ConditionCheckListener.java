/*
 * Keeps ChooseByMCType.cachedTypes in step with a condition checkbox: ticking adds the id held in
 * the box's tag, and unticking removes it.
 */
package com.adapter;

import android.widget.CompoundButton;

import com.cydenix.ui.ChooseByMCType;

class ConditionCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ConditionAdapter2 adapter;

	ConditionCheckListener(ConditionAdapter2 adapter) {
		this.adapter = adapter;
	}

	// 根据选中状态维护所有选中的项
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// The tag is the item id set by ConditionAdapter2.bindView; the contains checks below keep
		// each id in at most once.
		String id = (String) button.getTag();
		// 选中并且集合里面没的记录就添加到集合里面
		if (isChecked && !ChooseByMCType.cachedTypes.contains(id)) {
			ChooseByMCType.cachedTypes.add(id);
		} else if (!isChecked && ChooseByMCType.cachedTypes.contains(id)) {
			// 取消选中，并且记录在集合中，就移除集合
			ChooseByMCType.cachedTypes.remove(id);
		}
	}

}
