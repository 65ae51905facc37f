/*
 * Holds six independent string attributes for one sortable entry. Only the code is read elsewhere,
 * by ItemCodeComparator, to place entries in order.
 */
package com.app.model;

public class SortItem {
	private String group;
	/**
	 * Compared by ItemCodeComparator, where "#" and "@" are special values. It must be non-null
	 * when sorting.
	 */
	private String code;
	private String tag;
	private String category;
	private String alias;
	private String extra;

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String grp) {
		this.group = grp;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
