/*
 * Tests the e-commerce order screen for one product passed in as an OperatorList extra. The screen
 * loads the product's info, images, custom text fields and file fields. It computes final amount
 * as quantity times amount. On submit it validates the fields in a fixed order, then places the
 * order and debits the server wallet. Tests fill the form through helpers, pick files via a faked
 * activity result, and check the server's order list and wallet afterwards.
 */
package com.weldero.android.ecom

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.glide.slider.library.SliderLayout
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R
import com.weldero.android.activities.OperatorActivity
import com.weldero.android.activities.ZoomImageActivity
import com.weldero.android.models.OperatorList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class OperatorActivityTest : EComTest() {
    private fun product(id: Int, name: String): OperatorActivity {
        // The product travels as an OperatorList extra keyed by that class's name. Waiting for the
        // product-info text marks the end of the product load.
        val screen = open(OperatorActivity::class.java, Intent(app, OperatorActivity::class.java)
            .putExtra(OperatorList::class.java.name, OperatorList(id, name, 1, 1)))
        idleUntil { screen.text(R.id.etProductInfo).isNotEmpty() }
        return screen
    }

    private fun OperatorActivity.quantity(n: Int) = pick(R.id.etProductQuantity, n.toString())

    /**
     * Taps the row's Select File button and writes a 64-byte file. That file's URI is then
     * returned as the result of the request the tap started, as a file picker would.
     */
    private fun OperatorActivity.attach(row: Int) {
        llCustomFilesView().getChildAt(row).findViewById<View>(R.id.btnSelectFile).performClick()
        val file = File(app.filesDir, "id.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun OperatorActivity.llCustomFilesView() = findViewById<ViewGroup>(R.id.llCustomFilesView)

    @Test
    fun showsTheProductZoomsItsImagesAndPlacesTheOrder() {
        val screen = product(11, "Shopping Voucher")
        assertTrue(screen.text(R.id.etProductInfo).startsWith("A shopping voucher for any partner store"))
        // The product's custom text fields are added to llCustomViews as TextInputLayouts; this
        // one's hint is "Recipient Name".
        val field = screen.findViewById<ViewGroup>(R.id.llCustomViews).getChildAt(0) as TextInputLayout
        assertEquals("Recipient Name", field.hint)
        assertTrue(screen.findViewById<View>(R.id.tilEmail).isShown && screen.findViewById<View>(R.id.tilMobile).isShown)
        assertEquals("ID Proof", screen.llCustomFilesView().getChildAt(0).findViewById<TextView>(R.id.tvFile).text)

        val slider = screen.findViewById<SliderLayout>(R.id.slider)
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        slider.layout(0, 0, 1000, 400)
        val pager = slider.getChildAt(0) as ViewPager
        // Three product images are shown. Tapping the first opens ZoomImageActivity at "1 / 3".
        // Three Next taps stop at "3 / 3", so the counter does not go past the last image, and
        // Previous goes back to "2 / 3".
        assertEquals(3, pager.adapter!!.count)
        pager.getChildAt(0).performClick()
        val zoom = launch(ZoomImageActivity::class.java, nextStarted()!!)
        assertEquals("1 / 3", zoom.text(R.id.tvCounter))
        zoom.click(R.id.ivNext); zoom.click(R.id.ivNext); zoom.click(R.id.ivNext)
        assertEquals("3 / 3", zoom.text(R.id.tvCounter))
        zoom.click(R.id.ivPrevious)
        assertEquals("2 / 3", zoom.text(R.id.tvCounter))

        screen.quantity(3)
        screen.type(R.id.etAmount to "99.5")
        // Quantity 3 at 99.5 gives a final amount of 298.5.
        assertEquals("298.5", screen.text(R.id.etFinalAmount))
        field.editText!!.setText("Asha")
        screen.type(R.id.etEmail to "ravi@example.com", R.id.etMobile to "9876543210")
        screen.attach(0)
        assertEquals("File Selected", screen.llCustomFilesView().getChildAt(0).findViewById<TextView>(R.id.btnSelectFile).text)
        screen.click(R.id.btnSubmit)
        idleUntil { dialogMessage()?.startsWith("Order") == true }
        assertTrue(dialogMessage()!!.endsWith("Shopping Voucher x 3, Rs 298.5 debited"))
        // The wallet drops from 5000 to 4701.5. The stored order's inputs hold only the custom
        // field's key and value.
        assertEquals(5000 - 298.5, wallet(), 0.001)
        val order = server.state.list("eComOrders").last().asJsonObject
        assertEquals("[{\"keyName\":\"Recipient Name\",\"keyValue\":\"Asha\"}]", order.get("inputs").toString())
        closeAlert()
        // Closing the success dialog finishes the screen.
        idleUntil { screen.isFinishing }
    }

    @Test
    fun refusesAnIncompleteForm() {
        val screen = product(21, "Bike Insurance")
        fun error(til: Int) = screen.findViewById<TextInputLayout>(til).error?.toString()
        val fields = screen.findViewById<ViewGroup>(R.id.llCustomViews)
        val vehicle = fields.getChildAt(0) as TextInputLayout
        // Submit checks the fields in this order: the custom Vehicle Number, then amount, then
        // email format, then the required RC Copy file. That last error shows as a snackbar rather
        // than a field error.
        screen.click(R.id.btnSubmit)
        assertEquals("Please enter Vehicle Number", vehicle.error)
        vehicle.editText!!.setText("KA01AB1234")
        screen.click(R.id.btnSubmit)
        assertEquals("Please enter amount", error(R.id.tilAmount))
        screen.type(R.id.etAmount to "1450", R.id.etEmail to "ravi@")
        screen.click(R.id.btnSubmit)
        assertEquals("Please enter valid email", error(R.id.tilEmail))
        screen.type(R.id.etEmail to "ravi@example.com")
        screen.click(R.id.btnSubmit)
        idleUntil { screen.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == "Please select RC Copy" }
        // None of the refused submits reached the server; its order list still has four entries.
        // This product does not show the mobile field.
        assertEquals(4, server.state.list("eComOrders").size())
        assertFalse(screen.findViewById<View>(R.id.tilMobile).isShown)
    }

    @Test
    fun showsTheServerRefusalAndStays() {
        val screen = product(12, "Movie Card")
        // 21 × 250 = 5250.0 exceeds the 5000 balance. The server refuses, the screen stays open
        // after the alert closes, and the wallet is untouched.
        screen.quantity(21)
        assertEquals("5250.0", screen.text(R.id.etFinalAmount))
        screen.click(R.id.btnSubmit)
        idleUntil { dialogMessage() == "Insufficient balance" }
        closeAlert()
        settle()
        assertFalse(screen.isFinishing)
        assertEquals(5000.0, wallet(), 0.001)
    }
}
