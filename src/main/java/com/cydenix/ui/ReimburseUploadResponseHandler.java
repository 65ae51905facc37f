/*
 * Handles the server reply to uploading the whole reimbursement form. A success of true shows the
 * success toast, sets sendState to sendOK and calls sendAndFinish. A false success shows the
 * server message, and an unparsable body or a transport failure shows the upload-failed toast.
 * Both callbacks hide progress and log the time of the reply.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.util.DateUtils;

class ReimburseUploadResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final OtherReimburseModify activity;

    ReimburseUploadResponseHandler(OtherReimburseModify activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(
            int statusCode,
            Header[] headers,
            byte[] responseBody) {
        Log.d("上传报销单返回:", "上传报销单返回：" + DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        activity.dismissProgress();
        try {
            // On a parse error loading is already hidden and the failure message shows.
            JSONObject rsp = new JSONObject(new String(responseBody, "UTF-8"));
            if (rsp.getString("success").equals("true")) {
                activity.showToast("上传报销单成功", Toast.LENGTH_LONG);
                // sendState is set before sendAndFinish, so it already holds sendOK while that
                // call runs.
                activity.sendState = "sendOK";

                Log.d("上传报销单成功：", rsp.toString());
                activity.sendAndFinish();
            } else {
                // On a false success, sendState is not changed and the page stays open, so the
                // user can try sending again.
                activity.showToast(rsp.getString("message"), Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("上传报销单失败，请联系管理员", Toast.LENGTH_SHORT);
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not reached for
            // that charset; no toast is shown in it.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(
            int statusCode,
            Header[] headers,
            byte[] responseBody,
            Throwable error) {
        activity.dismissProgress();
        activity.showToast("上传报销单失败，请联系管理员", Toast.LENGTH_SHORT);
        Log.d("上传报销单失败:", "上传报销单失败：" + DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
    }

}
