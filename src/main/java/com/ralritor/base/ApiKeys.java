/*
 * Holds three API key strings as public static, non-final, reassignable fields.
 */
package com.ralritor.base;

public class ApiKeys {
	public  static  String secretKey="YOUR_SECRET_KEY";
	public  static  String deviceKey="YOUR_DEVICE_KEY";
	public  static  String wechatAppId="YOUR_WECHAT_APP_ID";
}
