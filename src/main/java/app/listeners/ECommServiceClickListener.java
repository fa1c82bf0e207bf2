/*
 * Click handler for ECommActivity that guards the operator bottom sheet. The sheet opens only when
 * the etService field holds some text. Otherwise the tilService layout shows an error and the
 * sheet stays closed. The activity and the dialog are both captured at construction.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.weldero.android.R;
import com.weldero.android.activities.ECommActivity;
import com.google.android.material.textfield.TextInputLayout;

public final class ECommServiceClickListener implements View.OnClickListener {
    public final ECommActivity activity;
    public final BottomSheetDialog bottomSheetDialogOperator;

    @Override
    public final void onClick(View view) {
        ECommActivity eCommActivity = activity;
        Dialog dialog = bottomSheetDialogOperator;
        int noIndex = ECommActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(eCommActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialogOperator");
        // Any non-empty text passes, including a single space. Length 0 takes the error branch.
        if (((AutoCompleteTextView) eCommActivity.findViewById(R.id.etService)).getText().toString().length() > 0) {
            dialog.show();
        } else {
            ((TextInputLayout) eCommActivity.findViewById(R.id.tilService)).setError("Please Select Service");
        }
    }

    public ECommServiceClickListener(ECommActivity eCommActivity, BottomSheetDialog dialog) {
        this.activity = eCommActivity;
        this.bottomSheetDialogOperator = dialog;
    }
}
