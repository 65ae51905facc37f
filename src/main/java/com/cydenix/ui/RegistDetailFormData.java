/*
 * Plain holder for the RegistDetail form fields. RegistDetailSubmitClick fills it from the edit
 * texts, passes it to validateForm and then reads it back to build the request map.
 */
package com.cydenix.ui;

/**
 * Every field starts as null, and a getter returns null until its setter runs; the submit handler
 * sets all seven fields before reading any.
 */
class RegistDetailFormData {
    private String industryName;
    /**
     * Holds the activity's typeId, not free text from an edit box.
     */
    private String industryVocation;
    private String userName;
    private String userEmail;
    /**
     * Stored as plain text here; the submit handler encrypts it with AesUtil before it goes into
     * the request map.
     */
    private String userPassword;
    private String industryResume;
    private String remark;

    final RegistDetail activity;

    public RegistDetailFormData(RegistDetail activity) {
        super();
        this.activity = activity;
    }
    public String getIndustryName() {
        return industryName;
    }
    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
    public String getIndustryVocation() {
        return industryVocation;
    }
    public void setIndustryVocation(String industryVocation) {
        this.industryVocation = industryVocation;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserEmail() {
        return userEmail;
    }
    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
    public String getUserPassword() {
        return userPassword;
    }
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
    public String getIndustryResume() {
        return industryResume;
    }
    public void setIndustryResume(String industryResume) {
        this.industryResume = industryResume;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
