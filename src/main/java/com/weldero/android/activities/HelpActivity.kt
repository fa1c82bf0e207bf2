/*
 * Shows the support screen: themes the toolbar, buttons and query field, and enables the call
 * button only for a usable support number. The call and email buttons are wired to listener
 * classes that receive the activity, and typing a query clears its error.
 */
package com.weldero.android.activities

import android.graphics.Color
import android.os.Bundle
import com.weldero.android.R
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.colorStateList
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.applyTheme
import app.listeners.EmailClickListener
import app.listeners.HelpCallClickListener
import app.dialog.ApiConstants
import kotlinx.android.synthetic.main.activity_help.*

class HelpActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        setThemeOnToolbar2("Help",root)
        applyTheme(this)
        fabCS.backgroundTintList = buttonTint()
        tvOR.backgroundTintList = buttonTint()
        // Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
        // parsed.
        tilQuery.setBoxStrokeColor(Color.parseColor(ApiConstants.themeColor()))
        btnCall.backgroundTintList = buttonTint()
        btnEmail.backgroundTintList = buttonTint()
        // Calling needs a support number of exactly 10 characters; a 9- or 11-character value
        // leaves the button disabled and grey. The length test already covers the empty case.
        if (ApiConstants.getSupportNumber().isEmpty() || ApiConstants.getSupportNumber().length != 10) {
            btnCall.isEnabled = false
            btnCall.backgroundTintList = colorStateList(R.color.colorGrey2)
        }
        etQuery.onTextChanged {
            if (it.isNotEmpty()) {
                tilQuery.isErrorEnabled = false
            }
        }
        btnCall.setOnClickListener(HelpCallClickListener(this))
        btnEmail.setOnClickListener(EmailClickListener(this))
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
