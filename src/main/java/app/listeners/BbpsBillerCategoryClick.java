/*
 * Click listener on the biller screen that opens a bottom sheet only after a biller category has
 * been chosen, and otherwise puts an error on the category field.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.weldero.android.R;
import com.weldero.android.activities.BBPSActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BbpsBillerCategoryClick implements View.OnClickListener {
    public final BBPSActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public BbpsBillerCategoryClick(BBPSActivity bBPSActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = bBPSActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        BBPSActivity activity = this.activity;
        // Any non-empty text counts as a chosen category. An existing error on tilBillerCategory
        // is not cleared when the sheet opens.
        if (((AutoCompleteTextView) activity.findViewById(R.id.etBillerCategory)).getText().toString().length() > 0) {
            this.bottomSheetDialog.show();
        } else {
            ((TextInputLayout) activity.findViewById(R.id.tilBillerCategory)).setError("Please Select Biller Category");
        }
    }
}
