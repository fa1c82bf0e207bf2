/*
 * Turns off the layout's error when the text is non-empty; clearing the text leaves any error
 * untouched.
 */
package app.listeners

import com.google.android.material.textfield.TextInputLayout

class TextInputErrorClearer(private val layout: TextInputLayout) : Function1<String,Unit> {
    override fun invoke(string: String) {
        if (string.isNotEmpty()) {
            layout.isErrorEnabled = false
        }
    }
}
