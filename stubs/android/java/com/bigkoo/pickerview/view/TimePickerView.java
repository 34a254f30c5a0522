// Stand-in for Android-PickerView (com.contrarywind, not served here): a framework DatePickerDialog within the
// range given; the picked day (00:00 local time) goes to OnTimeSelectListener. A custom layout becomes the title.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A framework DatePickerDialog stands in for the library's wheel picker. Its OK button and
 * returnData both report the picked day at 00:00 local time. A custom layout becomes only the
 * dialog's title, where the library uses it as the whole picker.
 */
public class TimePickerView {
    private final DatePickerDialog dialog;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, final OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, int layoutRes, CustomListener customListener, boolean outSideCancelable) {
        this.listener = listener;
        Calendar c = date != null ? date : Calendar.getInstance();
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                report(year, month, dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        }
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, null);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
            dialog.setCustomTitle(custom);
        }
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    private void report(int year, int month, int day) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(year, month, day);
        listener.onTimeSelect(picked.getTime(), null);
    }

    public void setKeyBackCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void returnData() {
        DatePicker p = dialog.getDatePicker();
        dialog.dismiss();
        report(p.getYear(), p.getMonth(), p.getDayOfMonth());
    }
}
