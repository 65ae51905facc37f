/*
 * Receives JPush broadcasts and branches on the intent action. A custom message is rebroadcast
 * inside the app only while MainActivity is resumed. A received notification raises a stored badge
 * counter, then either shows it on the launcher icon (capped at 99) or clears the icon. A tapped
 * notification clears the stored badge info and uses the "type" field of its extras JSON to choose
 * and start an activity. Registration, rich-push and connection-change actions are only logged,
 * and one extra action check after the chain cancels notification id 0.
 */
package com.gallemex;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.badge.BadgeUtils;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.cydenix.ui.BeforeLogin;
import com.cydenix.ui.MainActivity;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 * 
 */
public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Every broadcast is logged first, with each extra formatted by bundleToString.
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			String massage = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + massage);
			
			// Forwarding happens before the message is checked, and forwardToApp does nothing
			// unless MainActivity.isResumed is set.
			forwardToApp(context, bundle);
			
			if(massage.equals("")){
				Log.d("收到的消息内容1：", massage);
			}
			

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			//发送角标到系统桌面
			boolean isLogout = DefaultApplication.isLoggedOut(context);//判断用户是否登录
			// The stored counter is raised whether or not the user is logged in; the login state
			// only decides whether the icon shows it or is cleared.
			AppDataDao.incrementBadgeId();//角标数+1
			RecordSet rs = AppDataDao.queryBadgeInfo();//角标数现在数据
			
			// The badge is shown only when a badge row exists and the user is not logged out;
			// otherwise the icon is cleared.
			if(rs.getCount()>0 && !isLogout){
				int badgeId = rs.getInt(0, "badgeid");//角标数
				// Caps the launcher number: a stored badgeid of 120 shows as 99, while 7 shows as
				// 7.
				int jpushNum = badgeId>99?99:badgeId;
				BadgeUtils.setBadgeCount(context, jpushNum);
				Log.d("JPush", "[MyReceiver] 增加桌面数字：" + String.valueOf(jpushNum));
			}else{
				BadgeUtils.clearBadge(context);
				Log.d("JPush", "[MyReceiver] 清空桌面数字");
			}
			
			String notifactionMessage = bundle.getString(JPushInterface.EXTRA_MESSAGE);

			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");

			// The notification id extra is read as an int because that extra is typed as int, and
			// it is only logged here.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			 Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
			
			 handleNotificationOpen(context, bundle);
			
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// False is the default when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
		
		// This check sits outside the if/else chain, so it runs for every action, including those
		// already handled above.
		if ("com.sec.android.app.simrecord.CLEAR_NOTI_ACTION".equals(intent.getAction().toString())) 
		{ 
			Log.d("JPush", " 收到空的推送字符串");
			NotificationManager nm=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);  
			// Cancels the notification with id 0 that this app posted.
			nm.cancel(0);  
		} 
		 
	}

	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle) {
		// Each key is written on its own line; the notification id is read as an int and the
		// connection state as a boolean because those extras are stored with those types, and all
		// other values are read with getString. A null bundle yields the text "null".
		StringBuilder sb = new StringBuilder();
		if (bundle == null) {
			return "null";
		}
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
		
	private void forwardToApp(Context ctx, Bundle bundle){
		String message = "";
		// Nothing is sent when MainActivity is not resumed, so such messages are only logged by
		// onReceive.
		if(MainActivity.isResumed){
			message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String voiceContent = message;
			// When the first settings row has "contents" equal to "0", the broadcast carries an
			// empty message, but the extras are still attached.
			RecordSet rs = AppDataDao.queryInfoSettings();
			if(rs.getCount()>0){
				String contents = rs.getString(0, "contents");
				if(contents.equals("0")){
					voiceContent = "";			
				}
			}
			
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// Receivers must register for this exact action string to get forwarded messages.
			Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", voiceContent);
			// Extras are attached only when they are non-blank and parse to a JSON object with at
			// least one key; "{}" or text that fails to parse is dropped without logging.
			if(!AppInfoUtils.isBlank(extras)){
				try{
					JSONObject extraJson = new JSONObject(extras);
					if(null != extraJson && extraJson.length() > 0){
						msgIntent.putExtra("extras", extras);
					}
				}catch(JSONException e){
					
				}										
			}
			ctx.sendBroadcast(msgIntent);
		}

		
	}
	
	/**
	 * 点击推送 跳转至登录页面
	 * @param context
	 */
	private void redirectToLogin(Context context){
		// Opens BeforeLogin only when isLoggedOut returns false. FLAG_ACTIVITY_NEW_TASK is
		// required because the context is a receiver's, not an activity's.
		boolean lst = DefaultApplication.isLoggedOut(context);
		if(!lst){
			Intent it = new Intent(context, BeforeLogin.class);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(it);
		}
	}
	/**
	 * The stored badge info is cleared first. Empty extras lead to the login screen; otherwise the
	 * extras JSON's "type" selects the target activity, and the bundle keys each target expects
	 * are filled from the JSON.
	 */
	private void handleNotificationOpen(Context context, Bundle bundle) {
		AppDataDao.clearJpushInfo();//清空角标信息
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Log.d("extras接收到的推送内容", extras);
		Log.d("qc_extras=>", extras);
		if(extras.equals("")){
			redirectToLogin(context);
		}else{
			AppDataDao.clearJpushInfo();//清空角标信息
			try{
				Intent tempIt = null;
				JSONObject exJson = new JSONObject(extras);
				// A missing "type" throws JSONException, which is caught below, so no activity is
				// opened.
				int type = exJson.getInt("type");
				int isHandle = 0;
				// isHandle is read only for types 1, 2 and 4 and for any type outside 1–9. For
				// such an unknown type without "isHandle", the exception skips the default
				// redirect.
				if(type != 3 && type != 5 && type != 6 && type != 7 && type != 8 && type != 9){
					isHandle = exJson.getInt("isHandle");
				}
				// Inverts the flag for task and report pushes: isHandle 1 becomes OpenType 0, and
				// any other value becomes 1.
				if(type == 1 || type == 2)	 isHandle = isHandle==1? 0:1;
				Bundle bd = new Bundle();
				switch(type){
				case 1:
					bd.putInt("OpenType", isHandle);
					bd.putString("taskId", exJson.getString("objectId"));
					bd.putString("flowId", exJson.getString("flowId"));
					bd.putString("operate", exJson.getString("operate"));
					tempIt = new Intent(context, TaskDetailMain_Jpush.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					tempIt.putExtras(bd);
					context.startActivity(tempIt);
					break;
				case 2:
					bd.putInt("OpenType", isHandle);
					bd.putString("taskId", exJson.getString("objectId"));
					tempIt = new Intent(context, WorkReport_Jpush.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					tempIt.putExtras(bd);
					context.startActivity(tempIt);
					break;
				case 3:
					// Joins the "date" value, a hyphen and the "month" value, in that order.
					String d = exJson.getString("date")+"-"+exJson.getString("month");
					bd.putString("date", d);
					// The current user's id comes from the "User_Info" store, and the display name
					// is fixed to the local text "我".
					bd.putString("userId", DefaultApplication.readString("User_Info", "userId"));
					bd.putString("userName","我");
					tempIt = new Intent(context, Remarkon_Perfmc_Jpush.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					tempIt.putExtras(bd);
					context.startActivity(tempIt);
					break;
				case 4:
					String attDate = exJson.getString("date");
					String userId = DefaultApplication.readString("User_Info", "userId");
					// Reformats yyyy-MM-dd into the yyyy年MM月dd日 pattern, which My_Attendance_Jpush
					// converts back before its request.
					String name = DateUtils.convertFormat(attDate, "yyyy-MM-dd", "yyyy年MM月dd日");	
					// With isHandle 1, QueQin_Jpush is opened with a type-9 JSON payload; any
					// other value opens My_Attendance_Jpush for that day.
					if(isHandle == 1){
						JSONObject json9 = new JSONObject();
						bd.putInt("type", 9);
						try {
							json9.put("clockId", "");
							json9.put("exceptionType", 5);
							json9.put("clockUserId", userId);
							json9.put("clockDate", name);
							json9.put("sendUser", "我的" +name);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						bd.putString("type9Datajs", json9.toString());
						bd.putInt("fromType", 0);
						tempIt = new Intent(context, QueQin_Jpush.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						tempIt.putExtras(bd);
						context.startActivity(tempIt);
						
					}else{
						bd.putInt("OpenType", 0);
						// att_date, subUserId and maintitle are the keys
						// My_Attendance_Jpush.onCreate reads.
						bd.putString("att_date", name);
						bd.putString("subUserId", userId);
						bd.putString("maintitle", "我"+name+"的考勤");
						tempIt = new Intent(context, My_Attendance_Jpush.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						tempIt.putExtras(bd);
						context.startActivity(tempIt);
					}
					break;
				case 5:
					bd.putInt("OpenType", 0);
					bd.putString("taskId", exJson.getString("objectId"));
					bd.putString("operate", "");
					tempIt = new Intent(context, NoticeDetail_Jpush.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					tempIt.putExtras(bd);
					context.startActivity(tempIt);
					break;
				case 6:
					bd.putInt("OpenType", 0);
					bd.putString("recordId", exJson.getString("objectId"));
					bd.putString("operate", exJson.getString("operate"));
					bd.putString("processInstanceId", exJson.getString("processInstanceId"));
					bd.putString("taskId", exJson.getString("taskId"));
					bd.putString("definitionId", exJson.getString("definitionId"));

					tempIt = new Intent(context,SingleApprovedActivity_Jpush.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					tempIt.putExtras(bd);
					context.startActivity(tempIt);
					break;
				case 7:
					bd.putInt("OpenType", 0);
					bd.putString("busDocumentId", exJson.getString("objectId"));
					bd.putString("operate", exJson.getString("operate"));
					bd.putString("processInstanceId", exJson.getString("processInstanceId"));
					bd.putString("taskId", exJson.getString("taskId"));
					bd.putString("processDefinitionId", exJson.getString("definitionId"));
					tempIt = new Intent(context, DocumentDetail_Jpush.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					tempIt.putExtras(bd);
					context.startActivity(tempIt);
					break;
				case 8:
					int objectType = exJson.getInt("objectType");
					bd.putInt("OpenType", 0);
					bd.putString("receiptId", exJson.getString("objectId"));
					bd.putString("operate", exJson.getString("operate"));
					bd.putString("totalMoney", exJson.getString("totalMoney"));
					bd.putString("taskId", exJson.getString("taskId"));
					// An objectType of 1 opens MainReimburseDetail_Jpush; any other value opens
					// OtherReimburseDetail_Jpush.
					tempIt = objectType==1? new Intent(context, MainReimburseDetail_Jpush.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP):new Intent(context, OtherReimburseDetail_Jpush.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					tempIt.putExtras(bd);
					context.startActivity(tempIt);
					break;
				case 9:
					// Type 9 carries only the object id as "mcId" and sets no OpenType.
					bd.putString("mcId", exJson.getString("objectId"));
					tempIt = new Intent(context, ImptControlDetail_Jpush.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					tempIt.putExtras(bd);
					context.startActivity(tempIt);
					break;
				default:
					redirectToLogin(context);
				}
			}catch(JSONException e){
				// In every case, all JSON reads come before startActivity, so a missing key means
				// no activity is started.
				Log.d("推送点击报错", e.getMessage());
				e.printStackTrace();
			}
		}
		
	}


}
