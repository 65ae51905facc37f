/*
 * Saves each approval-state selection from the bundle keys id, name and type as a smart condition
 * under owner.defaultState. That value must match the category DocumentStateConfirmClickListener
 * queries.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class DocumentStateSelectHandler extends Handler {
    final ChooseByDocumentState owner;

    DocumentStateSelectHandler(ChooseByDocumentState chooseByDocumentState) {
        this.owner = chooseByDocumentState;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle b = msg.getData();
        String id = b.getString("id");
        String name = b.getString("name");
        int type = b.getInt("type");
        AppDataDao.saveSmartCondition(id, name, owner.defaultState, type);
    }
}
