/*
 * Shows one sample image under a toolbar title, both taken from the launching intent.
 */
package com.weldero.android.aeps

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import com.weldero.android.R
import com.weldero.android.activities.BaseActivity
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.loadImage

/** A sample of a KYC document: the image at extra "URL_SAMPLE", titled by extra "TITLE". */
class SampleActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample)
        setThemeOnToolbar1(intent.getStringExtra("TITLE") ?: "")
        applyTheme(this)
        // A missing extra becomes an empty string rather than null, for both the title and the
        // image URL.
        findViewById<AppCompatImageView>(R.id.ivSample).loadImage(intent.getStringExtra("URL_SAMPLE") ?: "")
    }
}
