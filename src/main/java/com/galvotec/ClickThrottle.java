/*
 * One 800 ms throttle is shared by every caller. Blocked clicks do not move the window, so it
 * always runs from the last accepted click.
 */
package com.galvotec;

public class ClickThrottle {
	
	private static long lastClickTime = 0;  
	
	/**
	 * 防止重复点击
	 */
	public static boolean isFastClick() {  
	    long time = System.currentTimeMillis();
	    long timeD = time - lastClickTime;
	    if (0 < timeD && timeD < 800) {
             return true;
	    }      
	    lastClickTime = time;      
	    return false;  
	} 

}
