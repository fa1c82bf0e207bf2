/*
 * A text callback that checks the input for a biller field against the field's minimum length and
 * sets or clears the error on its TextInputLayout.
 */
package app.listeners

import com.weldero.android.models.BillerInputParam
import com.google.android.material.textfield.TextInputLayout

class MinLengthValidator(
    private val inputParam: BillerInputParam,
    private val inputLayout: TextInputLayout
) : ((String) -> Unit) {
    override fun invoke(text: String) {
        val length = text.length
        // Empty text always fails, even when minLength is 0.
        if (length > 0 && text.length >= inputParam.minLength.toInt()) {
            inputLayout.isErrorEnabled = false
        } else {
            // For example, with minLength 4, maxLength 10 and text "abc", the error reads "Should
            // be between 4-10 character:  3". The check itself uses only minLength.
            inputLayout.error = "Should be between ${inputParam.minLength}-" +
                "${inputParam.maxLength} character:  " + text.length
        }
    }
}
