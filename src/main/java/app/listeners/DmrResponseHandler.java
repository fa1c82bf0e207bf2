/*
 * An RxJava success consumer that shows a DMR response on the main screen. The response is
 * labelled with the gateway number given when the consumer was built.
 */
package app.listeners;

import com.weldero.android.activities.MainActivity;
import com.weldero.android.models.Dmt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DmrResponseHandler implements Consumer<Dmt> {
    public final MainActivity activity;
    /**
     * The gateway number is used only to build the display label; for example, 2 gives "DMR
     * Gateway 2".
     */
    public final int dmrGateway;

    public DmrResponseHandler(MainActivity mainActivity, int n) {
        this.activity = mainActivity;
        this.dmrGateway = n;
    }

    @Override
    public final void accept(final Dmt dmt) {
        final MainActivity mainActivity = this.activity;
        final int n = this.dmrGateway;
        final int defaultFlag = MainActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // If the response is null, this throws before showDmrResponse is called.
        Intrinsics.checkNotNullExpressionValue(dmt, "response");
        // stringPlus appends the int's string form to the fixed prefix to make the label.
        mainActivity.showDmrResponse(dmt, Intrinsics.stringPlus("DMR Gateway ", n));
    }
}
