package com.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * A department as the department detail screen shows it: its id and name, the detail JSON it was
 * read from, its child departments and its members.
 */
public class DeptInfo {

	private String deptId;
	private String deptName;
	private JSONObject data;
	private List<ChildDeptInfo> childDepts;
	private List<DeptMember> members;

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

	public JSONObject getData() {
		return data;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	public List<ChildDeptInfo> getChildDepts() {
		return childDepts;
	}

	public void setChildDepts(List<ChildDeptInfo> childDepts) {
		this.childDepts = childDepts;
	}

	public List<DeptMember> getMembers() {
		return members;
	}

	public void setMembers(List<DeptMember> members) {
		this.members = members;
	}
}
