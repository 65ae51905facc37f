/*
 * Orders SortItem objects by code: "#" before every other code, "@" after every other code, and
 * the rest by String.compareTo.
 */
package com.app.model;

import java.util.Comparator;

public class ItemCodeComparator implements Comparator<SortItem> {
	@Override
	public int compare(SortItem lhs, SortItem rhs) {
		// A null code throws NullPointerException from one of the equals calls.
		if (lhs.getCode().equals(rhs.getCode()))
			return 0;
		else if (lhs.getCode().equals("@") || rhs.getCode().equals("#"))
			return 1;
		else if (lhs.getCode().equals("#") || rhs.getCode().equals("@"))
			return -1;
		else
			return lhs.getCode().compareTo(rhs.getCode());
	}
}
