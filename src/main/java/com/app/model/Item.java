/*
 * Holds four free-form strings for one item with plain setters and no validation.
 * ItemRemarkComparator orders instances by the remark field.
 */
package com.app.model;

public class Item {
	private String name;
	private String code;
	/**
	 * Must be non-null when sorting with ItemRemarkComparator, which calls equals on it directly.
	 */
	private String remark;
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
