package com.ralritor.ui.email;

import com.component.email.EmailContactSelectListener;
import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class CcUserSelectCallback implements EmailContactSelectListener {
    final SendEmail sendEmail;

    CcUserSelectCallback(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onItemRemoved(String value) {
        // Drops the stored Cc person, then runs copyToUserList through JsonUtils.removeMatching once per
        // field, keeping each returned array.
        AppDataDao.deleteEmailCpyPerson(value);
        sendEmail.copyToUserList = JsonUtils.removeMatching(sendEmail.copyToUserList, "id", value);
        sendEmail.copyToUserList = JsonUtils.removeMatching(sendEmail.copyToUserList, "name", value);
        sendEmail.copyToUserList = JsonUtils.removeMatching(sendEmail.copyToUserList, "email", value);
        sendEmail.copyToUserList = JsonUtils.removeMatching(sendEmail.copyToUserList, "account", value);
    }
}
