/*
 * Applies the date range from the AllWorkReport filter popup. Both fields are copied into
 * beginDate and endDate, and a blank one triggers a broadcast message instead of a query.
 * Otherwise the list is cleared and page 1 is requested.
 */
package com.cydenix.ui;

import android.view.View;

class WorkReportQueryClickListener implements View.OnClickListener {
    final AllWorkReport owner;

    WorkReportQueryClickListener(AllWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.beginDate = owner.beginTimeText.getText().toString();
        owner.endDate = owner.endTimeText.getText().toString();

        if (owner.beginDate.equals("") || owner.endDate.equals("")) {
            owner.sendBroadcastMessage("\u8bf7\u9009\u62e9\u67e5\u8be2\u65e5\u671f");
        } else {
            owner.optionPopup.dismiss();
            // Nulling dataArray and setting currentPage to 1 make the response replace the list
            // instead of appending to it.
            owner.dataArray = null;
            owner.listView.setAdapter(null);
            owner.currentPage = 1;
            owner.listView.setPullLoadEnable(true);

            // Reload list
            owner.requestWorkReportList();
        }
    }
}
