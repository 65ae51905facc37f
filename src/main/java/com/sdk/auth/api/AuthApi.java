package com.sdk.auth.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sdk.callback.BaseCallback;
import com.sdk.model.AppCredentials;
import com.sdk.model.UserToken;

/**
 * 组件API
 */
public interface AuthApi {
	/**
	 * 打开授权页面
	 * 
	 * @param activity
	 *            启动授权页面的Activity
	 * @param userToken
	 *            用户第三方授权成功的用户信息
	 * @param companyName
	 *            企业名称
	 * @param phone
	 *            手机号
	 * @param appCredentials
	 *            应用授权信息
	 */
	void authorize(Activity activity, UserToken userToken, String companyName, String phone, AppCredentials appCredentials);

	/**
	 * 设置组件回调事件
	 * 
	 * @param handler
	 *            数据回调对象
	 */
	void setEventHandler(AuthCallback handler);

	/**
	 * 提交用户信息
	 * @param phone
	 *            手机号
	 * @param nickname
	 *            昵称
	 * @param avatar
	 *            头像
	 * @param company
	 *            公司名
	 * @param callback
	 *            数据请求回调
	 */
	void submitUserInfo(String phone, String nickname, String avatar, String company, BaseCallback callback);

	/**
	 * 授权页面返回处理
	 * 
	 * @param requestCode
	 *            请求码
	 * @param resultCode
	 *            结果码
	 * @param data
	 *            返回数据
	 * @return 是否已处理
	 */
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * 判断是否支持整合
	 * 
	 * @param context
	 *            上下文
	 * @return 是否支持整合
	 */
	boolean isIntegrationSupported(Context context);
	/**
	 * 授权应用是否已安装
	 * @return 是否已安装
	 */
	boolean isInstalled(Context context);


}
