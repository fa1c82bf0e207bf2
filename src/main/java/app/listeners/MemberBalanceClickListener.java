/*
 * Handles the balance action in a member's bottom sheet. The sheet closes first. If the network
 * check passes, the balance request runs on the IO scheduler and its result arrives on the main
 * thread. ManageMemberProgressConsumer runs when the subscription starts and
 * ManageMemberHideProgressTask runs at the end, and the subscription is kept in the activity's
 * CompositeDisposable.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weldero.android.activities.ManageMemberActivity;
import com.weldero.android.models.MemberReport;
import com.weldero.android.utils.ExtKt;

import app.api.ApiClient;
import app.dialog.ApiConstants;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks for this member's wallet balance; BalanceResponseCallback shows it in the balance dialog.
 */
public final class MemberBalanceClickListener implements View.OnClickListener {

    public final ManageMemberActivity activity;
    public final MemberReport memberReport;
    public final BottomSheetDialog bottomSheetDialog;

    public MemberBalanceClickListener(ManageMemberActivity activity, MemberReport memberReport, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.memberReport = memberReport;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // The sheet is dismissed before the network check, so it closes even when no request is
        // sent.
        bottomSheetDialog.dismiss();
        if (ExtKt.isNetworkAvailable(activity, true)) {
            // doFinally runs after success, after error and on disposal, so the progress that
            // doOnSubscribe showed is always taken down.
            Disposable disposable = ApiClient.getApiService().getMemberBalance(memberReport.getMemID(), ApiConstants.getUserId(), ApiConstants.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new ManageMemberProgressConsumer(activity)).doFinally(new ManageMemberHideProgressTask(activity)).subscribe(new BalanceResponseCallback(activity), new ManageMemberThrowableListener(activity));
            activity.getCompositeDisposable().add(disposable);
        }
    }
}
