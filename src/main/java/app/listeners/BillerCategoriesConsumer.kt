/*
 * Handles the biller-category response. On status 1 it parses dataList into BillerCategory objects
 * and adds them to the activity's list. It then appends the sorted, distinct category names and
 * refreshes the category adapter. Any other status goes to the logout dialog.
 */
package app.listeners

import com.google.gson.Gson
import io.reactivex.functions.Consumer
import com.weldero.android.activities.BBPSActivity
import com.weldero.android.models.BaseResponse
import com.weldero.android.models.BillerCategory

class BillerCategoriesConsumer(
    private val activity: BBPSActivity
) : Consumer<Any> {
    override fun accept(any1: Any) {
        val response = any1 as BaseResponse
        if (response.status == 1) {
            val categories = Gson().fromJson<ArrayList<BillerCategory>>(
                response.dataList.asJsonArray.toString(),
                BillerCategoryListType().type
            )
            activity.apply {
                billerCategories.addAll(categories)
                // Duplicate names collapse to one through toSet before sorting; for example Gas,
                // Water, Gas gives Gas, Water.
                categoryNames.addAll(
                    billerCategories
                        .map { it.billerCategory }
                        .toSet()
                        .sorted()
                )
                // notify the adapter that its data changed
                categoryAdapter.notifyDataSetChanged()
            }
        } else {
            activity.showLogoutDialog(response.isAppOut)
        }
    }
}
