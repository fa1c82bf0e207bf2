/*
 * Clears the error of one KYC input layout, chosen by an index constant, once its field holds
 * text.
 */
package com.weldero.android.aeps

import kotlinx.android.synthetic.main.activity_aeps_manual_kyc.*

// Selects which input layout gets its error cleared
const val RESET_ERROR_FROM_FULL_NAME = 0
const val RESET_ERROR_FROM_MOBILE = 1
const val RESET_ERROR_FROM_PIN = 2
const val RESET_ERROR_FROM_ADDRESS = 3
const val RESET_ERROR_FROM_AADHAAR = 4
const val RESET_ERROR_FROM_PAN = 5

/**
 * The index must be one of the six constants above. Any other value throws NullPointerException on
 * the first text change.
 */
class FieldErrorResetListener(private val index: Int, private val activity: AepsManualKycActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        val layout = when (index) {
            RESET_ERROR_FROM_FULL_NAME -> activity.tilFullName
            RESET_ERROR_FROM_MOBILE -> activity.tilMobile
            RESET_ERROR_FROM_PIN -> activity.tilPin
            RESET_ERROR_FROM_ADDRESS -> activity.tilFullAddress
            RESET_ERROR_FROM_AADHAAR -> activity.tilAadhaar
            RESET_ERROR_FROM_PAN -> activity.tilPan
            else -> throw NullPointerException()
        }
        // Empty text leaves any existing error showing.
        if (text.isNotEmpty()) {
            layout.isErrorEnabled = false
        }
    }
}
