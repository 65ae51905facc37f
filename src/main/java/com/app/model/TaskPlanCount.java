/*
 * Tallies plans by status from server JSON, using one of two input shapes. parseCountArray reads
 * an array of single-entry objects whose key names the status and whose value is a numeric string.
 * parseCountObject reads the completed and total counts from named fields. Any counter not set by
 * either parser stays 0.
 */
package com.app.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计划数量统计
 */
public class TaskPlanCount {

    // 总计
    private int totalPlanNumber = 0;

    // 已完成
    private int ywcPlanNumber = 0;

    // 执行中
    private int zxzPlanNumber = 0;

    // 已取消
    private int yqxPlanNumber = 0;

    // 已暂停
    private int yztPlanNumber = 0;

    /**
     * An empty array returns all zeros, and JSONException or NumberFormatException from a bad
     * element propagates to the caller.
     */
    public static TaskPlanCount parseCountArray(JSONArray array) throws JSONException {
        TaskPlanCount model = new TaskPlanCount();
        // 总数量
        model.setTotalPlanNumber(0);
        // 完成数量
        model.setYwcPlanNumber(0);
        // Every count is added to the total whatever its key, so an array like
        // [{"3_countValue":"2"},{"7_countValue":"5"},{"9_countValue":"1"}] gives executing 2,
        // completed 5, paused 1 and total 8.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // Only the first key of each element is read. An element with no keys throws
            // NoSuchElementException.
            String name = object.keys().next();
            // The value must be a decimal integer string like "5", or Integer.valueOf throws
            // NumberFormatException.
            int count = Integer.valueOf(object.getString(name));

            // Any key other than the three listed counts as paused. A repeated key overwrites the
            // earlier count for that status, but both counts still add to the total.
            if ("3_countValue".equals(name)) {
                // 执行中
                model.zxzPlanNumber = count;
            } else if ("7_countValue".equals(name)) {
                // 完成数量
                model.setYwcPlanNumber(count);
            } else if ("6_countValue".equals(name)) {
                // 取消数量
                model.yqxPlanNumber = count;
            } else {
                // 暂停数量
                model.yztPlanNumber = count;
            }
            // 总数量
            model.totalPlanNumber += count;
        }
        return model;
    }

    /**
     * The executing, cancelled and paused counts are never read here and stay 0. A JSONException
     * is logged, and the model is returned with whatever was set before it.
     */
    public static TaskPlanCount parseCountObject(JSONObject object) {
        TaskPlanCount model = new TaskPlanCount();
        try {
            if (object.has("ywcPlanNumber")) {
                // 完成数量
                model.setYwcPlanNumber(object.getInt("ywcPlanNumber"));
            }
            if (object.has("totalPlanNumber")) {
                // 总数量
                model.setTotalPlanNumber(object.getInt("totalPlanNumber"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    public int getTotalPlanNumber() {
        return totalPlanNumber;
    }

    public void setTotalPlanNumber(int totalPlanNumber) {
        this.totalPlanNumber = totalPlanNumber;
    }

    public int getYwcPlanNumber() {
        return ywcPlanNumber;
    }

    public void setYwcPlanNumber(int ywcPlanNumber) {
        this.ywcPlanNumber = ywcPlanNumber;
    }

    public int getZxzPlanNumber() {
        return zxzPlanNumber;
    }

    public int getYqxPlanNumber() {
        return yqxPlanNumber;
    }

    public int getYztPlanNumber() {
        return yztPlanNumber;
    }

    @Override
    public String toString() {
        // The label text differs from the class name, so log searches should use "ImptTaskModel".
        return "ImptTaskModel [totalPlanNumber=" + totalPlanNumber +
                ", ywcPlanNumber=" + ywcPlanNumber + ", zxzPlanNumber=" + zxzPlanNumber +
                ", yqxPlanNumber=" + yqxPlanNumber + ", yztPlanNumber=" + yztPlanNumber + "]";
    }

}
