/*
 * Orders RecordModel objects by getRemark: "#" before all other remarks, "@" after all others, and
 * the rest by String.compareTo.
 */
package com.app.model;

import java.util.Comparator;

public class RecordRemarkComparator implements Comparator<RecordModel> {
    @Override
    public int compare(RecordModel lhs, RecordModel rhs) {
        // Equal remarks return 0 immediately, so duplicates keep their relative order under a
        // stable sort.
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
