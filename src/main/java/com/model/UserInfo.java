package com.model;

import java.io.Serializable;

/**
 * The signed-in user's profile as the personal centre shows and edits it; handed between its
 * screens in an Intent, hence Serializable.
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String photo;
	private String name;
	private String phone;
	private String email;
	private String sex;
	private String birth;
	private String deptId;
	private String deptName;
	private String station;
	private String upuserId;
	private String upuserName;

	public UserInfo(String photo, String name, String phone, String email, String sex, String birth,
			String deptId, String deptName, String station, String upuserId, String upuserName) {
		this.photo = photo;
		this.name = name;
		this.phone = phone;
		this.email = email;
		this.sex = sex;
		this.birth = birth;
		this.deptId = deptId;
		this.deptName = deptName;
		this.station = station;
		this.upuserId = upuserId;
		this.upuserName = upuserName;
	}

	public String getPhoto() {
		return photo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirthday(String birth) {
		this.birth = birth;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public String getUpuserId() {
		return upuserId;
	}

	public void setUpuserId(String upuserId) {
		this.upuserId = upuserId;
	}

	public String getUpuserName() {
		return upuserName;
	}

	public void setUpuserName(String upuserName) {
		this.upuserName = upuserName;
	}
}
