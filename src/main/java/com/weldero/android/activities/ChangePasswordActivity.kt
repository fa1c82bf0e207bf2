/*
 * Screen for changing the password: it inflates its layout, themes the toolbar and the three
 * password boxes, and hands the proceed button to a ChangePasswordClickListener built with this
 * activity. Typing in a field clears that field's error state.
 */
package com.weldero.android.activities

import android.os.Bundle
import app.listeners.ChangePasswordClickListener
import com.weldero.android.R
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.setBoxColor
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.withAlpha
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ChangePasswordActivity : BaseActivity() {
    /**
     * Exposed as plain Java fields and only initialised to empty strings within this class.
     */
    @JvmField var currentPassword = ""
    @JvmField var newPassword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        // Must follow setContentView, because the toolbar helper finds its views in the inflated
        // layout.
        setThemeOnToolbar2(title = getString(R.string.change_password),
            root = findViewById(R.id.root))
        applyTheme(this)

        // set theme color
        findViewById<TextInputLayout>(R.id.tilCurPass).setBoxColor(backgroundColor = withAlpha(primaryColor(), 0.2f))
        // Each box gets the primary colour at 0.2 alpha as its background.
        findViewById<TextInputLayout>(R.id.tilNewPass).setBoxColor(backgroundColor = withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilConfPass).setBoxColor(backgroundColor = withAlpha(primaryColor(), 0.2f))
        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList = buttonTint()

        // remove input error when text edit
        val firstErrorTextRemover: (s: String) -> Unit = { s: String -> if (s.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilCurPass).isErrorEnabled = false }
        val secondErrorTextRemover: (s: String) -> Unit = { s: String -> if (s.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilNewPass).isErrorEnabled = false }
        val thirdErrorTextRemover: (s: String) -> Unit = { s: String -> if (s.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilConfPass).isErrorEnabled = false }
        findViewById<TextInputEditText>(R.id.etCurrentPassword).onTextChanged(firstErrorTextRemover)
        findViewById<TextInputEditText>(R.id.etNewPass).onTextChanged(secondErrorTextRemover)
        findViewById<TextInputEditText>(R.id.etConfPass).onTextChanged(thirdErrorTextRemover)

        // All validation and submission are left to the listener, which receives this activity.
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(ChangePasswordClickListener(this))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
