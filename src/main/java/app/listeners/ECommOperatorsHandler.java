package app.listeners;

import com.weldero.android.activities.ECommActivity;
import com.weldero.android.models.BaseResponse;

import java.util.ArrayList;

/**
 * Appends a successful operator response to the activity's lists. Any other status shows the
 * logout dialog.
 */
public final class ECommOperatorsHandler implements g.a.l.b {
    public final ECommActivity activity;

    public ECommOperatorsHandler(ECommActivity eCommActivity) {
        this.activity = eCommActivity;
    }

    @Override
    public final void a(Object obj) {
        ECommActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        if (response.getStatus() == 1) {
            ArrayList list = (ArrayList) new f.i.b.j_2()
                    .d(response.getDataList().a().toString(), new OperatorListType().getType());
            // Appends without clearing, so a second response adds its operators again.
            activity.operatorList.addAll(list);
            // uniqueOperators is rebuilt from the whole operatorList, so both lists change before
            // the adapter call.
            activity.uniqueOperators.addAll(h.k.e_2.u(h.k.e_2.g(activity.operatorList)));
            activity.operatorAdapter.a_3.b();
        } else {
            activity.showLogoutDialog(response.isAppOut());
        }
    }
}
