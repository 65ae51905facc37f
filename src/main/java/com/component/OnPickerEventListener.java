package com.component;

/**
 * 地址选择器的回调事件
 */
public interface OnPickerEventListener {

	/**
	 * 重置
	 */
	public void onReset();

	/**
	 * 选中某一行后，进行确定请求的回调（值已由控件处理好）
	 * @param area 已选的地址
	 */
	public void onInput(String area);
}
