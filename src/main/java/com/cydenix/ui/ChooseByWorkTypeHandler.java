package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

/**
 * Copies the picked entry into the owner's fields and saves it under condition type 3, which
 * ChooseByWorkTypeSubmitClick checks.
 */
class ChooseByWorkTypeHandler extends Handler {
	final ChooseByWorkType owner;

	ChooseByWorkTypeHandler(ChooseByWorkType owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		final Bundle b = msg.getData();
		this.owner.selectedName = b.getString("worktypeid");
		this.owner.selectedParam = b.getString("worktypename");
		this.owner.selectedId = b.getString("parentName");
		// getInt returns 0 when "type" is absent. The recent list's untick sends an empty id and
		// the unticked type's id apart.
		final int type = b.getInt("type");
		AppDataDao.saveSmartCondition(b.getString("untickedid", this.owner.selectedName), this.owner.selectedParam, 3, type);
		// both lists read their ticks again from the stored work type conditions
		if (this.owner.nearChooseAdapter != null)
			this.owner.nearChooseAdapter.syncSelectedByCondition();
		if (this.owner.workTypeAdapter != null)
			this.owner.workTypeAdapter.syncCheckedByCondition();
	}
}
