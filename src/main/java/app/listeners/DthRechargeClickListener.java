/*
 * Click listener that requests DTH customer info for the activity's operator and number, sending
 * the session values from ApiConstants along with them. The call runs on the io scheduler, and
 * results arrive on the main thread. Progress is shown on subscribe and hidden in doFinally. The
 * result goes to DthCustomerInfoHandler and failures go to DthErrorHandler.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.view.View;

import com.weldero.android.activities.DTHActivity;
import com.weldero.android.utils.ExtKt;
import app.dialog.ApiConstants;
import app.api.ApiClient;
import app.api.ApiService;

/**
 * Looks up the DTH customer info on click, but only when isNetworkAvailable returns true. Otherwise
 * nothing is sent.
 */
public final class DthRechargeClickListener implements View.OnClickListener {
    public final DTHActivity activity;

    public DthRechargeClickListener(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DTHActivity activity = this.activity;
        if (ExtKt.isNetworkAvailable(activity, true)) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            String operator = activity.operatorName;
            String number = activity.number;
            // doFinally runs after success, error or disposal, so the progress indicator is hidden
            // in every case.
            Disposable disposable = service.dthRecharge(operator, number, ApiConstants.getUserId(), ApiConstants.getPassword(),
                    ApiConstants.getDeviceId(), ApiConstants.getToken())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new DthProgressConsumer(activity))
                    .doFinally(new DTHHideProgressRunnable(activity))
                    .subscribe(new DthCustomerInfoHandler(activity), new DthErrorHandler(activity));
            // Adding the subscription to the activity's composite means it is disposed along with
            // that composite, which stops later callbacks.
            activity.getCompositeDisposable().add(disposable);
        }
    }
}
