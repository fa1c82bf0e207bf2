// Stand-in for the ImagePicker library: picks one image through the system picker.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import java.io.File

class ImagePicker {

    companion object {
        /** Result code of a failed pick; the message is in the "extra.error" extra. */
        const val RESULT_ERROR = 64

        @JvmStatic
        fun with(activity: Activity) = Builder(activity)
    }

    /**
     * The system picker returns the chosen image's content Uri as it is: crop, compress,
     * maxResultSize and saveDir are accepted but not applied.
     */
    class Builder(private val activity: Activity) {
        fun crop() = this

        fun compress(maxSize: Int) = this

        fun maxResultSize(width: Int, height: Int) = this

        fun saveDir(file: File) = this

        /** The result comes back to the activity's onActivityResult under [requestCode]. */
        fun start(requestCode: Int) {
            // Only the gallery is opened, with no camera choice. By default the library shows its
            // own screen offering camera or gallery.
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            try {
                activity.startActivityForResult(intent, requestCode)
            } catch (e: ActivityNotFoundException) {
                val error = Intent().putExtra("extra.error", "No app can pick an image")
                activity.createPendingResult(requestCode, error, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                    .send(RESULT_ERROR)
            }
        }
    }
}
