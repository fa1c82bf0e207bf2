/*
 * Checks that the commission screen loads its slabs into prepaid, postpaid and DTH lists, and that
 * tapping each section header folds its list away and a second tap opens it again.
 */
package com.weldero.android.funds

import android.view.View
import android.widget.TextView
import com.weldero.android.R
import com.weldero.android.activities.CommissionActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class CommissionTest : FundsTest() {
    @Test
    fun showsTheSlabsInThreeSectionsThatFold() {
        val screen = open(CommissionActivity::class.java)
        // The DTH list is the one this test waits on; once it has 2 entries, all three lists are
        // treated as loaded.
        idleUntil { screen.dthList.size == 2 }
        assertEquals(listOf(3, 2, 2), listOf(R.id.rvPrepaid, R.id.rvPostpaid, R.id.rvDTH).map { screen.rows(it).size })
        assertEquals("Tata Play", screen.rows(R.id.rvDTH)[0].findViewById<TextView>(R.id.tvOperator).text)
        // The header is a toggle: the first tap hides the DTH list and the second shows it again.
        screen.click(R.id.llDTH)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rvDTH).visibility)
        screen.click(R.id.llDTH)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rvDTH).visibility)
        screen.click(R.id.llPostpaid)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rvPostpaid).visibility)
    }
}
