/*
 * Dialog button listener for the negative choice: it dismisses the dialog, then invokes the stored
 * action.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final Function0 negativeAction;

    public NegativeClickListener(Function0 negativeAction) {
        this.negativeAction = negativeAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Function0 negativeAction = this.negativeAction;
        Intrinsics.checkNotNullParameter(negativeAction, "$onNegativeClick");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The action is invoked only after dismissal, so it sees the dialog closed.
        dialog.dismiss();
        negativeAction.invoke();
    }
}
