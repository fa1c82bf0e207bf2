/*
 * Confirms a DTH recharge. When the network is available, the dialog switches to a waiting state
 * and the recharge is sent. It carries the operator, number and amount that ProceedClickListener
 * copied into DTHActivity, plus the session values from ApiConstants. The request runs on the IO
 * scheduler, its result is handled on the main thread, and the subscription is kept in the
 * activity's CompositeDisposable.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.weldero.android.R;
import com.weldero.android.activities.DTHActivity;
import com.weldero.android.utils.ExtKt;
import app.dialog.ApiConstants;
import app.api.ApiClient;

/**
 * Sends the DTH recharge from the confirmation dialog, which shows "Order Processing" with its
 * buttons hidden until DTHResponseListener or DTHErrorCallback restyles it.
 */
public final class RechargeConfirmListener implements View.OnClickListener {
    public final DTHActivity activity;

    public RechargeConfirmListener(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DTHActivity activity = this.activity;
        // With no network nothing changes: the dialog keeps its text and buttons, so the user can
        // tap again.
        if (ExtKt.isNetworkAvailable(activity, true)) {
            ((AppCompatTextView) activity.dialogView.findViewById(R.id.tvHeader)).setText("Order Processing");
            ((AppCompatTextView) activity.dialogView.findViewById(R.id.tvMsg)).setText("Please wait...");
            ExtKt.hide(activity.dialogView.findViewById(R.id.ivImage));
            // All three buttons are hidden while the request is in flight, so none can be tapped
            // until a callback restyles the dialog.
            ExtKt.hide(activity.dialogView.findViewById(R.id.btnPositive));
            ExtKt.hide(activity.dialogView.findViewById(R.id.btnNeutral));
            ExtKt.hide(activity.dialogView.findViewById(R.id.btnNegative));
            Disposable disposable = ApiClient.getApiService().submitDthRecharge(activity.operatorName, activity.number,
                    activity.amount, ApiConstants.getUserId(), ApiConstants.getPassword(), ApiConstants.getDeviceId(),
                    ApiConstants.getToken())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DTHResponseListener(activity), new DTHErrorCallback(activity));
            activity.getCompositeDisposable().add(disposable);
        }
    }
}
