/*
 * Consumes a prepaid BaseResponse and shows a status dialog: code 2 with the message on status 1,
 * the logout dialog when the response is marked app-out, and code 3 with the message otherwise.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.PrepaidActivity;
import com.weldero.android.models.BaseResponse;

public final class PrepaidResponseCallback implements Consumer {

    public final PrepaidActivity activity;

    public PrepaidResponseCallback(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        PrepaidActivity this$0 = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            this$0.showStatusDialog(2, baseResponse.getMsg());
        } else if (baseResponse.isAppOut()) {
            // isAppOut is true on this branch, so showLogoutDialog always receives true from here.
            this$0.showLogoutDialog(baseResponse.isAppOut());
        } else {
            this$0.showStatusDialog(3, baseResponse.getMsg());
        }
    }
}
