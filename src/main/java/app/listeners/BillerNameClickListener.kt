/*
 * Handles a tap on a biller-name row in a bottom sheet. It fills the biller field, closes the
 * sheet and stores the matching biller in selectedCategory. It then rebuilds llCustomViews with
 * one text input per entry in billerInputParams. Each input gets the parameter's name as hint, a
 * length limit, a numeric or text keyboard, a Next or Done IME action and a MinLengthValidator on
 * text changes.
 */
package app.listeners

import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import com.weldero.android.R
import com.weldero.android.activities.BBPSActivity
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.setBoxColor
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.withAlpha
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class BillerNameClickListener(
    private val activity: BBPSActivity,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            // The clicked row's tag holds its index in billerNames. A tag that is not an Int throws
            // ClassCastException.
            val billerName = billerNames[v.tag as Int]
            findViewById<AutoCompleteTextView>(R.id.etBillerName).setText(billerName)

            bottomSheet.dismiss()

            // The old inputs are cleared first, so picking another biller doesn't stack its fields
            // under the previous ones.
            findViewById<LinearLayout>(R.id.llCustomViews).removeAllViews()
            // The first biller of this name in the chosen category; the sheet lists each name once.
            val category = findViewById<AutoCompleteTextView>(R.id.etBillerCategory).text.toString()
            // first throws NoSuchElementException when no biller matches both the name and the
            // category field's text.
            val billerCategory = billerCategories.first { it.billerName == billerName && it.billerCategory == category }
            selectedCategory = billerCategory
            for (i in 0 until billerCategory.billerInputParams.size) {
                val inputParams = billerCategory.billerInputParams[i]
                val layoutInput =
                    LayoutInflater.from(this).inflate(R.layout.text_input_layout, null) as TextInputLayout
                layoutInput.setBoxColor(withAlpha(primaryColor(), 0.2f))

                layoutInput.hint = inputParams.paramName
                val etInput = layoutInput.editText as TextInputEditText
                // Input beyond maxLength characters is refused, so a maxLength of 10 caps the
                // field at 10 characters.
                etInput.filters = arrayOf(InputFilter.LengthFilter(inputParams.maxLength.toInt()))
                etInput.inputType =
                    if (inputParams.dataType == "NUMERIC") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
                etInput.maxLines = 1
                // With three parameters, indices 0 and 1 get Next and index 2 gets Done.
                etInput.imeOptions =
                    if (i == billerCategory.billerInputParams.size - 1) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
                // The field is new, so its text is empty and the cursor goes to 0.
                etInput.setSelection(etInput.text?.length ?: 0)

                etInput.onTextChanged(MinLengthValidator(inputParams, layoutInput))

                findViewById<LinearLayout>(R.id.llCustomViews).addView(layoutInput)
            }
        }
    }
}
