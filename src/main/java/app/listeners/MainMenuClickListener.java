package app.listeners;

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
import g.a.j.Disposable;
import h.o.b.Intrinsics;

/**
 * Dispatches main-menu taps by the tapped view's tag string.
 */
public final class MainMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity this$0 = this.activity;
        int i = MainActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Tags must match exactly, and areEqual accepts a null tag. A null or unlisted tag matches
        // no branch and does nothing.
        Object tag = v.getTag();
        // Every branch returns, so only the first matching tag acts.
        if (Intrinsics.areEqual(tag, "AddMember")) {
            f.a.a.a.a.o(this$0, AddMemberActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "ManageMember")) {
            f.a.a.a.a.o(this$0, ManageMemberActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "FundTransfer")) {
            f.a.a.a.a.o(this$0, FundTransferActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "Prepaid")) {
            f.a.a.a.a.o(this$0, PrepaidActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "Postpaid")) {
            f.a.a.a.a.o(this$0, PostpaidActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "DTH")) {
            f.a.a.a.a.o(this$0, DTHActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "BBPS")) {
            f.a.a.a.a.o(this$0, BBPSActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "RequestFund")) {
            f.a.a.a.a.o(this$0, RequestFundActivity.class, "$this$null", -1, null);
            return;
        }
        // The AePS bank list is requested only when online. An offline tap returns without a
        // request.
        if (Intrinsics.areEqual(tag, "AePSBank")) {
            if (ExtKt.checkInternet(this$0, true)) {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                // The request body is a UserPassword built with both values null. The key and
                // token come from ApiConstants.
                UserPassword userPassword = new UserPassword(null, null, 3, null);
                ApiConstants apiConstants = ApiConstants.INSTANCE;
                Disposable disposable = apiService.fetchAepsBanks(userPassword, ApiConstants.getApiKey(), ApiConstants.getApiToken())
                        .g(g.a.n.a.a_3).c(g.a.i.a.a.a())
                        .a(new MainProgressListener(this$0)).b(new MainHideProgressAction(this$0))
                        .d(new AepsBankResponseHandler(this$0), new AepsBankErrorHandler(this$0));
                // The subscription is handed to the activity's composite disposable, so it is held
                // together with the activity's other subscriptions.
                this$0.getCompositeDisposable().d(disposable);
                return;
            }
            return;
        }
        // Both DMR gateways use one request path. Only the gateway number differs, and
        // DmrResponseHandler later puts that number in the title.
        if (Intrinsics.areEqual(tag, "DMRGateway1")) {
            this$0.requestDmrGateway(1);
            return;
        }
        if (Intrinsics.areEqual(tag, "DMRGateway2")) {
            this$0.requestDmrGateway(2);
            return;
        }
        if (Intrinsics.areEqual(tag, "ECommerce")) {
            f.a.a.a.a.o(this$0, ECommActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "WalletTopUp")) {
            f.a.a.a.a.o(this$0, AddMoneyUpiActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "LedgerReports")) {
            f.a.a.a.a.o(this$0, LedgerActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "RechargeReports")) {
            f.a.a.a.a.o(this$0, RechargeHistoryActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "CommissionSlab")) {
            f.a.a.a.a.o(this$0, CommissionActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "FundReport")) {
            f.a.a.a.a.o(this$0, FundReportActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "BBPSReports")) {
            f.a.a.a.a.o(this$0, BBPSReportActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "ECommerceReport")) {
            f.a.a.a.a.o(this$0, EComReportActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "AePSReport")) {
            f.a.a.a.a.o(this$0, NewAepsReportsActivity.class, "$this$null", -1, null);
            return;
        }
        if (Intrinsics.areEqual(tag, "UpdateBank")) {
            f.a.a.a.a.o(this$0, NewAepsAddUpdateBankActivity.class, "$this$null", -1, null);
            return;
        }
        else if (Intrinsics.areEqual(tag, "News")) {
            // News opens the company news URL in a web page titled with the company_news string
            // resource.
            String string = this$0.getString(R.string.company_news);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.company_news)");
            ApiConstants apiConstants2 = ApiConstants.INSTANCE;
            MainActivity.openWebPage$default(this$0, string, ApiConstants.getCompanyNewsUrl(), null, false, 12);
            return;
        }
        else {
            // wAppsURL is the last tag checked. Any tag not listed above ends here without action.
            if (Intrinsics.areEqual(tag, "wAppsURL")) {
                f.a.a.a.a.o(this$0, WAppsActivity.class, "$this$null", -1, null);
            }
            return;
        }
    }
}
