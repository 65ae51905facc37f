/*
 * Holds the server endpoint addresses for the mail module, each built by appending a fixed path to
 * ApiUrls.getHost().
 */
package com.ralritor.net;

/**
 * The fields are static and are computed once, when the class is first initialized, so a host
 * change made later through ApiUrls does not reach them. They are not final, so code can reassign
 * them.
 */
public class MailUrls {

	// 服务器端
	/** 查询服务器端邮箱列表 */
	public static String serverFindMailListUrl = ApiUrls.getHost() + "/mobile/mailServer/findMailList";

	/** 授权登录 */
	public static String serverAccreditLoginUrl = ApiUrls.getHost() + "/mobile/mailServer/accreditLogin";

	/** 根据参数查找邮件 */
	public static String findMailListUrl = ApiUrls.getHost() + "/mobile/mail/findMailList";
	/** 删除邮件 */
	public static String deleteMailUrl = ApiUrls.getHost() + "/mobile/mail/del";
	/** 设置标记为已阅 */
	public static String setReadUrl = ApiUrls.getHost() + "/mobile/mail/setRead";
	/** 设置是否收藏 */
	public static String setFavoriteUrl = ApiUrls.getHost() + "/mobile/mail/setFavorite";
	/** 设置移动信件 */
	public static String moveToUrl = ApiUrls.getHost() + "/mobile/mail/moveTo";
	/** 查看邮件 */
	public static String viewMailUrl = ApiUrls.getHost() + "/mobile/mail/view";

	/** 获取邮件用户 */
	public static String findEmailUsersUrl = ApiUrls.getHost() + "/mobile/user/findEmailUsers";
	/** 保存邮件 */
	public static String saveMailUrl = ApiUrls.getHost() + "/mobile/mail/saveMail";
	
	/** 获取已绑定的邮箱 */
	public static String findAccountDetailsUrl = ApiUrls.getHost() + "/mobile/mail/findAccountDetails";
	/** 解绑定邮箱 */
	public static String deleteAccountUrl = ApiUrls.getHost() + "/mobile/mailServer/deleteAccunt";
}
