package app.listeners;

import android.view.View;

import com.weldero.android.R;
import com.weldero.android.activities.RequestFundActivity;
import com.weldero.android.utils.ExtKt;

import java.util.Calendar;

public final class RequestFundDatePickerClickListener implements View.OnClickListener {
    public final RequestFundActivity activity;

    public RequestFundDatePickerClickListener(RequestFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RequestFundActivity activity = this.activity;
        // 15 days before today
        Calendar earliest = Calendar.getInstance();
        // Field 6 is Calendar.DAY_OF_YEAR, so the date rolls across month and year ends: 5 January
        // gives 21 December.
        earliest.add(6, -15);
        RequestFundDateSetListener listener = new RequestFundDateSetListener(activity);
        f.c.a.q.f_2 options = new f.c.a.q.f_2(activity);
        options.a = 1;
        options.B = listener;
        options.a = 1;
        // Each field gets its own Calendar.getInstance(), so the range follows today's date and no
        // two fields share an instance.
        options.x = Calendar.getInstance();
        options.y = earliest;
        options.z = Calendar.getInstance();
        options.b = ExtKt.adjustAlpha(ExtKt.getThemeColor(), 0.2F);
        options.k = ExtKt.getThemeColor();
        options.l = e.h.c.a.b(activity, R.color.colorWhite);
        options.d = ExtKt.adjustAlpha(ExtKt.getThemeColor(), 0.2F);
        options.f_4 = ExtKt.adjustAlpha(ExtKt.getThemeColor(), 0.2F);
        new f.c.a.j_2(activity, options).b();
    }
}
