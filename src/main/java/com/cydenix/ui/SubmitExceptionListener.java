/*
 * Submit button for an attendance exception. Once sendState is "sendOK" it refuses with a toast.
 * Otherwise it packs clockId, exceptionType, subUserId (as clockUserId) and attDate into JSON and
 * opens ResultDialog8 with that text and 1.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.flows.ResultDialog8;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitExceptionListener implements View.OnClickListener {
    final SignOnException signOnException;

    SubmitExceptionListener(SignOnException signOnException) {
        this.signOnException = signOnException;
    }

    @Override
    public void onClick(View v) {
        if (signOnException.sendState.equals("sendOK")) {
            signOnException.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
        } else {
            JSONObject jsObjRes = new JSONObject();
            try {
                jsObjRes.put("clockId", signOnException.clockId);
                jsObjRes.put("exceptionType", signOnException.exceptionType);
                jsObjRes.put("clockUserId", signOnException.subUserId);
                jsObjRes.put("clockDate", signOnException.attDate);
            } catch (JSONException e) {
                // A failing put is only printed, so the dialog still opens with whatever fields
                // were added before the failure.
                e.printStackTrace();
            }

            new ResultDialog8(signOnException, jsObjRes.toString(), 1).showDialog();
        }
    }
}
