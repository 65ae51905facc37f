/*
 * Shows a date picker inside an alert dialog with confirm and cancel buttons, and hands the picked
 * date to an OnDatePickedListener only when confirm is pressed. The constructors chain to the full
 * one, which inflates the picker layout, sets the initial date and can hide the day spinner. The
 * picked date is saved to and restored from the instance state bundle across recreation.
 */
package com.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.ralritor.R;

import java.lang.reflect.Field;

/**
 * 日期选择控件（本控件为弹出框，非PopupWindow）
 */
public class QCDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        DatePicker.OnDateChangedListener  {
    private final DatePicker datePicker;
    /**
     * May be null, in which case confirming reports nothing.
     */
    private final OnDatePickedListener listener;
    private Context context=null;

    
    public QCDatePickerDialog(Context context, int theme, OnDatePickedListener listener, int year, int monthOfYear, int dayOfMonth) {
    	this(context, theme, listener, year, monthOfYear, dayOfMonth, true);
    	this.context=context;
    }

    /**
     * monthOfYear is zero-based, as DatePicker expects, so 0 is January.
     */
    public QCDatePickerDialog(Context context, int theme, OnDatePickedListener listener, int year, int monthOfYear, int dayOfMonth, boolean showDay) {
        super(context, theme);
        this.context=context;
        this.listener = listener;
        Context mContext = getContext();
        setButton(BUTTON_POSITIVE, "确 定", this);
        setButton(BUTTON_NEGATIVE, "取 消", this);
        setIcon(0);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.qcdatepicker, null);
        setView(view);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        datePicker.init(year, monthOfYear, dayOfMonth, this);

        if (!showDay) {
            hideDaySpinner(datePicker);
        }
    }

    public QCDatePickerDialog(Context context, OnDatePickedListener listener,int year, int monthOfYear, int dayOfMonth){
        this(context, 0, listener, year, monthOfYear, dayOfMonth);
        this.context=context;
    }

    /**
     * Both buttons close the dialog through AlertDialog; only the positive one reports the date.
     */
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                notifyListener();
                break;

            case BUTTON_NEGATIVE:
                break;
        }
    }

    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        // Reacts only to the inflated picker, re-initialising it with the new date and this dialog
        // as its listener.
        if (view.getId() == R.id.datePicker) {
            datePicker.init(year, monthOfYear, dayOfMonth, this);
        }

    }

    
    private void notifyListener() {
        if (listener != null) {
            // Clearing focus first commits any value still being typed into a spinner, so the
            // reported date matches what is shown.
            datePicker.clearFocus();
            listener.onDateSet(datePicker, datePicker.getYear(),
                    datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    /**
     * 隐藏日选择器
     *
     * @param mDatePicker 日历控件
     */
    private void hideDaySpinner(DatePicker mDatePicker) {
        // Looks up the day spinner by field name among the fields declared directly on the
        // picker's runtime class; when none matches, nothing is hidden.
        Field[] pickerFields = mDatePicker.getClass().getDeclaredFields();
        for (Field pickerField : pickerFields) {
            if ("mDaySpinner".equals(pickerField.getName())) {
                // Opens access so a non-public field can be read.
                pickerField.setAccessible(true);
                Object dayPicker = new Object();
                try {
                    dayPicker = pickerField.get(mDatePicker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                ((View) dayPicker).setVisibility(View.GONE);
            }
        }
    }

  
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These keys must match those written in onSaveInstanceState; a key missing from the
        // bundle reads as 0.
        int year = savedInstanceState.getInt("start_year");
        int month = savedInstanceState.getInt("start_month");
        int day = savedInstanceState.getInt("start_day");
        datePicker.init(year, month, day, this);
    }

    
    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt("start_year", datePicker.getYear());
        state.putInt("start_month", datePicker.getMonth());
        state.putInt("start_day", datePicker.getDayOfMonth());
        return state;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
