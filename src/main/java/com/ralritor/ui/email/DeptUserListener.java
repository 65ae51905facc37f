/*
 * Caches the full list of internal mail recipients. On a "success" reply each entry of "data"
 * becomes one row of a RecordSet, and the whole set is written through
 * AppDataDao.insertEmailAllPersons. Failures only show a toast on MainEmail, and no progress
 * dialog is touched.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.db.RecordSet;
import com.ralritor.net.AppDataDao;

//获取全部邮件收件人返回数据监听
class DeptUserListener implements Response.Listener<JSONObject> {

    private final MainEmail email;

    DeptUserListener(MainEmail email) {
        this.email = email;
    }

    @Override
    public void onResponse(JSONObject arg0) {
        Log.d("内部邮件人员",arg0.toString());
        try {
            if (arg0.getString("success").equals("true")){
                JSONArray personArray = arg0.getJSONArray("data");
                // An empty array skips the insert call entirely.
                if (personArray.length()>0){
                    RecordSet dataSet = new RecordSet();
                    for (int i=0;i<personArray.length();i++){
                        // Each entry has its own try, so an entry missing a key is logged and the
                        // loop moves on. Fields put before the missing key stay in that row: an
                        // entry without "userId" keeps deptId and deptName at its index.
                        try {
                            JSONObject userObj = personArray.getJSONObject(i);
                            // deptId is always stored empty, so the department is kept only by
                            // name.
                            dataSet.put(i,"deptId","");
                            dataSet.put(i,"deptName",userObj.getString("deptName"));
                            dataSet.put(i,"userid",userObj.getString("userId"));
                            dataSet.put(i,"username",userObj.getString("userName"));
                            dataSet.put(i,"account",userObj.getString("account"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    AppDataDao.insertEmailAllPersons(dataSet);
                }
            } else {
                email.showToast(arg0.getString("message"),Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            email.showToast("查询数据失败，请联系管理员",Toast.LENGTH_SHORT);
        }
    }
}
