package app.listeners;

import com.weldero.android.activities.RegisterActivity;
import com.weldero.android.models.BaseResponse;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Replaces the state list from the response, but only for a non-null response of the expected data
 * type.
 */
public final class RegisterStatesHandler implements g.a.l.b {
    public final RegisterActivity activity;

    public RegisterStatesHandler(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void a(Object obj) {
        RegisterActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        if (response != null) {
            f.i.b.o dataList = response.getDataList();
            // A null dataList throws here rather than being skipped.
            Objects.requireNonNull(dataList);
            // Any other kind of dataList leaves the current states as they were.
            if (dataList instanceof f.i.b.l_2) {
                ArrayList list = (ArrayList) new f.i.b.j_2()
                        .d(response.getDataList().a().toString(), new StateListType().getType());
                activity.stateList.clear();
                activity.stateList.addAll(list);
                activity.stateAdapter.a_3.b();
            }
        }
    }
}
