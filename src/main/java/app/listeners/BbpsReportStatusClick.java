/*
 * Click listener that only shows the status bottom sheet passed in at construction, so the sheet's
 * contents must be prepared before the click.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BbpsReportStatusClick implements View.OnClickListener {
    public final BottomSheetDialog bsdStatus;

    public BbpsReportStatusClick(BottomSheetDialog bsdStatus) {
        this.bsdStatus = bsdStatus;
    }

    @Override
    public final void onClick(View view) {
        this.bsdStatus.show();
    }
}
