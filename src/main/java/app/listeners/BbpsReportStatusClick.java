package app.listeners;

import android.view.View;

import f.i.a.b.g.d;

/**
 * Only shows the status sheet; the clicked view is ignored.
 */
public final class BbpsReportStatusClick implements View.OnClickListener {
    public final d bsdStatus;

    public BbpsReportStatusClick(d dVar) {
        this.bsdStatus = dVar;
    }

    @Override
    public final void onClick(View view) {
        this.bsdStatus.show();
    }
}
