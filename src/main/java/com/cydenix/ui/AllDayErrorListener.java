/*
 * Network-failure handler for the QueQinOfAllDay request: it hides progress and shows the no-data
 * frame with the load-failed text. It leaves noDataFlag untouched, so ReloadAllDayClickListener
 * can still retry.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class AllDayErrorListener implements Response.ErrorListener {
    final QueQinOfAllDay queQinOfAllDay;

    AllDayErrorListener(QueQinOfAllDay queQinOfAllDay) {
        this.queQinOfAllDay = queQinOfAllDay;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        queQinOfAllDay.dismissProgress();
        queQinOfAllDay.showNoData(queQinOfAllDay.getResources().getString(R.string.loading_failed));
    }
}
