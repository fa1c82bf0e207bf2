package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.weldero.android.R;
import com.weldero.android.activities.PrepaidActivity;
import com.weldero.android.utils.ExtKt;
import com.google.android.material.button.MaterialButton;
import app.api.ApiClient;
import app.api.ApiService;

public final class PrepaidProcessingClickListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidProcessingClickListener(PrepaidActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog switches to the processing state before the network check, so it changes even
     * when no request is sent.
     */
    @Override
    public final void onClick(View view) {
        PrepaidActivity activity = this.activity;
        ((AppCompatTextView) activity.view.findViewById(R.id.tvHeader)).setText("Order Processing");
        ((AppCompatTextView) activity.view.findViewById(R.id.tvMsg)).setText("Please wait...");
        AppCompatImageView imageView = (AppCompatImageView) activity.view.findViewById(R.id.ivImage);
        ExtKt.hide(imageView);
        // 496 is binary 111110000. Bits 4 to 8 match the five nulls after circle, while bits 0 to
        // 3 keep number, amount, operator and circle as passed.
        if (ExtKt.isNetworkAvailable(activity, true)) {
            // mask 496 leaves the five trailing optional arguments at their defaults
            g.a.j.b disposable = ApiService.DefaultImpls.recharge$default(ApiClient.INSTANCE.getApiService(), activity.number,
                    activity.amount, activity.operator, activity.circle, null, null, null, null, null, 496,
                    null).g(g.a.n.a.a_3).c(g.a.i.a.a.a())
                    .d(new PrepaidRechargeHandler(activity), new PrepaidErrorHandler(activity));
            activity.getCompositeDisposable().d(disposable);
        }
        // Hiding all three buttons stops a second tap from starting another recharge. This runs
        // whether or not a request was sent.
        MaterialButton positiveButton = (MaterialButton) activity.view.findViewById(R.id.btnPositive);
        ExtKt.hide(positiveButton);
        MaterialButton neutralButton = (MaterialButton) activity.view.findViewById(R.id.btnNeutral);
        ExtKt.hide(neutralButton);
        MaterialButton negativeButton = (MaterialButton) activity.view.findViewById(R.id.btnNegative);
        ExtKt.hide(negativeButton);
    }
}
