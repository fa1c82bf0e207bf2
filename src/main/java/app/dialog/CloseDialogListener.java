/*
 * Dialog button listener that dismisses the dialog and then runs the close action given at
 * construction.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public final Function0 closeAction;

    public CloseDialogListener(Function0 closeAction) {
        this.closeAction = closeAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Function0 closeAction = this.closeAction;
        Intrinsics.checkNotNullParameter(closeAction, "$closeDialogAction");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Dismissing first means the action runs after the dialog is already closing.
        dialog.dismiss();
        closeAction.invoke();
    }
}
