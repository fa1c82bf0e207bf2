/*
 * Click handler for one file field on the operator screen. It records which field is being filled,
 * then launches the image picker with cropping, compression and a size cap. The picked image is
 * saved into the app's external pictures directory.
 */
package app.listeners;

import android.os.Environment;
import android.view.View;

import com.weldero.android.activities.OperatorActivity;
import com.weldero.android.models.FilesConfig;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Objects;

import com.github.dhaval2404.imagepicker.ImagePicker;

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
        Intrinsics.checkNotNullParameter(operatorActivity, "this$0");
        Intrinsics.checkNotNullParameter(filesConfig, "$params");
        // currentTag holds this field's key name while the picker is open; it is set before start
        // because the result only arrives later.
        operatorActivity.currentTag = filesConfig.getKeyName();
        Intrinsics.checkNotNullParameter(operatorActivity, "activity");
        ImagePicker.Builder builder = new ImagePicker.Builder(operatorActivity);
        builder.crop();
        // compress(1024) caps the output at 1024 KB, and maxResultSize caps width and height at
        // 1080 pixels.
        builder.compress(1024);
        builder.maxResultSize(1080, 1080);
        File externalFilesDir = operatorActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, and requireNonNull
        // then throws before the picker launches.
        Objects.requireNonNull(externalFilesDir);
        Intrinsics.checkNotNullExpressionValue(externalFilesDir, "getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!");
        builder.saveDir(externalFilesDir);
        // The picker's result comes back to the activity under request code 101.
        builder.start(101);
    }
}
