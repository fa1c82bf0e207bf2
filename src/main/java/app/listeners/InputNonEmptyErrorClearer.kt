/*
 * Turns off the error on the tilMobile input layout once the text is non-empty. Empty input leaves
 * any existing error in place.
 */
package app.listeners

import android.view.View
import com.weldero.android.R
import com.google.android.material.textfield.TextInputLayout

class InputNonEmptyErrorClearer(private val view: View): (String)->Unit {
    override fun invoke(input: String) {
        if (input.length > 0) {
            view.findViewById<TextInputLayout>(R.id.tilMobile).isErrorEnabled = false
        }
    }
}
