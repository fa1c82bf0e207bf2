package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.activities.AddMemberActivity;
import com.weldero.android.models.BaseResponse;

import java.util.ArrayList;
import java.util.Objects;

public final class AddMemberLoadHandler implements g.a.l.b {
    public final AddMemberActivity activity;

    public AddMemberLoadHandler(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        AddMemberActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        // A null response is ignored, and the current state list stays as it was.
        if (response != null) {
            f.i.b.o dataList = response.getDataList();
            // A non-null response with no data list throws NullPointerException here.
            Objects.requireNonNull(dataList);
            // only a JSON array carries the state list
            if (dataList instanceof f.i.b.l_2) {
                ArrayList list = (ArrayList) new f.i.b.j_2()
                        .d(response.getDataList().a().toString(), new StateListToken().getType());
                // Clearing before addAll replaces the list, so repeated loads never duplicate
                // states.
                activity.stateList.clear();
                activity.stateList.addAll(list);
                RecyclerView.d adapter = activity.stateAdapter;
                adapter.a_3.b();
            }
        }
    }
}
