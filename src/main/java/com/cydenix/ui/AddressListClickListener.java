/*
 * Switches the address list to tab 1 and shows only the department layout. It starts a department
 * load from page 0 only when the department list view has no rows yet.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 切换到部门页签，列表为空时加载部门数据
 */
class AddressListClickListener implements View.OnClickListener {

    private final AddressList list;

    AddressListClickListener(AddressList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.selectTab(1);
        list.nearLayout.setVisibility(View.GONE);
        list.deptLayout.setVisibility(View.VISIBLE);
        list.personLayout.setVisibility(View.GONE);
        // A list that already has rows is left as it is, so switching back to this tab neither
        // reloads nor duplicates them.
        if(list.deptListView.getCount()<=0){
            list.deptPage = 0;
            list.deptNoDataFrame.setVisibility(View.GONE);
            list.deptListView.setVisibility(View.VISIBLE);
            list.loadDepartments();
        }
    }
}
