/*
 * Opens DeptDetailActivity for the department row tapped in CompanyDetail's list. The department's
 * deptId and deptName, taken from the cached deptList JSON array, go along as extras.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

class DeptItemClickListener implements AdapterView.OnItemClickListener {
    final CompanyDetail companyDetail;

    DeptItemClickListener(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps do nothing until a non-empty department list has been loaded.
        if (companyDetail.deptList != null && companyDetail.deptList.length() > 0) {
            Intent intent = new Intent(companyDetail, DeptDetailActivity.class).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            try {
                // The row position is shifted down by one, so list position 1 reads deptList entry
                // 0 and position 2 reads entry 1.
                String deptId = companyDetail.deptList.getJSONObject(position - 1).getString("deptId");//部门id
                String deptName = companyDetail.deptList.getJSONObject(position - 1).getString("deptName");//部门名称
                bundle.putString("deptId", deptId);
                bundle.putString("deptName", deptName);
                intent.putExtras(bundle);
                companyDetail.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("CompanyDetail", e.toString());
            }
        }
    }
}
