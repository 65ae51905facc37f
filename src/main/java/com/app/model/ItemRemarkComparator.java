/*
 * Orders Item objects by remark: "#" before every other remark, "@" after every other remark, and
 * the rest by String.compareTo.
 */
package com.app.model;

import java.util.Comparator;

public class ItemRemarkComparator implements Comparator<Item> {
	@Override
	public int compare(Item lhs, Item rhs) {
		// Equal remarks give 0 before the special cases are checked, so "#" and "#" compare as
		// equal.
		if (lhs.getRemark().equals(rhs.getRemark()))
			return 0;
		else if (lhs.getRemark().equals("@") || rhs.getRemark().equals("#"))
			return 1;
		else if (lhs.getRemark().equals("#") || rhs.getRemark().equals("@"))
			return -1;
		else
			return lhs.getRemark().compareTo(rhs.getRemark());
	}
}
