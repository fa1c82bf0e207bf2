/*
 * Click handler that opens a Material date-range picker over the ledger screen. Once the user
 * confirms a range, a LedgerDateRangeConsumer bound to the same activity receives the selected
 * start and end pair.
 */
package app.listeners;

import android.view.View;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;

import com.weldero.android.activities.LedgerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LedgerDateRangeClickListener implements View.OnClickListener {
    public final LedgerActivity activity;

    public LedgerDateRangeClickListener(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    @Override
    public final void onClick(View view) {
        LedgerActivity ledgeractivity = this.activity;
        int flagNone = LedgerActivity.FLAG_NONE;
        Intrinsics.checkNotNullParameter(ledgeractivity, "this$0");
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        Intrinsics.checkNotNullExpressionValue(builder, "dateRangePicker()");
        // The constraints builder is used without a custom start, end or validator, so the picker
        // keeps its default selectable range.
        builder.setCalendarConstraints(new CalendarConstraints.Builder().build());
        MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        Intrinsics.checkNotNullExpressionValue(picker, "builder.build()");
        // The picker object's own toString serves as the fragment tag, and each click builds and
        // shows a fresh picker.
        picker.show(ledgeractivity.getSupportFragmentManager(), picker.toString());
        LedgerDateRangeConsumer listener = new LedgerDateRangeConsumer(ledgeractivity);
        // Attaching the listener after show still works, because the positive button can only fire
        // on a later user tap, after this method has returned.
        picker.addOnPositiveButtonClickListener(listener);
    }
}
