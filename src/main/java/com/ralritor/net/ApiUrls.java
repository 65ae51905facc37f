/*
 * Collects server endpoint addresses as public static string fields that callers read directly.
 * Every field except apkUrl joins the result of getHost with a fixed path, so the one system
 * property api.host moves the whole set to another server, and the built-in default host applies
 * when the property is absent. The fields are computed once, in declaration order, while the class
 * is being initialized. Setting the property after that leaves them unchanged, even though a later
 * getHost call would return the new host. They are plain non-final statics, so if any code
 * reassigns one, every later reader sees the new value.
 */
package com.ralritor.net;

/**
 * Holds no instance state, and nothing here creates an instance; all members are static and are
 * reached through the class name.
 */
public class ApiUrls {
	// 获取host
	public static String getHost() {
		// The setting "api.host" points every address at another server (the stand-in in stubs/server)
		return System.getProperty("api.host", "https://www.api-server.example");
	}

	/**
	 * Does not call getHost, so api.host has no effect on it; it keeps its own host and plain http
	 * scheme whichever server the other fields use.
	 */
	public static String apkUrl = "http://apk-host.example/file.apk";// app地址
	/**
	 * The join adds no separator, so the host value should carry no trailing slash: with api.host
	 * set to "X/" this field becomes "X//mobile/person/getNewVersion". With the property unset,
	 * the default host is followed directly by this path.
	 */
	public static String newVersionUrl = getHost() + "/mobile/person/getNewVersion";// app版本地址
	public static String checkAccountUrl = getHost() + "/mobile/user/checkAccount";// 检查账号
	public static String userRegisterUrl = getHost() + "/mobile/user/userRegister";// 注册用户信息
	public static String industryDataUrl = getHost() + "/mobile/dictionary/getIndustryData";// 行业信息
	/**
	 * Because the value is fixed at class initialization, a run that needs another server has to
	 * set api.host before the first reference to ApiUrls, for example as a -D option at launch; a
	 * System.setProperty call made afterwards does not reach this field.
	 */
	public static String loginUrl = getHost() + "/mobile/login";// 登录地址
	public static String orgStandardTypeUrl = getHost()+ "/mobile/busStandardType/getOrgStandType";// 获取组织标准类型
	public static String addOrgStandardUrl = getHost()+ "/mobile/busOrgStandardLibrary/addOrgStandard";// 添加标准文件信息
	public static String getOrgStandardUrl = getHost()+ "/mobile/busOrgStandardLibrary/getOrgStandard";// 获取组织标准库信息
	public static String getGeneralStandardUrl = getHost()+ "/mobile/busGeneralStandardLibrary/getGeneralStandard";// 获取通用标准库信息
	public static String recentStandardUrl = getHost()+ "/mobile/busRecentCustom/getRecentStandard";// 获取最近文档信息
	public static String recentUseStandardUrl = getHost()+ "/mobile/busRecentCustom/getRecentUseStandard";// 获取最近使用信息
	/**
	 * Shares its purpose comment with recentUpContactUrl below, but the two name different
	 * controllers, busRecentCustom here and user there, so moving a caller from one field to the
	 * other changes the address it requests.
	 */
	public static String recentContactUrl = getHost()+ "/mobile/busRecentCustom/getRecnetContact";// 获取最近联系人
	public static String recentUpContactUrl = getHost()+ "/mobile/user/getRecentUpContact";// 获取最近联系人(新接口)
	public static String recentSubordinateUrl = getHost()+ "/mobile/busRecentCustom/getRecentSubordinate";// 获取下属
	/**
	 * Carries the same purpose comment as recentSubordinateUrl, yet the path differs, so the two
	 * strings are not interchangeable.
	 */
	public static String subordinateUrl = getHost() + "/mobile/user/getSubordinate";// 获取下属
	public static String subusersUrl = getHost() + "/mobile/user/getSubusers";// 获取直属下属
	public static String userFromDeptUrl = getHost() + "/mobile/user/getUserFromDept";// 获取部门员工
	/**
	 * Differs from userFromDeptUrl only in its last path segment; this class only stores the
	 * address, and the difference described beside it is not applied here.
	 */
	public static String userFromDeptByMeetUrl = getHost() + "/mobile/user/getUserFromDeptByMeet";// 跟获取部门员工一样只是下级不能为0
	public static String allDeptUrl = getHost() + "/mobile/dept/findAllDept";// 所有部门
	public static String allRecentUpContactUrl = getHost() + "/mobile/user/getAllRecentUpContact";// 获取所有下属公司以及最近联系人
	public static String userFromNameUrl = getHost() + "/mobile/user/getUserFromName";
	public static String distributeTaskUrl = getHost() + "/mobile/busTaskinfo/distributeTask";// 发布任务
	public static String addAdviceUrl = getHost() + "/mobile/busAdviceinfo/addAdvice";// 发布周评
	public static String addReportUrl = getHost() + "/mobile/busWorkReportInfo/addReport";// 发布月报
	public static String addNewReportUrl = getHost() + "/mobile/busWorkReportInfo/addNewReport";// 发布日报
	/**
	 * Carries the same purpose comment as saveOrUpdateNewUserClockUrl further down. Both sit under
	 * busUserClock with different final segments, and callers choose between them only by field
	 * name.
	 */
	public static String userClockUrl = getHost() + "/mobile/busUserClock/userClock";// 打上下班卡
	public static String attendanceApplicationUrl = getHost() + "/mobile/attendanceApplication/getAttendanceApplication";//获取补卡申请初始化数据
	
	public static String findUserClocksUrl = getHost() + "/mobile/busUserClock/findUserClocks";// 查询当月打卡错误显示
	public static String appUploadUrl = getHost() + "/mobile/upload/appUpload";// 附件上传
	public static String headUploadUrl = getHost() + "/mobile/upload/headUpload";// 头像
	//新打卡接口
	public static String saveOrUpdateNewUserClockUrl = getHost() +  "/mobile/busUserClock/saveOrUpdateNewUserClock";// 打上下班卡
	public static String recentWorkTypeUrl = getHost() + "/mobile/busWorkType/getRecentWorkType";// 获取最近使用的工作类型
	/**
	 * The path string is sent exactly as written, so any edit to its spelling or letter case
	 * changes the address requested; the same holds for every path in this class.
	 */
	public static String workTypeUrl = getHost() + "/mobile/busWorkType/getWrokType";// 获取全部工作类型
	//消息地址
	public static String myExecuteDataUrl = getHost() + "/mobile/myExecute/getMyExecuteData";//获取招补评，日报审核的数据
	public static String myNotifyDataUrl = getHost() + "/mobile/myNotify/getMyNotifyData";//获取通知消息
	public static String setMyNotifyReadUrl = getHost() + "/mobile/myNotify/setMyNotifyRead";//设置消息为已读
	public static String draftAndNewsNumberUrl = getHost() + "/mobile/person/getDraftAndNewsNumber";
	//任务进度地址
	public static String taskSpeedUrl = getHost() + "/mobile/busWorkSpeedReport/getTaskSpeed";
	
	//最近文档清空地址
	public static String clearRecentStandardUrl = getHost() + "/mobile/busRecentCustom/clearRecentStandard";
	//地址奖罚
	public static String oneReportDetailUrl = getHost() + "/mobile/busWorkReportInfo/getOneReportDetail";
	public static String adviceInfoUrl = getHost() + "/mobile/busAdviceinfo/getAdviceInfo";
	public static String noJudgeUserUrl = getHost() + "/mobile/user/getNoJudgeUser";
	
	// 任务
	public static String taskDetailUrl = getHost() + "/mobile/busTaskinfo/getTaskDetail";// 任务详情
	public static String userExecuteTaskUrl = getHost() + "/mobile/busTaskinfo/getUserExecuteTask";// 我的任务
	public static String userDistributeTaskUrl = getHost() + "/mobile/busTaskinfo/getUserDistributeTask";// 我的分配任务任务
	public static String subTaskUrl = getHost() + "/mobile/busTaskinfo/getSubTask";// 下属任务
	public static String allTaskUrl = getHost() + "/mobile/busTaskinfo/getAllTask";// 全部任务
	// 绩效
	public static String userPerformanceUrl = getHost() + "/mobile/busUserPerfoemanceinfo/getUserPerformance";// 个人绩效
	public static String subPerformanceUrl = getHost() + "/mobile/busUserPerfoemanceinfo/getSubPerformance";// 下属绩效
	public static String allPerformanceUrl = getHost() + "/mobile/busUserPerfoemanceinfo/getAllPerformance";// 全部绩效
	// 报告
	public static String userReportUrl = getHost() + "/mobile/busWorkReportInfo/getUserReport";// 我的报告
	public static String subReportUrl = getHost() + "/mobile/busWorkReportInfo/getSubRport";// 下属报告
	public static String allReportUrl = getHost() + "/mobile/busWorkReportInfo/getAllReport";// 全部报告
	// 考勤
	public static String userAttendanceUrl = getHost() + "/mobile/busUserClock/getUserAttendance";// 个人考勤
	public static String subAttendanceUrl = getHost() + "/mobile/busUserClock/getSubAttendance";// 下属考勤
	public static String allAttendanceUrl = getHost() + "/mobile/busUserClock/getAllAttendance";// 全部考勤
	public static String deptUserAttendanceGeneralUrl = getHost() + "/mobile/busUserClock/getDeptUserAttendanceGeneral";// 部门员工考勤统计
	public static String dayAttendanceUrl = getHost() + "/mobile/busUserClock/getDayAttendance";// 部日考勤统计
	public static String abnormalStateDetailUrl = getHost() + "/mobile/busUserClock/findAbnormalStateDetail";// 异常状态详情
	public static String attLogUrl = getHost() + "/mobile/attLog/findAttLog";// 考勤日志
	public static String absenceStateDetailUrl =  getHost() + "/mobile/busUserClock/findAbsenceStateDetail";// 缺勤状态详情
	public static String clockExceptionDetailUrl = getHost() + "/mobile/busUserClock/findClockExceptionDetail";// 打卡异常详情
	//新接口 
	public static String deptAttendanceGeneralUrl = getHost() + "/mobile/busUserClock/getDeptAttendanceGeneral";// 部门考勤统计
	/**
	 * Its last segment starts with a capital letter, unlike the neighbouring
	 * getDeptAttendanceGeneral path; the text passes through unchanged, so the case stays as
	 * written.
	 */
	public static String deptsAttendanceGeneralUrl = getHost() + "/mobile/busUserClock/GetDeptsAttendanceGeneral";// 多部门考勤统计
	
	
	
	public static String performanceDetailUrl = getHost() + "/mobile/busUserPerfoemanceinfo/getPerformanceDetail";// 绩效详情
	// 获取当前用户可选评语
	public static String commentForOptionUrl = getHost()+ "/mobile/busUserPerfoemanceinfo/getCommentForOption";
	// 获取可用通用评语
	public static String generalCommentForOptionUrl = getHost()+ "/mobile/busUserPerfoemanceinfo/getGeneralCommentForOption";
	// 调用任务方法
	public static String processOperateForTaskUrl = getHost() + "/mobile/busTaskinfo/processOperateForTask";
	// 调用任务方法(新接口)
	public static String newProcessOperateForTaskUrl = getHost() + "/mobile/busTaskinfo/newProcessOperateForTask";
	// 调用报告方法
	public static String judgeForUserReportUrl = getHost()+ "/mobile/busWorkReportInfo/judgeForUserReport";
	// 调用招评领评补评方法
	public static String processOperateForAdviceUrl = getHost()+ "/mobile/busProcessmsg/processOperateForAdvice";
	// 任务驳回、审核回复接口
	public static String replyForTaskUrl = getHost() + "/mobile/busTaskinfo/replyForTask";
	// 报告审核驳回、审核回复接口
	public static String replyForUserReportUrl = getHost() + "//mobile/busWorkReportInfo/replyForUserReport";
	// 招评、领评、补评审核驳回、审核回复接口
	public static String replyForAdviceUrl = getHost() + "/mobile/busReplymsg/replyForAdvice";
	//招补评审核离职，考核累计
	public static String replyForFromUrl = getHost() + "/mobile/busReplymsg/replyForFrom";
	
	// 获取考核用户
	public static String userJudgeOptionsUrl = getHost() + "/mobile/busUserPerfoemanceinfo/getUserJudgeOptions";
	// 添加新的考核记录
	public static String judgeForUserPerformanceUrl = getHost()
			+ "/mobile/busUserPerfoemanceinfo/judgeForUserPerformance";

	/**
	 * This field and the six after it share the /mobile/person prefix. No shared constant joins
	 * them, so a change to that prefix has to be made in each string.
	 */
	public static String userDataUrl = getHost() + "/mobile/person/getUserData";// 获取用户资料
	public static String draftListUrl = getHost() + "/mobile/person/getDraftList";// 获取草稿列表
	public static String newsListUrl = getHost() + "/mobile/person/getNewsList";// 获取消息列表
	public static String newsReadSetUrl = getHost() + "/mobile/person/newsReadSet";// 消息列表置为已读
	public static String updateUserDataUrl = getHost() + "/mobile/person/updateUserData";// 修改个人资料
	public static String updateUserPassWordUrl = getHost() + "/mobile/person/updateUserPassWord";// 更新用户密码
	public static String deleteDraftUrl = getHost() + "/mobile/person/deleteDraft";// 删除草稿

	public static String setBusPushMarkUrl = getHost() + "/mobile/pushMark/setBusPushMark";// 推送标记更新
	public static String saveBusSoftopinionUrl = getHost() + "/mobile/person/saveBusSoftopinion";// 意见反馈保存

	/**
	 * Sits under the user controller, whereas updateUserPassWordUrl above is under person; the two
	 * password-related addresses are separate and are not built from each other.
	 */
	public static String resetPasswordUrl = getHost() + "/mobile/user/resetPassword";// 重置密码
	
	public static String draftDetailsUrl = getHost() + "/mobile/person/getDraftDetails";// 获取草稿列表详情
	
	public static String updateUserClockUrl = getHost() + "/mobile/busUserClock/updateUserClock";// 更新打卡信息
	/**
	 * Updating and saving attendance state use two distinct addresses under attendanceState;
	 * nothing here chooses between them, so the caller decides by which field it reads.
	 */
	public static String updateAttendanceStateUrl = getHost() + "/mobile/attendanceState/updateAttendanceState";// 更新考勤状态
	public static String saveAttendanceStateUrl = getHost() + "/mobile/attendanceState/saveAttendanceState";// 保存考勤状态
	//经验值接口
	public static String saveBusUserExperienceUrl = getHost() + "/mobile/userExperience/saveBusUserExperience";//经验值接口
	public static String downloadCodeUrl = getHost() + "/mobile/download/downloadCode";//下载
	
	public static String noteCodeUrl = getHost() + "/mobile/batchSend/getNoteCode";//获取验证码
	public static String checkVerificationCodeUrl = getHost() + "/mobile/batchSend/checkVerificationCode";//校验验证码
	
	//登陆次数
	public static String busLoginLogUrl = getHost() + "/mobile/busLoginLog/getBusLoginLog";
	//最近使用(接口)
	public static String saveRecentStandardUrl = getHost() + "/mobile/busOrgStandardLibrary/saveRecentStandard";//最近使用文档接口
	//联系人改接口
	public static String orgAndDeptByUserUrl = getHost() + "/mobile/dept/findOrgAndDeptByUser";//获取我所在的公司及部门
	public static String deptAndUserUrl = getHost() + "/mobile/dept/findDeptAndUser";//获取公司的所有部门及员工
	//管理
	public static String addDeptUrl = getHost() + "/mobile/dept/addDept";//添加部门
	public static String updateOrgUrl = getHost() + "/mobile/org/updateOrg";//修改公司信息
	public static String updateDeptUrl = getHost() + "/mobile/dept/updateDept";//修改部门信息
	public static String deleteDeptUrl = getHost() + "/mobile/dept/deleteDept";//删除部门
	public static String addUserUrl = getHost() + "/mobile/user/addUser";//添加员工
	public static String userByIdUrl = getHost() + "/mobile/user/getUserById";//通过id获取员工信息
	public static String updateUserUrl = getHost() + "/mobile/user/updateUser";//更新员工信息
	public static String deleteUserUrl = getHost() + "/mobile/user/deleteUser";//删除员工
	public static String deptByIdUrl = getHost() + "/mobile/dept/getDeptById";//部门详细信息
	public static	String findClassifyUrl=getHost()+"/mobile/classify/findClassify";//查找流程
	public static	String customFormUrl	= getHost() + "/mobile/form/findCustomForm" ;//获取自定义表单
	public static	String formDetailsUrl	= getHost() + "/mobile/form/findFormDetails" ;//获取表单明细
	public static	String saveCustomFormUrl	= getHost() + "/mobile/form/saveCustomForm" ;//保存或更新表单
	public static	String outComeInfoUrl	= getHost() + "/mobile/flow/getOutComeInfo" ;//获取流程信息
	/**
	 * Ends in saveFlow like saveReceiptFlowUrl and saveDocFlowUrl, but under the flow controller;
	 * the three addresses differ only in that middle segment.
	 */
	public static	String saveFlowUrl	= getHost() + "/mobile/flow/saveFlow" ;//保存流程信息
	
	public static	String formRecordDetailsUrl	= getHost() + "/mobile/formRecord/getFormRecordDetails" ;//获取自定义表单的明细表
	
	public static	String saveBillUrl	= getHost() + "/mobile/BillUpload/saveBill" ;//报销单保存及提交
	//新增自定义审批
	public static	String processListUrl	= getHost() + "/mobile/receipt/getProcessList" ;//获取报销流程列表
	public static	String creatNewReceiptUrl	= getHost() + "/mobile/receipt/creatNewReceipt" ;
	public static	String cbTypeUrl	= getHost() + "/mobile/receipt/getCbType" ;
	public static	String ytTypeUrl	= getHost() + "/mobile/receipt/getYtType" ;
	public static	String marjorctlListUrl	= getHost() + "/mobile/receipt/getMarjorctlList" ;
	public static	String oneReceiptDetailUrl	= getHost() + "/mobile/receipt/getOneReceiptDetail" ;
	public static	String deleteReceiptMxUrl	= getHost() + "/mobile/receipt/deleteReceiptMx" ;
	public static	String deptTreeUrl	= getHost() + "/mobile/flow/deptTree" ;//获取部门
	public static	String queryMyDidTaskUrl	= getHost() + "/mobile/formRecord/queryMyDidTask" ;
	public static	String queryMyTaskUrl	= getHost() + "/mobile/formRecord/queryMyTask" ;
	public static	String querySubuserTaskUrl	= getHost() + "/mobile/formRecord/querySubuserTask" ;
	public static	String queryAllTaskUrl	= getHost() + "/mobile/formRecord/queryAllTask" ;
	/**
	 * Goes to the work controller, while claimDocumentUrl further down goes to busDocument; the
	 * two claim addresses are not interchangeable.
	 */
	public static	String claimUrl	= getHost() + "/mobile/work/claim" ;
	public static	String deleteRecordUrl	= getHost() + "/mobile/formRecord/deleteRecord" ;
	public static	String deleteReceiptUrl	= getHost() + "/mobile/receipt/deleteReceipt" ;
	public static	String receiptFlowStepListUrl	= getHost() + "/mobile/receipt/getReceiptFlowStepList" ;
	/**
	 * Named differently from saveFlowUrl although both paths end in saveFlow; this one goes to the
	 * receipt controller, so receipt flows and general flows are saved through separate addresses.
	 */
	public static	String saveReceiptFlowUrl	= getHost() + "/mobile/receipt/saveFlow" ;
	public static	String findApprovalReplyUrl	= getHost() + "/mobile/busReplymsg/findApprovalReply" ;
	public static	String queryMyReceiptUrl	= getHost() + "/mobile/receipt/queryMyReceipt" ;
	
	public static	String queryMyDidReceiptUrl	= getHost() + "/mobile/receipt/queryMyDidReceipt" ;
	public static	String querySubuserReceiptUrl	= getHost() + "/mobile/receipt/querySubuserReceipt" ;
	public static	String findAllDetailUrl	= getHost() + "/mobile/receipt/findAllDetail" ;
	public static	String findPandectUrl	= getHost() + "/mobile/receipt/findPandect" ;
	public static	String findByYearOrMonthOrDayUrl	= getHost() + "/mobile/receipt/findByYearOrMonthOrDay" ;
	/**
	 * Holds the same address as docQueryMyDidTaskUrl further down. The two are separate fields, so
	 * reassigning one leaves the other untouched.
	 */
	public static	String busDocumentQueryMyDidTaskUrl	= getHost() + "/mobile/busDocument/queryMyDidTask" ;
	public static	String busDocumentQueryMyTaskUrl	= getHost() + "/mobile/busDocument/queryMyTask" ;
	/**
	 * Resolves to the same address as docFindAllUrl below, kept in its own field, so each must be
	 * updated on its own if either is reassigned.
	 */
	public static	String findAllDocumentUrl	= getHost() + "/mobile/busDocument/findAllDocument" ;
	/**
	 * Resolves to one address together with bulletinTypeListUrl two lines down; either can be read
	 * with the same result unless one of them is reassigned.
	 */
	public static	String documentBulletinTypeListUrl	= getHost() + "/mobile/busDocumentBulletinType/findTypeList" ;
	public static	String findAllBulletinUrl	= getHost() + "/mobile/busBulletin/findAllBulletin" ;
	public static	String bulletinTypeListUrl	= getHost() + "/mobile/busDocumentBulletinType/findTypeList" ;
	public static	String saveBulletinUrl	= getHost() + "/mobile/busBulletin/save" ;
	public static	String docOutComeInfoUrl	= getHost() + "/mobile/busDocument/getOutComeInfo" ;
	public static	String saveDocFlowUrl	= getHost() + "/mobile/busDocument/saveFlow" ;
	public static	String saveGwggReplyUrl	= getHost() + "/mobile/busGwggreplymsg/save" ;
	/**
	 * Claims through the busDocument controller, unlike claimUrl, which uses the work controller;
	 * a caller switching fields switches the handler path.
	 */
	public static	String claimDocumentUrl	= getHost() + "/mobile/busDocument/claim" ;
	public static	String findBulletinByIdUrl	= getHost() + "/mobile/busBulletin/findBusBulletinById" ;
	public static	String docQueryMyDidTaskUrl	= getHost() + "/mobile/busDocument/queryMyDidTask" ;
	/**
	 * Same address as busDocumentQueryMyTaskUrl above; like the other repeated paths, the equality
	 * holds only until one field is reassigned.
	 */
	public static	String docQueryMyTaskUrl	= getHost() + "/mobile/busDocument/queryMyTask" ;
	public static	String docFindAllUrl	= getHost() + "/mobile/busDocument/findAllDocument" ;
	public static	String documentDetailsUrl	= getHost() + "/mobile/busDocument/findBusDocumentDetails" ;
	public static	String saveBulletinTypeUrl	= getHost() + "/mobile/busDocumentBulletinType/save" ;
	public static	String bulletinDetailsUrl	= getHost() + "/mobile/busBulletin/findBusBulletinDetails" ;
	//工程项目url
	public static	String mcDetailUrl	= getHost() + "/mobile/BusMajorctl/getMcDetail" ;
	/**
	 * The getNew fields pair with the older get fields of the same suffix: mcDetail, mcPlan and
	 * the four mcBy lists. Both sets stay defined and point at distinct paths.
	 */
	public static	String newMcDetailUrl	= getHost() + "/mobile/BusMajorctl/getNewMcDetail" ;
	public static	String mcMsgUrl	= getHost() + "/mobile/BusMajorctl/getMcMsg" ;
	public static	String mcPlanUrl	= getHost() + "/mobile/BusMajorctl/getMcPlan" ;
	public static	String mcReportUrl	= getHost() + "/mobile/BusMajorctl/getMcReport" ;
	public static	String mcDocGroupUrl	= getHost() + "/mobile/BusMajorctl/getMcDocGroup" ;
	public static	String mcDocGroupDetailUrl	= getHost() + "/mobile/BusMajorctl/getMcDocGroupDetail" ;
	
	public static	String mcRootBudgetUrl	= getHost() + "/mobile/BusMajorctl/getMcRootBudget" ;
	public static	String mcRootSectionUrl	= getHost() + "/mobile/BusMajorctl/getMcRootSection" ;
	public static	String sectionDetailUrl	= getHost() + "/mobile/majorctlSection/getSectionDetail" ;
	public static	String mcByExecuteUrl	= getHost() + "/mobile/BusMajorctl/getMcByExecute" ;
	public static	String mcByCreateUrl	= getHost() + "/mobile/BusMajorctl/getMcByCreate" ;
	public static	String mcByUnderlingUrl	= getHost() + "/mobile/BusMajorctl/getMcByUnderling" ;
	public static	String mcByAllUrl	= getHost() + "/mobile/BusMajorctl/getMcByAll" ;
	public static	String mcSpUrl	= getHost() + "/mobile/BusMajorctl/getMcSp" ;
	/**
	 * Placed among the project fields but points at the busBulletin controller, and
	 * findUsersByDeptUrl next to it points at the user controller; position in the class has no
	 * effect on the address.
	 */
	public static	String changeViewStatusUrl	= getHost() + "/mobile/busBulletin/changeViewStatus" ;
	public static	String findUsersByDeptUrl	= getHost() + "/mobile/user/findUsersByDept" ;
	public static	String newMcByExecuteUrl	= getHost() + "/mobile/BusMajorctl/getNewMcByExecute" ;
	public static	String newMcByCreateUrl	= getHost() + "/mobile/BusMajorctl/getNewMcByCreate" ;
	public static	String newMcByUnderlingUrl	= getHost() + "/mobile/BusMajorctl/getNewMcByUnderling" ;
	public static	String newMcByAllUrl	= getHost() + "/mobile/BusMajorctl/getNewMcByAll" ;
	public static	String newMcPlanUrl	= getHost() + "/mobile/BusMajorctl/getNewMcPlan" ;
	
	public static	String findMajorctlTypeUrl	= getHost() + "/mobile/majorctlType/findMajorctlType" ;
	/**
	 * Like every field but apkUrl, takes its host from the api.host value in force when the class
	 * was initialized, not from the value at the time it is read.
	 */
	public static	String mcByNotifyUrl	= getHost() + "/mobile/BusMajorctl/getMcByNotify" ;//消息到达的那段区间的下级
}
