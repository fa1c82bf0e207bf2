/*
 * Click listener for the prepaid confirmation dialog. It switches the dialog to an
 * order-processing state and, if the network is available, sends the recharge. The header and
 * message text change, and the image and all three buttons are hidden. The recharge call runs on
 * the io scheduler with results on the main thread. Success goes to PrepaidResponseCallback and
 * failure goes to PrepaidErrorConsumer.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.weldero.android.R;
import com.weldero.android.activities.PrepaidActivity;
import com.weldero.android.utils.ExtKt;
import com.google.android.material.button.MaterialButton;
import app.api.ApiClient;
import app.dialog.ApiConstants;

public final class PrepaidProcessingClickListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidProcessingClickListener(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PrepaidActivity activity = this.activity;
        ((AppCompatTextView) activity.dialogView.findViewById(R.id.tvHeader)).setText("Order Processing");
        ((AppCompatTextView) activity.dialogView.findViewById(R.id.tvMsg)).setText("Please wait...");
        // The image is hidden before the network check, so the processing text shows even when no
        // request is sent.
        AppCompatImageView imageView = (AppCompatImageView) activity.dialogView.findViewById(R.id.ivImage);
        ExtKt.hide(imageView);
        // With no network the request is skipped, but the dialog changes before and after this
        // block still happen.
        if (ExtKt.isNetworkAvailable(activity, true)) {
            // The five trailing arguments are the session values that ApiService takes by default.
            Disposable disposable = ApiClient.INSTANCE.getApiService().recharge(activity.phoneNumber,
                    activity.amount, activity.operator, activity.circle, ApiConstants.getUserId(), ApiConstants.getPassword(),
                    ApiConstants.getDeviceId(), ApiConstants.getToken(), ApiConstants.getAppVersion()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PrepaidResponseCallback(activity), new PrepaidErrorConsumer(activity));
            // The subscription is registered with the activity's composite so that it ends when
            // that composite is disposed.
            activity.getCompositeDisposable().add(disposable);
        }
        // Once every button is hidden, the dialog offers no further tap while the request is
        // pending.
        MaterialButton positiveButton = (MaterialButton) activity.dialogView.findViewById(R.id.btnPositive);
        ExtKt.hide(positiveButton);
        MaterialButton neutralButton = (MaterialButton) activity.dialogView.findViewById(R.id.btnNeutral);
        ExtKt.hide(neutralButton);
        MaterialButton negativeButton = (MaterialButton) activity.dialogView.findViewById(R.id.btnNegative);
        ExtKt.hide(negativeButton);
    }
}
