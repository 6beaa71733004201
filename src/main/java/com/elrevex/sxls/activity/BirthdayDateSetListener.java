/*
 * Date-picker callback for the user info page: the chosen day replaces the activity's calendar and
 * is shown as yyyy-MM-dd.
 */
package com.elrevex.sxls.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.elrevex.sxls.common.CommonUtils;

import java.util.Calendar;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final MyUserInfoActivity activity;

    BirthdayDateSetListener(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        // Calendar.set keeps the current time of day. monthOfYear is zero-based, so year 2010,
        // month 0 and day 5 display 2010-01-05.
        date.set(year, monthOfYear, dayOfMonth);
        this.activity.calendar = date;
        this.activity.birthdayView.setText(CommonUtils.formatDate(date.getTime(), "yyyy-MM-dd"));
    }
}
