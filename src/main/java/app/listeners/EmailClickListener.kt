/*
 * Opens the mail app with the typed query addressed to the stored company e-mail.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialog.ApiConstants
import com.weldero.android.activities.HelpActivity
import kotlinx.android.synthetic.main.activity_help.*

/** "Email" on the help screen: the query goes to the company's e-mail address through the mail app. */
class EmailClickListener(private val activity: HelpActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.run {
            val query = etQuery.text.toString()
            // An empty query only marks the field, and no mail screen opens.
            if (query.isEmpty()) {
                tilQuery.error = "Please enter your query"
                return
            }
            // ACTION_SENDTO with a mailto: address offers only apps that handle e-mail.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ApiConstants.getEmail()))
            // The subject carries the stored user id, so the reader can tell who sent the query.
            intent.putExtra(Intent.EXTRA_SUBJECT, "Query from " + ApiConstants.getUserId())
            intent.putExtra(Intent.EXTRA_TEXT, query)
            startActivity(intent)
        }
    }
}
