/*
 * Maps a BaseResponse for DTHActivity to one of three results. Status 1 shows the status dialog
 * with code 2 and the server message. An app-out reply shows the logout dialog. Any other reply
 * shows the status dialog with code 3 and the message.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.weldero.android.activities.DTHActivity;
import com.weldero.android.models.BaseResponse;

public final class DTHResponseListener implements Consumer {
    public final DTHActivity activity;

    @Override
    public final void accept(Object obj) {
        DTHActivity dTHActivity = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int initialState = DTHActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(dTHActivity, "this$0");
        if (baseResponse.getStatus() == 1) {
            dTHActivity.showStatusDialog(2, baseResponse.getMsg());
        } else if (baseResponse.isAppOut()) {
            dTHActivity.showLogoutDialog(baseResponse.isAppOut());
        } else {
            dTHActivity.showStatusDialog(3, baseResponse.getMsg());
        }
    }

    public DTHResponseListener(DTHActivity dTHActivity) {
        this.activity = dTHActivity;
    }
}
