/*
 * One click listener for the main screen's menu tiles that routes each click by the clicked view's
 * tag. Most tags start an activity through an explicit Intent. AePSBank starts a network request,
 * the two DMR tags pass a gateway number to MainActivity, and News opens a web page. Each branch
 * returns after it acts, so at most one action runs per click, and a tag that matches no branch
 * does nothing.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.view.View;

import com.weldero.android.R;
import com.weldero.android.activities.AddMemberActivity;
import com.weldero.android.activities.AddMoneyUpiActivity;
import com.weldero.android.activities.BBPSActivity;
import com.weldero.android.activities.BBPSReportActivity;
import com.weldero.android.activities.CommissionActivity;
import com.weldero.android.activities.DTHActivity;
import com.weldero.android.activities.EComReportActivity;
import com.weldero.android.activities.ECommActivity;
import com.weldero.android.activities.FundReportActivity;
import com.weldero.android.activities.FundTransferActivity;
import com.weldero.android.activities.LedgerActivity;
import com.weldero.android.activities.MainActivity;
import com.weldero.android.activities.ManageMemberActivity;
import com.weldero.android.activities.PostpaidActivity;
import com.weldero.android.activities.PrepaidActivity;
import com.weldero.android.activities.RechargeHistoryActivity;
import com.weldero.android.activities.RequestFundActivity;
import com.weldero.android.activities.WAppsActivity;
import com.weldero.android.aeps.NewAepsAddUpdateBankActivity;
import com.weldero.android.aeps.NewAepsReportsActivity;
import com.weldero.android.aeps.models.UserPassword;
import com.weldero.android.utils.ExtKt;

import app.api.ApiClient;
import app.api.ApiService;
import app.dialog.ApiConstants;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class MainMenuClickListener implements View.OnClickListener {

    /**
     * This activity launches the screens and owns the request subscriptions. One listener can
     * serve every tile because it reads the tag from the clicked view.
     */
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity this$0 = this.activity;
        int i = MainActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Tags are compared with equals through Intrinsics.areEqual, so a null tag matches nothing
        // and a match must be exact and case-sensitive. For example, "dth" would not open
        // DTHActivity.
        Object tag = v.getTag();
        if (Intrinsics.areEqual(tag, "AddMember")) {
            this$0.startActivity(new Intent(this$0, AddMemberActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "ManageMember")) {
            this$0.startActivity(new Intent(this$0, ManageMemberActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "FundTransfer")) {
            this$0.startActivity(new Intent(this$0, FundTransferActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "Prepaid")) {
            this$0.startActivity(new Intent(this$0, PrepaidActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "Postpaid")) {
            this$0.startActivity(new Intent(this$0, PostpaidActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "DTH")) {
            this$0.startActivity(new Intent(this$0, DTHActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "BBPS")) {
            this$0.startActivity(new Intent(this$0, BBPSActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "RequestFund")) {
            this$0.startActivity(new Intent(this$0, RequestFundActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "AePSBank")) {
            // Without a network, the branch returns without sending a request; the true argument
            // is passed through to ExtKt.isNetworkAvailable.
            if (ExtKt.isNetworkAvailable(this$0, true)) {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                // The request body is a newly built UserPassword with no fields set here, and the
                // API key and token come from ApiConstants.
                UserPassword userPassword = new UserPassword();
                // The call runs on the io scheduler and its results arrive on the Android main
                // thread. MainProgressListener runs at subscription, and MainHideProgressAction
                // runs in doFinally after success, error or disposal. A result goes to
                // AepsBankResponseHandler, and an error goes to MainErrorCallback.
                Disposable disposable = apiService.fetchAepsBanks(userPassword, ApiConstants.getApiKey(), ApiConstants.getApiToken())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new MainProgressListener(this$0)).doFinally(new MainHideProgressAction(this$0))
                        .subscribe(new AepsBankResponseHandler(this$0), new MainErrorCallback(this$0));
                // Adding the subscription to the activity's CompositeDisposable lets the activity
                // cancel it together with its other requests; disposal also triggers the doFinally
                // step.
                this$0.getCompositeDisposable().add(disposable);
                return;
            }
            return;
        }
        if (Intrinsics.areEqual(tag, "DMRGateway1")) {
            // Gateway 1 is passed to requestDmrGateway; the DMRGateway2 branch below differs only
            // in passing 2.
            this$0.requestDmrGateway(1);
            return;
        }
        if (Intrinsics.areEqual(tag, "DMRGateway2")) {
            this$0.requestDmrGateway(2);
            return;
        }
        if (Intrinsics.areEqual(tag, "ECommerce")) {
            this$0.startActivity(new Intent(this$0, ECommActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "WalletTopUp")) {
            this$0.startActivity(new Intent(this$0, AddMoneyUpiActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "LedgerReports")) {
            this$0.startActivity(new Intent(this$0, LedgerActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "RechargeReports")) {
            this$0.startActivity(new Intent(this$0, RechargeHistoryActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "CommissionSlab")) {
            this$0.startActivity(new Intent(this$0, CommissionActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "FundReport")) {
            this$0.startActivity(new Intent(this$0, FundReportActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "BBPSReports")) {
            this$0.startActivity(new Intent(this$0, BBPSReportActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "ECommerceReport")) {
            this$0.startActivity(new Intent(this$0, EComReportActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "AePSReport")) {
            this$0.startActivity(new Intent(this$0, NewAepsReportsActivity.class));
            return;
        }
        if (Intrinsics.areEqual(tag, "UpdateBank")) {
            this$0.startActivity(new Intent(this$0, NewAepsAddUpdateBankActivity.class));
            return;
        }
        else if (Intrinsics.areEqual(tag, "News")) {
            // The page title comes from the company_news string resource and the URL comes from
            // ApiConstants; openWebPage receives them in that order.
            String string = this$0.getString(R.string.company_news);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.company_news)");
            this$0.openWebPage(string, ApiConstants.getCompanyNewsUrl());
            return;
        }
        else {
            // This is the last tag checked; when it does not match, the method returns without any
            // action.
            if (Intrinsics.areEqual(tag, "wAppsURL")) {
                this$0.startActivity(new Intent(this$0, WAppsActivity.class));
            }
            return;
        }
    }
}
