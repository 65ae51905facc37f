package com.cydenix.ui;

import android.view.View;
import android.widget.AdapterView;

import com.app.model.RecordModel;

/**
 * Reads the tapped department record. paramInt indexes deptList directly, so the list must be in
 * the adapter's order.
 */
class AddressItemClickListener2 implements AdapterView.OnItemClickListener
{
    final AddressList owner;

    AddressItemClickListener2(AddressList paramAddressList)
    {
        this.owner = paramAddressList;
    }

    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // get(paramInt) throws if the position is outside deptList.
        String str = ((RecordModel)this.owner.deptList.get(paramInt)).getStatus();
        ((RecordModel)this.owner.deptList.get(paramInt)).getPlanCode();
        ((RecordModel)this.owner.deptList.get(paramInt)).getOwnerName();
        str.replaceAll("-", "").equals("");
    }
}
