package com.bean;

/**
 * A child department listed under a department, with its users as the server sent them.
 */
public class ChildDeptInfo {

	private String deptId;
	private String deptName;
	private String users;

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

	public void setUsers(String users) {
		this.users = users;
	}
}
