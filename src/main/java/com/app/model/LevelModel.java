/*
 * Holds one tree-level entry with its own code, its parent's code, a name, a sort key and a
 * remark. LevelRemarkComparator reads the remark to order entries.
 */
package com.app.model;

public class LevelModel {
	private String sortKey;
	private String remark;
	/**
	 * Has a setter but no getter in this class.
	 */
	private String code;
	private String parentCode;
	private String name;

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
