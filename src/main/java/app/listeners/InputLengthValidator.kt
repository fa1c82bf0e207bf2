/*
 * Called with the current text, it clears the layout's error for non-empty text within inputLength
 * characters, and otherwise sets an error naming the limit and the current length.
 */
package app.listeners

import com.weldero.android.models.LayoutConfig
import com.google.android.material.textfield.TextInputLayout

/**
 * Validates the text length of an input against the configured [LayoutConfig.inputLength].
 */
class InputLengthValidator(
    private val config: LayoutConfig,
    private val layout: TextInputLayout,
) : (String) -> Unit {
    override fun invoke(text: String) {
        when {
            // With an inputLength of 10, text of 1 to 10 characters clears the error, while empty
            // text or 11 characters shows it.
            text.isNotEmpty() && text.length <= config.inputLength.toInt() -> {
                layout.isErrorEnabled = false
            }
            else -> {
                layout.error = "Should be between 0-${config.inputLength}" +
                    " character:  ${text.length}"
            }
        }
    }
}
