/*
 * Click listener that opens a single-day date picker for the request fund activity, limited to the
 * last 15 days up to today. The chosen date goes to RequestFundDateSelectedListener. The range,
 * the starting day and the colours are all set on a CalendarProperties object before the
 * DatePicker is built from it.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.R;
import com.weldero.android.activities.RequestFundActivity;
import com.weldero.android.utils.ExtKt;

import androidx.core.content.ContextCompat;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.DatePicker;
import com.applandeo.materialcalendarview.utils.CalendarProperties;

import java.util.Calendar;

public final class RequestFundDatePickerClickListener implements View.OnClickListener {
    public final RequestFundActivity activity;

    public RequestFundDatePickerClickListener(RequestFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RequestFundActivity activity = this.activity;
        // 15 days before today
        Calendar earliest = Calendar.getInstance();
        // DAY_OF_YEAR rolls across month and year ends: 5 January
        // gives 21 December.
        earliest.add(Calendar.DAY_OF_YEAR, -15);
        // A new listener is created on every click and carries the activity, so the chosen date
        // reaches that activity.
        RequestFundDateSelectedListener listener = new RequestFundDateSelectedListener(activity);
        CalendarProperties options = new CalendarProperties(activity);
        options.setCalendarType(CalendarView.ONE_DAY_PICKER);
        options.setOnSelectDateListener(listener);
        // Each bound calls Calendar.getInstance separately, so the starting page and the maximum
        // are both the moment of the click. The minimum comes from the calendar moved back 15
        // days.
        options.setCalendar(Calendar.getInstance());
        options.setMinimumDate(earliest);
        options.setMaximumDate(Calendar.getInstance());
        // The header and button colours are colour resources.
        options.setHeaderColor(R.color.colorSection);
        // Unlike the header and button colours, these are already resolved colour ints:
        // primaryColor comes from ExtKt and white from ContextCompat.getColor.
        options.setAbbreviationsBarColor(ExtKt.primaryColor());
        options.setAbbreviationsLabelsColor(ContextCompat.getColor(activity, R.color.colorWhite));
        // The selection colour is derived from the same primary colour as the abbreviations bar,
        // passed through withAlpha with 0.2.
        options.setSelectionColor(ExtKt.withAlpha(ExtKt.primaryColor(), 0.2F));
        options.setDialogButtonsColor(R.color.colorPrimary);
        new DatePicker(activity, options).show();
    }
}
