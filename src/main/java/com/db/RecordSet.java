package com.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of a query as column name to text. put names a row by a number; the rows are kept in the
 * order of those numbers and read back by position, from 0 to getCount() - 1. A number at which
 * nothing was put is no row: with rows 0 and 2 put, there are two rows, at positions 0 and 1.
 */
public class RecordSet {

	private final List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
	/** The number each row was put at, ascending, beside rows. */
	private final List<Integer> numbers = new ArrayList<Integer>();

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
		int at = Collections.binarySearch(numbers, row);
		if (at < 0) {
			at = -at - 1;
			numbers.add(at, row);
			rows.add(at, new HashMap<String, String>());
		}
		rows.get(at).put(column, value);
	}

	public HashMap<String, String> get(int row) {
		return rows.get(row);
	}

	public List<HashMap<String, String>> getData() {
		return rows;
	}
}
