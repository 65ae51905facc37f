/*
 * Holds one plan record as strings, with start and end dates kept as unparsed text, plus a kind
 * number fixed at construction. RecordRemarkComparator sorts these records by the value getRemark
 * returns.
 */
package com.app.model;

public class RecordModel {
    private String code;

    private String title;
    /**
     * Set only through the constructor, with no setter or getter. The only place it is read is
     * getRemark.
     */
    private int kind;
    private String planCode;

    private String planName;

    private String ownerName;

    // 开始时间
    private String startDate;

    // 结束时间
    private String endDate;

    private String status;

    /**
     * Must be non-null for RecordRemarkComparator, which calls equals on getRemark's result.
     */
    private String remark;

    /**
     * The other fields stay null until their setters are called.
     */
    public RecordModel(int kind) {
        this.kind = kind;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getPlanCode() {
        return planCode;
    }
    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }
    public String getPlanName() {
        return planName;
    }
    public void setPlanName(String planName) {
        this.planName = planName;
    }
    public String getOwnerName() {
        return ownerName;
    }
    public void setOwnerName(String owner) {
        this.ownerName = owner;
    }
    public String getStartDate() {
        return startDate;
    }
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
    public String getEndDate() {
        return endDate;
    }
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    public String getRemark() {
        return kind == 0 ? remark : remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

}
