/*
 * Starts RegisterActivity on top of the login screen without finishing it, so Back from
 * registration returns to login.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.weldero.android.activities.LoginActivity
import com.weldero.android.activities.RegisterActivity

/** "Sign up" on the login screen: opens the registration form. */
class SignupClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, RegisterActivity::class.java))
    }
}
