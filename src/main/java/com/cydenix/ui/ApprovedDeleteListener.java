/*
 * Handles the swipe menu of the recent company-standard list. Menu item 0 reads the row's "id"
 * from activity.nearCompanyJson and calls loadStandsByType with type 2. Other indexes do nothing,
 * and true is returned in every case.
 */
package com.cydenix.ui;

import com.widget.swipemenulistview.OnMenuItemClickListener;
import com.widget.swipemenulistview.SwipeMenu;

import org.json.JSONException;
import org.json.JSONObject;

class ApprovedDeleteListener implements OnMenuItemClickListener {

    final StandardActivity activity;

    ApprovedDeleteListener(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // 删除
                try {
                    // position indexes the array directly, with no header offset. An out-of-range
                    // position or a row without "id" throws JSONException, which is only logged.
                    JSONObject itemData = activity.nearCompanyJson.getJSONObject(position);
                    String id = itemData.getString("id");
                    itemData.getString("name");
                    activity.loadStandsByType(2, id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
