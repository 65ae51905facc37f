/*
 * onValueSet receives the chosen value as one string.
 */
package com.component;

/**
 * 简单地址选择器的回调事件
 */
public interface OnStringValueListener {
	public void onValueSet(String value);
}
