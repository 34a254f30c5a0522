/*
 * Dialog with two text fields for a start and an end time; tapping either field opens a date
 * picker whose choice is written back into that field as text in yyyy-MM-dd form. onCreate must
 * call initView before initData and initEvent, because those use the buttons and fields it finds.
 * The confirm and cancel buttons only notify their listeners and pass no dates, so a caller reads
 * the chosen values from the two fields.
 */
package com.branetor.BraneTor.Dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.base.MyBaseDialog;
import com.branetor.vodplayerview.widget.AliyunScreenMode;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择开始时间，和结束时间
 */
public class SelectTimesDialog extends MyBaseDialog {
    private Button btnConfirm;
    private Button btnCancel;
    private String confirmStr;
    private String cancelStr;
    private SelectTimesDialog.onConfirmClickListener onConfirmClickListener;
    private SelectTimesDialog.onCancelOnclickListener onCancelOnclickListener;

    public void setOnCancelOnclickListener(SelectTimesDialog.onCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    public void setOnConfirmclickListener(SelectTimesDialog.onConfirmClickListener onConfirmclickListener) {
        this.onConfirmClickListener = onConfirmclickListener;
    }


    public SelectTimesDialog(@NonNull Context context) {
        super(context);
        // Every later use of the context goes through this weak reference's get().
        this.context = new WeakReference<Context>(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局文件
        LayoutInflater inflater = LayoutInflater.from(context.get());
        View view = inflater.inflate(R.layout.dailog_select_times, null);
        setContentView(view, AliyunScreenMode.Small);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();

    }

    /**
     * Filled by initView and read by the click handlers, which write the picked date into them.
     */
    EditText etFirstTime, etLastTime;

    private void initEvent() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm neither checks the two dates nor dismisses the dialog; both are left to
                // the listener.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirm();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelOnclickListener != null) {
                    onCancelOnclickListener.onCancel();
                }
            }
        });
        etFirstTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh picker with the builder's default range and starting
                // date, so nothing carries over from an earlier pick.
                TimePickerView pvCustomTime = new TimePickerBuilder(context.get(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        etFirstTime.setText(getTime(date));

                    }
                })
                        .isDialog(true).build();
                // The back key does not cancel the picker; it closes through the picker's own
                // controls.
                pvCustomTime.setKeyBackCancelable(false);
                pvCustomTime.show();
            }
        });
        etLastTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvCustomTime = new TimePickerBuilder(context.get(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The end field is filled the same way as the start field, with no check
                        // that it comes after the start date.
                        etLastTime.setText(getTime(date));

                    }
                })
                        .isDialog(true).build();
                pvCustomTime.setKeyBackCancelable(false);
                pvCustomTime.show();
            }
        });
    }

    /**
     * 弹框中显示的文字初始化
     */
    private void initData() {
        // A custom button text replaces the layout's text only when one is present.
        if (null != confirmStr) {
            btnConfirm.setText(confirmStr);
        }
        if (null != cancelStr) {
            btnCancel.setText(cancelStr);
        }


    }

    /**
     * 初始化
     */
    private void initView() {
        btnConfirm = findViewById(R.id.yes);
        btnCancel = findViewById(R.id.no);
        etFirstTime = findViewById(R.id.et_firstTime);
        etLastTime = findViewById(R.id.et_lastTime);
    }

    TimePickerView pvTime;

    /**
     * Builds a picker with a custom layout whose finish button calls returnData, which delivers
     * the current selection to the onTimeSelect callback above it.
     */
    private void initTimePicker() {
        // The current time serves both as the preselected date and as the upper bound of the
        // range, so no future day can be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, Calendar.JANUARY, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2019, Calendar.DECEMBER, 28);
        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(context.get(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                ((Button) v).setText(getTime(date));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout must contain a view with id tv_finish, because the
                        // listener is attached to it here.
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();

                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDecorView(mFrameLayout)
                .setOutSideColor(Color.TRANSPARENT) //设置外部遮罩颜色
                .setOutSideCancelable(false)
                .setBgColor(R.color.colorBlack)
                .build();
        // As with the field pickers, the back key does not close this picker.
        pvTime.setKeyBackCancelable(false);
        pvTime.show();
    }

    private FrameLayout mFrameLayout;

    /**
     * Logs the epoch milliseconds of the pick and formats the date as a four-digit year, two-digit
     * month and two-digit day separated by hyphens; the time of day is dropped.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter is made on every call and uses the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private WeakReference<Context> context;

    /**
     * Fired on confirm with no arguments; the listener has to read etFirstTime and etLastTime
     * itself.
     */
    public interface onConfirmClickListener {
        void onConfirm();
    }

    public interface onCancelOnclickListener {
        void onCancel();
    }


}
