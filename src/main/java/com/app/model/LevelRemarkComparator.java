package com.app.model;

import java.util.Comparator;

public class LevelRemarkComparator implements Comparator<LevelModel> {
	@Override
	public int compare(LevelModel lhs, LevelModel rhs) {
		if (lhs.getSortKey().equals("@") || rhs.getSortKey().equals("#"))
			return 1;
		else if (lhs.getSortKey().equals("#") || rhs.getSortKey().equals("@"))
			return -1;
		else
			return lhs.getSortKey().compareTo(rhs.getSortKey());
	}
}
