/*
 * Click listener that opens DTHPlansActivity from the DTH activity, passing operatorName under the
 * "Operator" extra and asking for a result with request code 201.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.weldero.android.activities.DTHActivity;
import com.weldero.android.activities.DTHPlansActivity;

public final class DTHPlansOpenListener implements View.OnClickListener {

    public final DTHActivity activity;

    public DTHPlansOpenListener(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DTHActivity activity = this.activity;
        // operatorName is read at click time, so the extra holds the operator that is set when the
        // user taps.
        activity.startActivityForResult(
                new Intent(activity, DTHPlansActivity.class).putExtra("Operator", activity.operatorName), 201);
    }
}
