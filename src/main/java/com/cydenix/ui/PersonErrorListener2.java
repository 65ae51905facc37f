/*
 * Volley error callback for the person list. It hides Show_Person's progress indicator and shows a
 * short failure toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

 class PersonErrorListener2 implements ErrorListener{
	final Show_Person person;
	PersonErrorListener2(Show_Person person){
		this.person=person;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
		person.dismissProgress();
		person.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
	}
}
