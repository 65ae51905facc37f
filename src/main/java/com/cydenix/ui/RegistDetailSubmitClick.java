/*
 * Submits the RegistDetail registration. It reads the form into RegistDetailFormData and stops
 * when DefaultApplication.checkNetwork or validateForm returns true. It then builds a string map
 * with the password AES-encrypted and posts it as a FormPostRequest. The reply goes to the
 * activity's registListener or registErrorListener.
 */
package com.cydenix.ui;

import android.view.View;

import com.galvotec.AesKeyHolder;
import com.galvotec.AesUtil;
import com.ralritor.net.ApiUrls;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

class RegistDetailSubmitClick implements View.OnClickListener {
    final RegistDetail activity;

    RegistDetailSubmitClick(RegistDetail activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // 按钮锁定
        activity.hideSoftInput(activity.finishButton);
        // 网络检查
        if (DefaultApplication.checkNetwork()) {
            // A true result from checkNetwork ends the click before any field is read or any
            // request is built.
            return;
        }
        // 表单数据
        RegistDetailFormData formData = new RegistDetailFormData(activity);
        formData.setIndustryName(activity.companyNameEdit.getText().toString().trim());
        formData.setIndustryVocation(activity.typeId);
        formData.setUserName(activity.adminNameEdit.getText().toString().trim());
        formData.setUserEmail(activity.adminEmailEdit.getText().toString().trim());
        formData.setUserPassword(activity.passwordEdit.getText().toString().trim());
        formData.setIndustryResume(activity.repeatPasswordEdit.getText().toString().trim());
        formData.setRemark(activity.favoriteEdit.getText().toString().trim());
        // 验证
        if (activity.validateForm(formData)) {
            // validateForm returning true also ends the click here, so no loading dialog opens and
            // no request is queued.
            return;
        }
        // 组装提交数据
        Map<String, String> map = new HashMap<String, String>();
        // The account comes from the activity's account field, not from the form object.
        map.put("userAccount", activity.account);
        map.put("industyeName", formData.getIndustryName());
        map.put("industryVocation", formData.getIndustryVocation());
        map.put("userName", formData.getUserName());
        map.put("userEmail", formData.getUserEmail());

        // 加密密码
        String userPassword = formData.getUserPassword();
        // Only the password is encrypted, using AesKeyHolder.key; the other values go into the map
        // as trimmed plain strings.
        String encPassword = AesUtil.encrypt(userPassword, AesKeyHolder.key);
        map.put("userPassword", encPassword);
        map.put("industryResume", formData.getIndustryVocation());
        // 提交数据
        activity.showLoading("注册中，请稍后..", true);
        FormPostRequest request = new FormPostRequest(
                ApiUrls.userRegisterUrl, activity.registListener, activity.registErrorListener, map);
        // The shared DefaultApplication retry policy controls timeouts and retries for this post.
        request.setRetryPolicy(DefaultApplication.retryPolicy);
        activity.requestQueue.add(request);
    }
}
