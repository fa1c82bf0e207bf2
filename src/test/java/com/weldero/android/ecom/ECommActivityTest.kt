/*
 * Tests the e-commerce screen's service and product sheets and its hand-off to the order screen.
 * Products are filtered by the chosen service. Proceed starts OperatorActivity only when both a
 * service and a product are chosen. Otherwise it sets a field error and starts nothing.
 */
package com.weldero.android.ecom

import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R
import com.weldero.android.activities.ECommActivity
import com.weldero.android.activities.OperatorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ECommActivityTest : EComTest() {
    @Test
    fun picksAServiceAndOneOfItsProductsThenProceedsToTheOrder() {
        val screen = open(ECommActivity::class.java)
        // Three services and four products load; the operator sheet later shows only the products
        // of the chosen service.
        idleUntil { screen.services.size == 3 && screen.operators.size == 4 }
        assertEquals(listOf("Gift Cards", "Insurance", "Travel"), screen.names(R.id.etService))
        screen.pick(R.id.etService, "Gift Cards")
        assertEquals(listOf("Movie Card", "Shopping Voucher"), screen.names(R.id.etOperator))
        screen.pick(R.id.etOperator, "Movie Card")
        screen.click(R.id.btnProceed)
        // Launches the order screen from the intent that Proceed started. The screen shows the
        // product name as its title.
        val order = launch(OperatorActivity::class.java, nextStarted()!!)
        assertEquals("Movie Card", order.text(R.id.tvTitle1))
        idleUntil { order.text(R.id.etAmount) == "250" }
        // The Movie Card amount comes fixed at 250 and cannot be focused. The final amount equals
        // it.
        assertFalse(order.findViewById<android.view.View>(R.id.etAmount).isFocusable)
        assertEquals("250", order.text(R.id.etFinalAmount))
    }

    @Test
    fun theOperatorSheetAndProceedWaitForAService() {
        val screen = open(ECommActivity::class.java)
        idleUntil { screen.operators.size == 4 }
        // Without a service, tapping the operator field sets an error on the service field and no
        // sheet is left showing.
        screen.click(R.id.etOperator)
        assertEquals("Please Select Service", screen.findViewById<TextInputLayout>(R.id.tilService).error)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        screen.click(R.id.btnProceed)
        assertNull(nextStarted())
        // A service is chosen but no product. Proceed now flags the operator field and still
        // starts nothing.
        screen.pick(R.id.etService, "Travel")
        screen.click(R.id.btnProceed)
        assertEquals("Please Select Operator", screen.findViewById<TextInputLayout>(R.id.tilOperator).error)
        assertNull(nextStarted())
    }
}
