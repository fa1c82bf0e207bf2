/*
 * Receives the calendar picker's selection for the request-fund screen, formats the first selected
 * date as dd/MM/yyyy into selectedDate, writes it into etDate and turns off tilDate's error
 * display.
 */
package app.listeners;

import com.weldero.android.R;
import com.weldero.android.activities.RequestFundActivity;
import com.weldero.android.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;

import java.util.Calendar;
import java.util.List;

public final class RequestFundDateSelectedListener implements OnSelectDateListener {

    public final RequestFundActivity activity;

    public RequestFundDateSelectedListener(RequestFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(List<Calendar> list) {
        RequestFundActivity activity = this.activity;
        // Only the first Calendar is read, so extra selections are ignored and an empty list
        // throws IndexOutOfBoundsException. Turning off the error afterwards removes an earlier
        // missing-date error.
        activity.selectedDate = ExtKt.formatDate(list.get(0).getTimeInMillis(), "dd/MM/yyyy");
        ((TextInputEditText) activity.findViewById(R.id.etDate)).setText(activity.selectedDate);
        ((TextInputLayout) activity.findViewById(R.id.tilDate)).setErrorEnabled(false);
    }
}
