package com.cydenix.ui;

import android.view.View;
import android.widget.AdapterView;

import com.app.model.RecordModel;

/**
 * Reads the tapped department record. position indexes deptList directly, so the list must be in
 * the adapter's order.
 */
class AddressItemClickListener2 implements AdapterView.OnItemClickListener
{
    final AddressList owner;

    AddressItemClickListener2(AddressList addressList)
    {
        this.owner = addressList;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // get(position) throws if the position is outside deptList.
        String status = ((RecordModel)this.owner.deptList.get(position)).getStatus();
        ((RecordModel)this.owner.deptList.get(position)).getPlanCode();
        ((RecordModel)this.owner.deptList.get(position)).getOwnerName();
        status.replaceAll("-", "").equals("");
    }
}
