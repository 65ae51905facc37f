package com.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of a query as column name to text, in row order. Rows are numbered from 0; put fills any
 * rows before the given one with empty rows.
 */
public class RecordSet {

	private final List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

	public int getCount() {
		return rows.size();
	}

	/** The cell's text, empty when the row has no such column; null when there is no such row. */
	public String getString(int row, String column) {
		if (row < 0 || row >= rows.size())
			return null;
		String value = rows.get(row).get(column);
		return value == null ? "" : value;
	}

	/** The cell as a number; 0 when it is empty or not a number. */
	public int getInt(int row, String column) {
		try {
			return Integer.parseInt(getString(row, column).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void put(int row, String column, String value) {
		while (rows.size() <= row)
			rows.add(new HashMap<String, String>());
		rows.get(row).put(column, value);
	}

	public HashMap<String, String> get(int row) {
		return rows.get(row);
	}

	public List<HashMap<String, String>> getData() {
		return rows;
	}
}
