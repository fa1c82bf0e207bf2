/*
 * Chooses at launch between showing the splash and fetching start-up data, or going straight to
 * login. When the stored login flag is false or missing, it starts LoginActivity and finishes.
 * Otherwise it applies the theme, background color and logo, then requests splash data on the io
 * scheduler and delivers the result on the main thread to success and error listeners that hold
 * the activity. The subscription lives in compositeDisposable and is cleared in onDestroy.
 */
package com.weldero.android.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.weldero.android.R
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.backgroundColor
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.loadImage
import app.dialog.ApiConstants
import app.listeners.SplashErrorListener
import app.listeners.SplashSuccessListener
import app.api.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SplashActivity : AppCompatActivity() {
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // A missing key counts as false and leads to the login screen.
        val isLogin = ApiConstants.getPreferences().getBoolean("is_user_login_to_classified", false)
        if (isLogin) {
            applyTheme(this)
            findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(backgroundColor())
            findViewById<AppCompatImageView>(R.id.ivLogo).loadImage(ApiConstants.logoUrl())
            // Without a network, no request is made and the splash stays on screen.
            if (isNetworkAvailable(this@SplashActivity, true)) {
                val disposable = ApiClient.getApiService().getSplashData(ApiConstants.getAppVersion(), ApiConstants.platform())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        SplashSuccessListener(this@SplashActivity),
                        SplashErrorListener(this@SplashActivity),
                    )
                compositeDisposable.add(disposable)
            }
        } else {
            startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
            // finish removes the splash, so pressing back from login does not return to it.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the pending request, so its listeners are not called on a destroyed
        // activity.
        compositeDisposable.clear()
    }
}
