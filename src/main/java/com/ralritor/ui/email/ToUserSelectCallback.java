package com.ralritor.ui.email;

import com.component.email.EmailContactSelectListener;
import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class ToUserSelectCallback implements EmailContactSelectListener {
    final SendEmail sendEmail;

    ToUserSelectCallback(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onItemRemoved(String value) {
        // Drops the stored recipient, then runs toUserList through JsonUtils.removeMatching once per
        // field, keeping each returned array.
        AppDataDao.deleteEmailRcvPerson(value);
        sendEmail.toUserList = JsonUtils.removeMatching(sendEmail.toUserList, "id", value);
        sendEmail.toUserList = JsonUtils.removeMatching(sendEmail.toUserList, "name", value);
        sendEmail.toUserList = JsonUtils.removeMatching(sendEmail.toUserList, "email", value);
        sendEmail.toUserList = JsonUtils.removeMatching(sendEmail.toUserList, "account", value);
    }
}
