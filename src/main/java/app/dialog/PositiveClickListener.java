/*
 * Dialog button listener for the positive choice: it dismisses the dialog, then invokes the stored
 * action.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final Function0 positiveAction;

    public PositiveClickListener(Function0 positiveAction) {
        this.positiveAction = positiveAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Function0 positiveAction = this.positiveAction;
        Intrinsics.checkNotNullParameter(positiveAction, "$onPositiveClick");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The order matches the other listeners, dismiss first, then run the action.
        dialog.dismiss();
        positiveAction.invoke();
    }
}
