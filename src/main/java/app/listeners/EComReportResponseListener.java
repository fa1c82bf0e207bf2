package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.activities.EComReportActivity;
import com.weldero.android.models.BaseResponse;

import java.util.ArrayList;

/**
 * On status 1, parses the operator list from the response and refreshes the operator adapter. Any
 * other status goes to the logout dialog with the app-out flag.
 */
public final class EComReportResponseListener implements g.a.l.b {
    public final EComReportActivity activity;

    @Override
    public final void a(Object obj) {
        EComReportActivity eComReportActivity = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int noIndex = EComReportActivity.NO_INDEX;
        h.o.b.e_2.e(eComReportActivity, "this$0");
        if (baseResponse.getStatus() == 1) {
            ArrayList operatorList = (ArrayList) new f.i.b.j_2().d(baseResponse.getDataList().a().toString(), new OperatorListType().getType());
            // allOperators is only appended to here, never cleared.
            eComReportActivity.allOperators.addAll(operatorList);
            eComReportActivity.operators.addAll(h.k.e_2.u(h.k.e_2.g(eComReportActivity.allOperators)));
            RecyclerView.d adapter = eComReportActivity.operatorAdapter;
            // A null operatorAdapter throws here, after both operator lists have already been
            // extended.
            if (adapter == null) {
                h.o.b.e_2.m("operatorAdapter");
                throw null;
            }
            adapter.a_3.b();
        } else {
            eComReportActivity.showLogoutDialog(baseResponse.isAppOut());
        }
    }

    public EComReportResponseListener(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }
}
