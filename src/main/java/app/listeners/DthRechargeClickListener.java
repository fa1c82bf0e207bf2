package app.listeners;

import android.view.View;

import com.weldero.android.activities.DTHActivity;
import com.weldero.android.utils.ExtKt;
import app.dialog.ApiConstants;
import app.api.ApiClient;
import app.api.ApiService;

/**
 * Starts a DTH recharge on click, but only when isNetworkAvailable returns true. Otherwise nothing
 * is sent.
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
            // Operator, number and the ApiConstants credentials are read at click time, so later
            // changes apply to the next click.
            String operator = activity.operator;
            String number = activity.number;
            g.a.j.b disposable = service.dthRecharge(operator, number, ApiConstants.getUserId(), ApiConstants.getPassword(),
                    ApiConstants.getDeviceId(), ApiConstants.getToken())
                    .g(g.a.n.a.a_3).c(g.a.i.a.a.a()).a(new DthProgressHandler(activity))
                    .b(new DthHideProgressTask(activity))
                    .d(new DthRechargeHandler(activity), new DthErrorHandler(activity));
            activity.getCompositeDisposable().d(disposable);
        }
    }
}
