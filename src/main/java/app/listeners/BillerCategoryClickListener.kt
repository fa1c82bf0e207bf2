/*
 * Handles picking a category. The tapped row's tag indexes categoryNames, and that name fills
 * etBillerCategory before the sheet closes. billerNames is then rebuilt from the billerCategories
 * entries of that category, and the biller field is cleared.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.BBPSActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class BillerCategoryClickListener(
    private val activity: BBPSActivity,
    private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val spinnerCategory = v!!.tag as Int
        val category = activity.categoryNames[spinnerCategory]
        activity.findViewById<AutoCompleteTextView>(R.id.etBillerCategory).setText(category)
        bottomSheetDialog.dismiss()
        activity.billerNames.clear()
        // Biller names are de-duplicated with toSet and ordered by StringOrderComparator before
        // the adapter refresh.
        activity.billerNames.addAll(
            activity.billerCategories
                .filter { it.billerCategory == category }
                .map { it.billerName }
                .toSet()
                .toList()
                .sortedWith(StringOrderComparator())
        )
        // notify the adapter that its data changed
        activity.billerAdapter.notifyDataSetChanged()
        // Clearing etBillerName drops a biller chosen under the previous category.
        activity.findViewById<AutoCompleteTextView>(R.id.etBillerName).setText("")
    }
}
