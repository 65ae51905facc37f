/*
 * Reacts to a failed delete request by closing the progress indicator, toasting a delete-failure
 * notice and logging the error message under the activity's tag.
 */
package com.gallemex;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class DeleteErrorListener2 implements ErrorListener {

    final SingleApprovedActivity_Jpush activity;

    DeleteErrorListener2(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.showToast("删除失败,请联系管理员", Toast.LENGTH_SHORT);
        // String.valueOf turns a null error message into the text "null" before it is logged.
        Log.d(SingleApprovedActivity_Jpush.TAG, String.valueOf(error.getMessage()));
    }
}
