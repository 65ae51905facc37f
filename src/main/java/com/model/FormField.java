package com.model;

/**
 * One control of a generated form, as the form builders report it: the field's key, its position
 * among the form's fields, its kind ("date", "user", "upload", ...), its title, whether it must be
 * filled, and the id of its input view (plus the end input's id for a date range, else 0).
 */
public class FormField {

	private final String id;
	private final int index;
	private final String type;
	private final String title;
	private final boolean required;
	private final int viewId;
	private final int secondViewId;

	public FormField(String id, int index, String type, String title, boolean required, int viewId,
			int secondViewId) {
		this.id = id;
		this.index = index;
		this.type = type;
		this.title = title;
		this.required = required;
		this.viewId = viewId;
		this.secondViewId = secondViewId;
	}

	public String getId() {
		return id;
	}

	public int getIndex() {
		return index;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public boolean isRequired() {
		return required;
	}

	public int getViewId() {
		return viewId;
	}

	public int getSecondViewId() {
		return secondViewId;
	}
}
