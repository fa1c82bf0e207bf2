package app.listeners;

import android.view.View;

import com.weldero.android.activities.LedgerActivity;

import h.o.b.e_2;

/**
 * Opens a date range picker on each click and attaches a new LedgerDateRangeConsumer for the
 * ledger activity.
 */
public final class LedgerDateRangeClickListener implements View.OnClickListener {
    public final LedgerActivity activity;

    public LedgerDateRangeClickListener(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    @Override
    public final void onClick(View view) {
        LedgerActivity ledgeractivity = this.activity;
        int flagNone = LedgerActivity.FLAG_NONE;
        e_2.e(ledgeractivity, "this$0");
        f.i.a.b.m.q.d builder = new f.i.a.b.m.q.d<>(new f.i.a.b.m.a0());
        e_2.d(builder, "dateRangePicker()");
        builder.b = new f.i.a.b.m.a.b().a();
        f.i.a.b.m.q picker = builder.a();
        e_2.d(picker, "builder.build()");
        picker.G0(ledgeractivity.getSupportFragmentManager(), picker.toString());
        LedgerDateRangeConsumer listener = new LedgerDateRangeConsumer(ledgeractivity);
        // The consumer is created per click, so each picker instance gets its own listener.
        picker.q0.add(listener);
    }
}
