/*
 * Opens a date picker preset to today for the end date, hiding the soft keyboard first. The picked
 * date reaches endDateEdit through DateSetDialogListener, which holds this listener to reach the
 * owner.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.QCDatePickerDialog;
import com.util.DateUtils;

import java.util.Calendar;

class DateButtonClickListener implements View.OnClickListener {
    final AddMainReimburseItems owner;

    DateButtonClickListener(AddMainReimburseItems addMainReimburseItems) {
        this.owner = addMainReimburseItems;
    }


    @Override
    public void onClick(View v) {
        owner.hideSoftInput(owner.endDateEdit);
        // 解析现在时间的年月日
        final Calendar c = DateUtils.toCalendar(DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd");

        // 构建时间选择对话框
        QCDatePickerDialog dpd = new QCDatePickerDialog(
                owner, 0, new DateSetDialogListener(this),
                c.get(Calendar.YEAR), c
                .get(Calendar.MONTH), c
                .get(Calendar.DAY_OF_MONTH), true);

        // 显示时间选择对话框
        dpd.show();

    }
}
