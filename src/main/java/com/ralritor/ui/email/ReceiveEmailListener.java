/*
 * Appends one page of mails to ReceiveEmailData. A non-empty page is merged onto mailArray, the
 * list gets a new adapter over the whole array, and the title shows the new total. An empty page
 * ends paging by setting loadState to 1 and disabling pull-to-load.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galvotec.JsonUtils;

//收取邮件加载更多监听
class ReceiveEmailListener implements Response.Listener<JSONObject> {

    private final ReceiveEmailData data;

    ReceiveEmailListener(ReceiveEmailData data) {
        this.data = data;
    }

    @Override
    public void onResponse(JSONObject arg0) {
        Log.d("邮箱数据",arg0.toString());
        data.dismissProgress();
        try {
            if (arg0.getString("success").equals("true")){
                JSONArray array = arg0.getJSONArray("data");
                // An empty page after earlier ones only shows a toast that there is no more data;
                // with nothing loaded, it shows the no-data view.
                if (array.length()<=0){
                    data.loadState = 1;
                    data.mailList.setPullLoadEnable(false);
                    if (data.mailArray!=null && data.mailArray.length()>0){
                        data.showToast("没有更多数据了",Toast.LENGTH_LONG);
                    } else {
                        data.showEmpty(data.getResources().getString(R.string.loading_nodata));
                    }
                } else {
                    data.mailArray = JsonUtils.mergeArrays(data.mailArray,array);
                    ReceiveEmailAdapter emailAdapter = new ReceiveEmailAdapter(data,data, data.mailArray);
                    data.mailList.setAdapter(emailAdapter);
                    // count is the merged length, not the page size: 20 mails already shown plus a
                    // page of 20 gives a title ending in "(40)".
                    data.count = data.mailArray.length()+"";
                    data.titleText.setText(data.title + "(" + data.count + ")");
                }
            } else {
                data.showToast(arg0.getString("message"),Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            data.showToast("加载数据失败，请联系管理员",Toast.LENGTH_SHORT);
        }
    }
}
