package com.adapter;

import android.widget.TextView;

/**
 * Caches one expense row's money, count, use-type and bottom-line views for reuse via the view
 * tag.
 */
final class ExpenseHolder {
	TextView moneyView;
	TextView countView;
	TextView useTypeView;
	TextView bottomLineView;
	final ExpenseAdapter adapter;

	ExpenseHolder(ExpenseAdapter adapter) {
		this.adapter = adapter;
	}
}
