package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.activities.AddMemberActivity;
import com.weldero.android.models.BaseResponse;

import java.util.ArrayList;
import java.util.Objects;

public final class AddMemberGroupResponseCallback implements g.a.l.b {

    public final AddMemberActivity activity;

    public AddMemberGroupResponseCallback(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        AddMemberActivity activity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        // No status check here. A non-null response refills groupList only when its data list is
        // an f.i.b.l_2, and requireNonNull throws when the data list is missing.
        if (baseResponse != null) {
            f.i.b.o dataList = baseResponse.getDataList();
            Objects.requireNonNull(dataList);
            if (dataList instanceof f.i.b.l_2) {
                ArrayList list = (ArrayList) new f.i.b.j_2()
                        .d(baseResponse.getDataList().a().toString(), new GroupListType().getType());
                activity.groupList.clear();
                activity.groupList.addAll(list);
                RecyclerView.d groupAdapter = activity.groupAdapter;
                groupAdapter.a_3.b();
            }
        }
    }
}
