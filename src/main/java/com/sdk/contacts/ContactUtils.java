/*
 * Static helpers over the Android contacts provider and system intents: listing contacts that have
 * an email, copying text, dialling, texting and adding contacts. callNumber chains hasContact and
 * saveContact, so a number that lookup cannot match is stored before the ACTION_CALL intent fires.
 * saveContact calls deleteContact and findRawContactId on a fixed display name, removing any
 * earlier raw contact under that name before writing the new number. Each query opens its own
 * Cursor and closes it before the method returns.
 */
package com.sdk.contacts;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactUtils {

	/**
	 * 列出全部有邮箱的联系人
	 */
	public static JSONArray getContacts(Context context) {

		JSONArray contacts = new JSONArray();
		// The null projection and selection read every column of every contact, but the result
		// keeps only contacts with at least one email.
		Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		int idIndex = 0;
		int nameIndex = 0;
		// Column indexes are looked up only when rows exist; with zero rows the loop below never
		// runs, so the default 0 is never used.
		if (cursor.getCount() > 0) {
			idIndex = cursor.getColumnIndex("_id");
			nameIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
		}
		while (cursor.moveToNext()) {
			String id = cursor.getString(idIndex);
			String name = cursor.getString(nameIndex);//联系人姓名

			int phoneIndex = 0;
			// The contact id is concatenated into the selection, so each contact costs one phone
			// query and one email query.
			Cursor phone = context.getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + id, null, null);
			if (phone.getCount() > 0) {
				phoneIndex = phone.getColumnIndex(CommonDataKinds.Phone.NUMBER);//联系人电话索引
			}
			while (phone.moveToNext()) {
				@SuppressWarnings("unused")
				String phoneNumber = phone.getString(phoneIndex);
			}
			int emailIndex = 0;
			Cursor emails = context.getContentResolver().query(CommonDataKinds.Email.CONTENT_URI, null, "contact_id=" + id, null, null);
			if (emails.getCount() > 0) {
				emailIndex = emails.getColumnIndex(CommonDataKinds.Email.DATA1);//邮箱索引 
			}
			String emailString= "";
			// Each email row overwrites the previous one, so a contact with two addresses reports
			// only the last row returned.
			while (emails.moveToNext()) {
				String emailNumber = emails.getString(emailIndex);
				emailString = emailNumber;
			}
			JSONObject json=new JSONObject();
			try {
				json.put("id", name);
				json.put("name", name);
				json.put("email", emailString);
				// A contact whose email stayed empty is built but not added.
				if (!emailString.equals("")) {								
					contacts.put(json);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			emails.close();
			phone.close();							
		}
		cursor.close();

		return contacts;
	}
	
	/** 
	 * 实现文本复制功能 
	 */  
	public static void copyToClipboard(Context mContext ,String content) {  
	    // setText replaces the current clip with plain text, and a short toast then confirms the
	    // copy.
	    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);  
	    cmb.setText(content);   
	    Toast.makeText(mContext, "号码已复制到剪贴板！",
				Toast.LENGTH_SHORT).show();
	}

	/** 
	 * 拨打电话
	 * 
	 * @param phoneNum　电话号码
	 */
	public static void callNumber(Context context ,String numberName,String phoneNum) {
		//如果电话簿中没有此号码则存入 
		if(!hasContact(context,phoneNum)){
			// Only numbers that the phone-lookup filter cannot match are saved before dialling.
			saveContact(context,numberName,phoneNum);
		}
		// ACTION_CALL dials at once without a confirmation screen, and on Android it needs the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));  
		context.startActivity(intent);
	}
	
	/**
	 * 将内容添加至联系人app
	 */
	public static void insertContact(Context context ,String name,String number,String email){
		// The fields go to the contacts app's insert screen through the legacy Contacts.People
		// URI; nothing is written until the user saves there.
		Intent intent = new Intent(Intent.ACTION_INSERT, Contacts.People.CONTENT_URI);
		intent.putExtra("name", name);
		intent.putExtra("phone", number);
		intent.putExtra("postal", email);
		context.startActivity(intent);
	}
	
	
	//------------------------自定义将号码存入数据库--------------------------------------------
	private static  ContentResolver getResolver(Context context){
    	return context.getContentResolver();
    	}
	
	public static void sendSms(Context context,String phoneNum){
		Uri smsToUri = Uri.parse("smsto:"+phoneNum);
		Intent intent = new Intent( Intent.ACTION_SENDTO, smsToUri );
		// smsto with ACTION_SENDTO opens a messaging app addressed to the number, and the empty
		// sms_body starts the draft blank.
		intent.putExtra("sms_body", "");
		context.startActivity(intent);
	}
	
	
	/**
	 * 将号码存入固定名字的联系人
	 * @param phoneNum 保存的号码
	 */
	public static void saveContact(Context context,String name,String phoneNum){
		try {
			
			// Any earlier raw contact under the fixed name is removed first, together with its
			// data rows.
			deleteContact(context, "示例助手");
			// 创建一个空的ContentValues 包装 数据表项
			ContentValues values = new ContentValues();
			ContentResolver resolver = getResolver(context);

			//原始表URI
			Uri raw_contact_uri = resolver.insert(RawContacts.CONTENT_URI, values);

			// 根据要获取的联系人，根据DISPLAY_NAME列将id查出
			// 如果没有此联系人则返回 -1
			long found_id = findRawContactId(context,"示例助手");
			long raw_contact_id = found_id;

			// When no raw contact has the fixed name, the id of the blank raw contact just created
			// is taken from the URI that insert returned.
			if (found_id == -1) {
             // 获取空原始联系人的id 
             raw_contact_id = ContentUris.parseId(raw_contact_uri);
			}
			Log.d("示例助手用户ID",found_id+"");
			if (!"示例助手".equals("") && !phoneNum.equals("")) {
				//插入名字 
				if(found_id == -1 ){
					// values is reused for every row, so it is cleared first; otherwise keys from
					// the previous row would be written again.
					values.clear();
					values.put(StructuredName.RAW_CONTACT_ID, raw_contact_id);
					values.put(StructuredName.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
					values.put(StructuredName.GIVEN_NAME, "示例助手");
					resolver.insert(Data.CONTENT_URI, values);
				}

				//表示数据类型
				values.clear();
				// The number is stored as a mobile phone data row linked to the same raw contact
				// id as the name row.
				values.put(Phone.RAW_CONTACT_ID, raw_contact_id);
				values.put(Phone.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
				values.put(Phone.NUMBER, phoneNum);
				values.put(Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE);
				resolver.insert(Data.CONTENT_URI, values);
			}

		} catch (Exception e) {
			// Provider failures are logged and swallowed, so callNumber still goes on to dial.
			e.printStackTrace();
		}

	}


	/**
	 * 查询联系人的姓名 有联系人返回true
	 */
	public static boolean hasContact(Context context,String number) {
		Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/" + number);
		ContentResolver resolver = getResolver(context);
		Cursor cursor = resolver.query(uri, new String[] { Data.DISPLAY_NAME }, null,null, null);
		boolean result = true;
		// Only the first matching row is read: it counts as a contact when its display name is
		// non-empty, and no rows at all gives false.
		if (cursor.moveToFirst()) {
			String name = cursor.getString(0);
			result = !name.equals("");
		} else {
			result = false;
		}
		cursor.close();
		return result;
	}


	/**
	 * 根据姓名查询id
	 * @param name 联系人名字
	 */
	public static long findRawContactId(Context context,String name) {
		long id = 1;
		Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
		ContentResolver resolver = getResolver(context);
		Cursor cursor = resolver.query(uri, new String[] { "_id" },"display_name=?", new String[] { name }, null);
		// The result is the _id of the first raw contact with this display name, or -1 when none
		// matches.
		if (cursor.moveToFirst()) {
			int idColumn = cursor.getColumnIndex("_id");
			id = cursor.getInt(idColumn);
		} else {
			id = -1;
		}
		cursor.close();
		return id;
	}


	/**
	 * 删除指定姓名
	 * @param name 联系人姓名
	 */
	public static void deleteContact(Context context,String name) {
		Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
		ContentResolver resolver = getResolver(context);
		Cursor cursor = resolver.query(uri, new String[] { "_id" }, "display_name=?", new String[] { name }, null);
		// The raw_contacts delete covers every row with this name, while the data rows are deleted
		// only for the first matching id.
		if (cursor.moveToFirst()) {
			int id = cursor.getInt(0);
			resolver.delete(uri, "display_name=?", new String[] { name });
			uri = Uri.parse("content://com.android.contacts/data");
			resolver.delete(uri, "raw_contact_id=?", new String[] { id + "" });
		}
		cursor.close();
	}

}
