/*
 * Opens the system picker restricted to phone entries, so the returned URI points at a single
 * phone row, not a whole contact.
 */
package app.mobile.core.listeners

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import com.weldero.android.activities.PrepaidActivity

/** The number field's contacts icon: picks a phone number; onActivityResult (request 101) puts it in the field. */
class PrepaidContactPickListener(private val activity: PrepaidActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 101)
    }
}
