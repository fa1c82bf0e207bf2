/*
 * Click listener that opens the bottom sheet only once a biller category has been entered.
 * Otherwise it sets an error on the category field's input layout.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldero.android.R;
import com.weldero.android.activities.BBPSActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

public final class BbpsCategoryClickListener implements View.OnClickListener {
    public final BBPSActivity activity;

    public final BottomSheetDialog bottomSheetDialog;

    public BbpsCategoryClickListener(BBPSActivity activity, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity activity = this.activity;
        Dialog dialog = this.bottomSheetDialog;
        // The ternary turns the length test into 1 or 0 and compares it with 0, so it only asks
        // whether the text is non-empty. An empty field gives 0, which shows the error.
        if ((((AutoCompleteTextView) activity.findViewById(R.id.etBillerCategory)).getText().toString().length() > 0 ? 1 : 0)
                != 0) {
            dialog.show();
        } else {
            ((TextInputLayout) activity.findViewById(R.id.tilBillerCategory)).setError("Please Select Biller Category");
        }
    }
}
