/*
 * Holds one workload entry, with planned and actual amounts kept as strings, and builds such
 * entries from org.json objects. parseWorkloadList calls parseWorkload for each array element in
 * order.
 */
package com.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作量
 */
public class WorkloadModel {
    // 计量单位
    private String workloadUnits;
    // 工作量名称
    private String workloadName;
    // 工作量id
    private String workloadId;
    //工作量
    private String workload;
    // 实际完成的工作
    private String sjWorkload;
    /**
     * Set only through setOdr or parsing. There is no getter, so it appears only in toString.
     */
    private String odr;

    /**
     * Keys are read in a fixed order and any absent key leaves its field null. A JSONException
     * skips the remaining keys but still returns the partly filled model, never null.
     */
    public static WorkloadModel parseWorkload(JSONObject object) {
        WorkloadModel model = new WorkloadModel();
        try {
            if (object.has("workloadUnits")) {
                model.setWorkloadUnits(object.getString("workloadUnits"));
            }
            if (object.has("workloadName")) {
                model.setWorkloadName(object.getString("workloadName"));
            }
            if (object.has("workloadId")) {
                model.setWorkloadId(object.getString("workloadId"));
            }
            if (object.has("workload")) {
                model.setWorkload(object.getString("workload"));
            }
            if (object.has("sjWorkload")) {
                model.setSjWorkload(object.getString("sjWorkload"));
            }
            if (object.has("odr")) {
                model.setOdr(object.getString("odr"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * If an element is not a JSON object, the loop stops and the items parsed up to that point are
     * returned. An empty array gives an empty list.
     */
    public static List<WorkloadModel> parseWorkloadList(JSONArray jsonArray) {
        List<WorkloadModel> list = new ArrayList<WorkloadModel>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(parseWorkload(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getWorkloadUnits() {
        return workloadUnits;
    }

    public void setWorkloadUnits(String workloadUnits) {
        this.workloadUnits = workloadUnits;
    }

    public String getWorkloadName() {
        return workloadName;
    }

    public void setWorkloadName(String workloadName) {
        this.workloadName = workloadName;
    }

    public String getWorkload() {
        return workload;
    }

    /**
     * workloadId has no getter. It is visible only through toString.
     */
    public void setWorkloadId(String workloadId) {
        this.workloadId = workloadId;
    }

    public String getSjWorkload() {
        return sjWorkload;
    }

    public void setWorkload(String workload) {
        this.workload = workload;
    }

    public void setSjWorkload(String sjWorkload) {
        this.sjWorkload = sjWorkload;
    }

    public void setOdr(String odr) {
        this.odr = odr;
    }

    @Override
    public String toString() {
        // Prints null for any field that was never set.
        return "WorkLoadModel [workloadUnits=" + workloadUnits + ", workloadName=" + workloadName
                + ", workloadId=" + workloadId + ", workload=" + workload + ", sjWorkload=" + sjWorkload + ", odr=" + odr + "]";
    }

}
