/*
 * Handles a tap on an AddressList row by looking up the RecordModel at the tapped position in the
 * activity's personList and reading its status, plan code and owner name.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.AdapterView;

import com.app.model.RecordModel;

class AddressItemClickListener3 implements android.widget.AdapterView.OnItemClickListener {
    final AddressList activity;
    AddressItemClickListener3(AddressList activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.personList directly, so the list must hold a RecordModel
        // at that index; a null status would throw at the replaceAll call.
        String status = ((RecordModel) activity.personList.get(position)).getStatus();
        ((RecordModel) activity.personList.get(position)).getPlanCode();
        ((RecordModel) activity.personList.get(position)).getOwnerName();
        status.replaceAll("-", "").equals("");
    }

}
