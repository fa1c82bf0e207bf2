/*
 * Runs under native graphics on a fixed 360x640dp xhdpi screen, so the drawing has real pixels and
 * a known size. Each pass builds the activity named by the intent's component, idles the looper so
 * requests can answer, then takes the first started intent inside the app's package; intents to
 * other packages are drained and dropped. The loop stops at the first screen that starts nothing,
 * and that last activity is the one whose texts are printed and which is drawn.
 */
package com.weldero.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.io.File

/**
 * The README's start command (not part of the test run): starts the server stand-in, launches the manifest's
 * launcher activity, follows the screens it opens, prints the texts on screen and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun start() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first throws NoSuchElementException if the manifest has no launcher activity in this
        // package.
        val name = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo.name
        var intent: Intent? = launcher.setClassName(app.packageName, name)
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Fifty rounds of idling with 20 ms sleeps, about a second, so background requests can
            // answer and open their screens.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            println("Screen: ${cls.simpleName}")
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == app.packageName }
        }
        val root = activity!!.window.decorView
        texts(root).forEach { println("  $it") }
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshot.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // A TextView with no text gives its hint instead, and blank results are dropped; a view
        // that is not VISIBLE hides its whole subtree.
        view is TextView -> listOf(view.text.toString().ifEmpty { view.hint?.toString().orEmpty() }).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
