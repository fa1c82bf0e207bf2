/*
 * Builds the operator screen from an operator-configuration response. With status 1, it parses the
 * payload into OperatorConfig and stores it on the activity. It then fills the description and
 * amount fields, generates one input per parameterJSON entry and one file-picker row per filesJSON
 * entry, and toggles the email and mobile fields. Last, it loads the image slider from
 * activity.pendingNames. Any other status shows the response message in an alert.
 */
package app.listeners

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.weldero.android.R
import com.weldero.android.activities.OperatorActivity
import com.weldero.android.models.BaseResponse
import com.weldero.android.models.FilesConfig
import com.weldero.android.models.LayoutConfig
import com.weldero.android.models.OperatorConfig
import com.weldero.android.utils.*
import com.bumptech.glide.request.RequestOptions
import com.glide.slider.library.SliderLayout
import com.glide.slider.library.animations.DescriptionAnimation
import com.glide.slider.library.indicators.PagerIndicator
import com.glide.slider.library.slidertypes.DefaultSliderView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import io.reactivex.functions.Consumer
import java.util.ArrayList

class OperatorResponseHandler(private val activity: OperatorActivity): Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as BaseResponse
        if (response.status == 1) {
            // dataList is turned back into a JSON string and parsed into OperatorConfig. The rest
            // of the success path runs only when that result is non-null.
            activity.operatorConfig =
                    Gson().fromJson(response.dataList.asJsonObject.toString(), OperatorConfig::class.java)
            activity.operatorConfig?.let {
                it.imagesPath?.let { imagePath ->
                    if (imagePath.contains("#"))
                        activity.pendingNames = ArrayList(imagePath.split("#"))
                    else
                        activity.pendingNames.add(imagePath)
                }
                // Gives the slider at least one slide: when no path was collected, a fixed
                // placeholder image path is used.
                if (activity.pendingNames.isEmpty())
                    activity.pendingNames.add("http://partner.vendor.example//Retailer/vas/slider/images/no-image-available.jpg")
                        // These three lines run on every success, not only with the placeholder.
                        // They leave the product-info field display-only.
                        activity.findViewById<TextInputEditText>(R.id.etProductInfo).isFocusable = false
                        activity.findViewById<TextInputEditText>(R.id.etProductInfo).isClickable = false
                        activity.findViewById<TextInputEditText>(R.id.etProductInfo).isFocusableInTouchMode = false
                if (it.oPDescription.isNotEmpty()) {
                    var stringText: Spanned
                    // The flags overload exists only from API 24 (N), so older devices use the
                    // one-argument form. COMPACT mode separates block elements with single line
                    // breaks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        stringText = Html.fromHtml(it.oPDescription, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        stringText = Html.fromHtml(it.oPDescription)
                    }
                    // trim() drops whitespace and newlines left around the converted HTML.
                    activity.findViewById<TextInputEditText>(R.id.etProductInfo).setText(stringText.trim())
                    // LinkMovementMethod lets links in the description respond to taps even though
                    // the field is not focusable.
                    activity.findViewById<TextInputEditText>(R.id.etProductInfo).movementMethod = LinkMovementMethod.getInstance()
                }
                else
                    activity.findViewById<TextInputEditText>(R.id.etProductInfo).setText("Product description not available")
                // When operatorAmountType is 2, both amount fields get fixedAmount and etAmount
                // can't be focused or clicked. Any other value leaves the amount for the user to
                // enter.
                if (it.operatorAmountType == 2) {
                    activity.findViewById<TextInputEditText>(R.id.etAmount).setText(it.fixedAmount.toString())
                    activity.findViewById<TextInputEditText>(R.id.etFinalAmount).setText(it.fixedAmount.toString())
                    activity.findViewById<TextInputEditText>(R.id.etAmount).isFocusable = false
                    activity.findViewById<TextInputEditText>(R.id.etAmount).isClickable = false
                }

                // parameterJSON holds a JSON array of field definitions; the type token keeps the
                // generic LayoutConfig list type for Gson.
                val layoutConfigList = Gson().fromJson<ArrayList<LayoutConfig>>(
                        it.parameterJSON,
                        LayoutConfigListType2().type
                )
                // Cleared first so that a repeated response replaces the generated fields instead
                // of stacking new ones under them.
                activity.findViewById<LinearLayout>(R.id.llCustomViews).removeAllViews()
                for (item in layoutConfigList) {
                    // Inflated without a parent, so the root's layout_* attributes are ignored and
                    // addView below applies the container's default params.
                    val textInputLayout = LayoutInflater.from(activity).inflate(R.layout.text_input_layout, null) as TextInputLayout
                    textInputLayout.setBoxColor(withAlpha(primaryColor(), 0.2f))
                    textInputLayout.hint = item.keyName
                    val editText = textInputLayout.editText as TextInputEditText

                    // The preset value is set before the length filter is installed. Filters act
                    // when text is set, so a preset longer than inputLength stays whole and only
                    // later typing is capped.
                    editText.setText(item.keyValue)
                    // inputLength is a numeric string; for example, "10" caps the field at 10
                    // characters. A non-numeric value throws NumberFormatException.
                    editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(
                            Integer.parseInt(
                            item.inputLength
                    )))
                    // inputValueType "2" gives a numeric keyboard; "1" and every other number give
                    // plain text. A non-numeric string throws.
                    when (Integer.parseInt(item.inputValueType)) {
                        1 -> {
                            editText.inputType = InputType.TYPE_CLASS_TEXT
                        }
                        2 -> {
                            editText.inputType = InputType.TYPE_CLASS_NUMBER
                        }
                        else -> {
                            editText.inputType = InputType.TYPE_CLASS_TEXT
                        }
                    }

                    editText.maxLines = 1
                    editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    // Places the cursor after any preset text; null text gives position 0.
                    editText.setSelection(editText.text?.length ?: 0)
                    // InputLengthValidator is given this field's config and its layout, and is
                    // hooked to text changes through onTextChanged.
                    editText.onTextChanged(InputLengthValidator(item, textInputLayout))
                    activity.findViewById<LinearLayout>(R.id.llCustomViews).addView(textInputLayout)
                }

                // Each notification flag shows its field only when it equals 1; any other value
                // hides it.
                if (it.emailNotification == 1)
                    activity.findViewById<TextInputLayout>(R.id.tilEmail).show()
                else
                    activity.findViewById<TextInputLayout>(R.id.tilEmail).hide()
                if (it.mobileNotification == 1)
                    activity.findViewById<TextInputLayout>(R.id.tilMobile).show()
                else
                    activity.findViewById<TextInputLayout>(R.id.tilMobile).hide()
                val filesConfigList = Gson().fromJson<ArrayList<FilesConfig>>(
                        it.filesJSON,
                        FilesConfigListTypeToken().type
                )
                activity.findViewById<LinearLayout>(R.id.llCustomFilesView).removeAllViews()
                for (item in filesConfigList) {
                    val constraintLayout = LayoutInflater.from(activity).inflate(R.layout.file_chooser_layout, null) as ConstraintLayout

                    constraintLayout.findViewById<MaterialTextView>(R.id.tvFile).text = item.keyName
                    val btnSelectFile = constraintLayout.findViewById<MaterialButton>(R.id.btnSelectFile)
                    btnSelectFile.backgroundTintList = buttonTint()
                    // The listener is given this row's FilesConfig, so a tap knows which file
                    // entry it serves.
                    btnSelectFile.setOnClickListener(
                            OperatorImageClickListener(activity, item)
                    )
                    activity.findViewById<LinearLayout>(R.id.llCustomFilesView).addView(constraintLayout)
                }
                activity.findViewById<SliderLayout>(R.id.slider).show()
                // one slide per image path, attached to the slider's adapter in place of earlier ones
                activity.findViewById<SliderLayout>(R.id.slider).sliderAdapter.sliders.clear()
                for (count in activity.pendingNames.indices) {
                    val requestOptions = RequestOptions()
                            .centerCrop()
                    val sliderView = DefaultSliderView(activity)
                    sliderView.imageUrl = activity.pendingNames[count]
                    sliderView.requestOptions = requestOptions
                    sliderView.progressBarVisible = true
                    // bundle is created but never attached to the slide
                    Bundle()
                    // The same adapter is fetched on every pass. Each slide is linked to it and
                    // added, then notifyDataSetChanged lets the pager see the new count.
                    val sliderAdapter = activity.findViewById<SliderLayout>(R.id.slider).sliderAdapter
                    sliderView.adapter = sliderAdapter
                    sliderAdapter.sliders.add(sliderView)
                    sliderAdapter.notifyDataSetChanged()
                }
                // The preset bottom-centre indicator is set first, then the layout's own
                // PagerIndicator is set as the custom indicator.
                activity.findViewById<SliderLayout>(R.id.slider).setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
                activity.findViewById<SliderLayout>(R.id.slider).setCustomIndicator(activity.findViewById<PagerIndicator>(R.id.indicator))
                activity.findViewById<SliderLayout>(R.id.slider).setCustomAnimation(DescriptionAnimation())
                // 4000 ms, so each slide stays four seconds.
                activity.findViewById<SliderLayout>(R.id.slider).setDuration(4000)
                activity.findViewById<SliderLayout>(R.id.slider).stopCyclingWhenTouch = false
                activity.findViewById<SliderLayout>(R.id.slider).onSlideClickListener = OperatorSliderListener(activity)

                // The final-amount field is locked against focus and clicks, so users can't type
                // into it.
                activity.findViewById<TextInputEditText>(R.id.etFinalAmount).setFocusable(false)
                activity.findViewById<TextInputEditText>(R.id.etFinalAmount).setClickable(false)
            }
        } else {
            // Any status other than 1 shows the response's msg; NoOpUnitFunction means nothing
            // runs after the alert.
            activity.alertDialog(response.msg, NoOpUnitFunction)
        }
    }
}
