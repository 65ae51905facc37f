/*
 * Opens the attendance page for the tapped row. The row's JSON supplies the user id and name.
 * These are stored on LL_Attendance, together with clockDate derived from its displayed date,
 * where AttendanceDetailResponseListener also reads them. They are then passed to My_Attendance in
 * a bundle.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.util.DateUtils;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

class AttendanceItemClickListener implements AdapterView.OnItemClickListener {

    final LL_Attendance owner;

    AttendanceItemClickListener(LL_Attendance owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        JSONObject object = null;
        try {
            // position indexes attendanceArray directly; a missing index or key throws
            // JSONException and the tap is only logged.
            object = owner.attendanceArray.getJSONObject(position);

            SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
            // owner.date uses the yyyy年MM月dd日 pattern; it is stored as yyyy-MM-dd and converted
            // back for the att_date extra.
            owner.clockDate =DateUtils.convertFormat(owner.date,"yyyy年MM月dd日","yyyy-MM-dd");
            owner.subUserId =object.getString("userId");
            owner.sendUser = object.getString("userName");

            Intent intent = new Intent(owner,
                    My_Attendance.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle data = new Bundle();
            data.putInt("att_type", 0);
            data.putString("subUserId", owner.subUserId);
            data.putString("att_date", DateUtils.convertFormat(
                    owner.clockDate, "yyyy-MM-dd", "yyyy年MM月dd日"));
            data.putString("maintitle", owner.sendUser
                    + "的考勤");
            data.putInt("openType", 1);
            intent.putExtras(data);
            owner.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
