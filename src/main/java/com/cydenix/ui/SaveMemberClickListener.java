/*
 * Validates the member form before calling submitMember. Checks run in order and stop at the first
 * failure with one toast: name non-empty, phone non-empty, then name not starting with a space.
 * The gender radio sets sex before the last check.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class SaveMemberClickListener implements View.OnClickListener {
    final ModifyMemberActivity modifyMember;

    SaveMemberClickListener(ModifyMemberActivity modifyMemberActivity) {
        this.modifyMember = modifyMemberActivity;
    }

    @Override
    public void onClick(View v) {
        // This test does not trim, so a name made only of spaces passes here and is caught by the
        // leading-space check.
        if ("".equals(modifyMember.nameEdit.getText().toString())) {
            modifyMember.showToast("请输入员工姓名", Toast.LENGTH_SHORT);
        } else {
            if ("".equals(modifyMember.phoneEdit.getText().toString())) {
                modifyMember.showToast("请输入电话", Toast.LENGTH_SHORT);
            } else {
                // sex is assigned even when the leading-space check then rejects the form.
                if (modifyMember.menRadio.isChecked()) {
                    modifyMember.sex = "男";
                } else {
                    modifyMember.sex = "女";
                }
                // 姓名首字符不能为空格
                if (modifyMember.nameEdit.getText().toString().startsWith(" ")) {
                    modifyMember.showToast("名字不能以空格开头", Toast.LENGTH_SHORT);
                } else {
                    modifyMember.submitMember();
                }
            }
        }
    }
}
