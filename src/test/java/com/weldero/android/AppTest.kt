/*
 * Base class for the Robolectric UI tests. Before each test it starts a fresh StubServer and gives
 * the device a non-empty ANDROID_ID; tests then drive real activities through these helpers,
 * pumping the main looper while background requests finish and reading back the started intents
 * and dialogs. signIn goes through the real login screen, so tests that need a session call it
 * first.
 */
package com.weldero.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** Shared by the tests: a fresh server stand-in per test, and the steps a person takes on screen. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Replaced before every test; its calls and state are what the tests assert on.
     */
    lateinit var server: StubServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StubServer.start()
        // a device has one; Robolectric's is empty
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    /** Runs the main looper until [done] holds (requests run on a background thread). */
    fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
        // Idles the looper, checks, then sleeps briefly so the background thread can progress;
        // after timeoutMs, check throws IllegalStateException.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    /** Lets pending requests finish and their answers reach the screen. */
    fun settle(ms: Long = 300) {
        // Unlike idleUntil it always waits the full time, for tests that check something did not
        // happen.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    /**
     * setup takes the activity through create, start, resume and visible, so its views exist and
     * are laid out.
     */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The message of the latest dialog showing, or null. */
    fun dialogMessage(): String? {
        val d = ShadowDialog.getLatestDialog() ?: return null
        // A dismissed dialog stays the latest one, so its showing state is checked as well.
        if (!d.isShowing) return null
        return d.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    fun latestAlert(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    fun <V : View> Activity.view(id: Int): V = findViewById(id)

    /** Signs [userId] in through the login screen, as a person would; returns the dashboard intent it opens. */
    fun signIn(userId: String = "retailer1", password: String = "pass123", role: String = "Retailer"): Intent =
        SignIn.through(this, userId, password, role)
}
