/*
 * Click handler on QueQin that starts SendResult9 for a result with request code 299. It passes a
 * JSON string of the clock id, exception type, user id and date under the type9Data extra. It does
 * nothing until AbsenceDataListener has set finished, and it toasts instead once a successful
 * submission has set sendState to sendOK.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class ExceptionReportClickListener implements View.OnClickListener {
    final QueQin queQin;

    ExceptionReportClickListener(QueQin queQin) {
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
                Intent intent = new Intent(queQin, SendResult9.class);
                Bundle bundle = new Bundle();
                bundle.putString("type9Data", json.toString());
                intent.putExtras(bundle);
                queQin.startActivityForResult(intent, 299);
            }
        }
    }
}
