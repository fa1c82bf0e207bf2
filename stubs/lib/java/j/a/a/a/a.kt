// Stand-in for the runtime-permission helper library: checks, requests and reads back one set of permissions.
package j.a.a.a

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * [a_3] is the request code and [d] the permissions. With [showRationale] a check reports when
 * the user should be told why first; with [request] a check asks for the missing permissions.
 */
class a(
    @JvmField val a_3: Int,
    private val showRationale: Boolean,
    private val request: Boolean,
    @JvmField val d: Array<String>
) {

    class Result(@JvmField val a: Int)

    /** 0 all granted, 1 the rationale should be shown first, 2 asked for (or left to the caller). */
    fun a(activity: Activity): Result {
        val missing = d.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return Result(0)
        if (showRationale && missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) return Result(1)
        if (request) ActivityCompat.requestPermissions(activity, missing.toTypedArray(), a_3)
        return Result(2)
    }

    /** 0 granted, 1 denied, 2 denied for good (the system will not ask again), -1 another request code. */
    fun b(activity: Activity, requestCode: Int, grantResults: IntArray): Result {
        if (requestCode != a_3) return Result(-1)
        if (grantResults.isEmpty()) return Result(1)
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) return Result(0)
        val askable = d.any {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        return Result(if (askable) 1 else 2)
    }
}
