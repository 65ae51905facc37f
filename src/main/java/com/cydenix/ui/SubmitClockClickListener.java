/*
 * Click handler on QueQin that opens a ResultDialog8 in mode 1 with a JSON string of the clock id,
 * exception type, user id and date. Like ExceptionReportClickListener, it waits for finished,
 * which AbsenceDataListener sets on a loaded record. Once sendState is sendOK, it toasts instead.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.flows.ResultDialog8;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitClockClickListener implements View.OnClickListener {
    final QueQin queQin;

    SubmitClockClickListener(QueQin queQin) {
        this.queQin = queQin;
    }

    @Override
    public void onClick(View v) {
        if (queQin.finished) {
            if (queQin.sendState.equals("sendOK")) {
                queQin.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
            } else {
                JSONObject json = new JSONObject();
                try {
                    json.put("clockId", queQin.clockId);
                    json.put("exceptionType", queQin.exceptionType);
                    json.put("clockUserId", queQin.subUserId);
                    json.put("clockDate", queQin.attDate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new ResultDialog8(queQin, json.toString(), 1).showDialog();
            }
        }
    }
}
