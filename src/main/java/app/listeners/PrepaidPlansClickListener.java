/*
 * Click listener that opens the prepaid plans screen for the activity's operator and phone number,
 * with BestOffer set to false. Request code 201 lets the activity's onActivityResult tell this
 * result apart from others.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.weldero.android.activities.PrepaidActivity;
import com.weldero.android.activities.PrepaidPlansActivity;

public final class PrepaidPlansClickListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidPlansClickListener(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PrepaidActivity activity = this.activity;
        activity.startActivityForResult(new Intent(activity, PrepaidPlansActivity.class).putExtra("Operator", activity.operator)
                .putExtra("Number", activity.phoneNumber).putExtra("BestOffer", false), 201);
    }
}
