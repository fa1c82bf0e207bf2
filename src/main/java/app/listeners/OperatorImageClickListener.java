package app.listeners;

import android.os.Environment;
import android.view.View;

import com.weldero.android.activities.OperatorActivity;
import com.weldero.android.models.FilesConfig;

import h.o.b.e_2;

import java.io.File;

/**
 * Click handler that starts an image pick for one file entry of the operator form.
 */
public final class OperatorImageClickListener implements View.OnClickListener {
    public final OperatorActivity activity;
    public final FilesConfig params;

    public OperatorImageClickListener(OperatorActivity operatorActivity, FilesConfig filesConfig) {
        this.activity = operatorActivity;
        this.params = filesConfig;
    }

    @Override
    public final void onClick(View view) {
        OperatorActivity operatorActivity = this.activity;
        FilesConfig filesConfig = this.params;
        int defaultIndex = OperatorActivity.DEFAULT_INDEX;
        e_2.e(operatorActivity, "this$0");
        e_2.e(filesConfig, "$params");
        // currentTag is set before the request starts, so the key name is already in place when
        // the result arrives.
        operatorActivity.currentTag = filesConfig.getKeyName();
        e_2.e(operatorActivity, "activity");
        f.g.b.a.b builder = new f.g.b.a.b(operatorActivity);
        builder.c = true;
        builder.a(1024);
        builder.d = 1080;
        builder.e = 1080;
        // getExternalFilesDir can return null when shared storage is unavailable.
        File externalFilesDir = operatorActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        e_2.c(externalFilesDir);
        e_2.d(externalFilesDir, "getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!");
        builder.b(externalFilesDir);
        builder.c(101);
    }
}
