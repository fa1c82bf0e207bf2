package app.listeners;

import android.view.View;

import com.weldero.android.activities.DTHActivity;

import h.o.b.e_2;

public final class DthDismissClickListener implements View.OnClickListener {

    public final DTHActivity activity;

    public DthDismissClickListener(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DTHActivity dthActivity = this.activity;
        int initialState = DTHActivity.INITIAL_STATE;
        e_2.e(dthActivity, "this$0");
        // Clears the entered number and amount before closing, so the next dialog starts empty.
        dthActivity.number = "";
        dthActivity.amount = "";
        e.b.c.q rechargeDialog = dthActivity.rechargeDialog;
        if (rechargeDialog != null) {
            rechargeDialog.dismiss();
        } else {
            // An unset rechargeDialog ends here in a NullPointerException, after the fields were
            // already cleared.
            e_2.m("dialog");
            throw null;
        }
    }

}
