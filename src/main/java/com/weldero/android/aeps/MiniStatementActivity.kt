/*
 * Shows a mini statement passed in the launching intent and lets the user close the screen or
 * export the visible statement as a one-page PDF. onCreate reads an AepsResp from the "resp"
 * extra, prints its balance and parses its arrData JSON text with Gson into a list of Transaction.
 * That list is bound to a vertical RecyclerView through MiniStatementAdapter. The print button
 * snapshots the clStatement layout into a bitmap, writes it to MiniStatement.pdf in the app files
 * directory and hands that file's URI to a PDF viewer.
 */
package com.weldero.android.aeps

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MiniStatementAdapter
import com.weldero.android.R
import com.weldero.android.activities.BaseActivity
import com.weldero.android.aeps.models.AepsResp
import com.weldero.android.aeps.models.Transaction
import com.weldero.android.utils.appFilesDir
import com.weldero.android.utils.fileUri
import com.weldero.android.utils.applyTheme
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream

class MiniStatementActivity  : BaseActivity(){
    /**
     * Assigned only when the "resp" extra is present; being lateinit, reading it without that
     * extra throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MiniStatementAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mini_statement)
        setThemeOnToolbar1(R.string.mini_statement)
        applyTheme(this)
        // Without the extra, the balance and list stay unfilled, but the close and print buttons
        // are still wired below.
        if(intent.hasExtra("resp")) {
            val obj = intent.getSerializableExtra("resp") as AepsResp
            findViewById<AppCompatTextView>(R.id.tvBalance).text = getString(R.string.balance,obj.balance)
            val arrayData = obj.arrData

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Transaction objects instead of generic maps.
            val typeList = object : TypeToken<ArrayList<Transaction>>(){}.type

            val data = Gson().fromJson<ArrayList<Transaction>>(arrayData,typeList)

            adapter = MiniStatementAdapter(data) {

            }

            findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
            findViewById<RecyclerView>(R.id.rvList).adapter = adapter
            findViewById<RecyclerView>(R.id.rvList).addItemDecoration(DividerItemDecoration(this,RecyclerView.VERTICAL))

        }
        findViewById<MaterialButton>(R.id.btnClose).setOnClickListener {
            finish()
        }

        // Renders the statement layout onto an A4-sized PDF page and opens it in a viewer
        findViewById<MaterialButton>(R.id.btnPrint).setOnClickListener {
            val layout = findViewById<ConstraintLayout>(R.id.clStatement)
            val mPath = File(appFilesDir(this), "MiniStatement.pdf")
            // The result of the delete is only printed; the export continues either way.
            if(mPath.exists()){
                val deleted = mPath.delete()
                if (deleted) {
                    println("file Deleted :" + "MiniStatement.pdf")
                } else {
                    println("file not Deleted :" + "MiniStatement.pdf")
                }
            }
            // The bitmap takes the layout's current measured size, so the layout must already be
            // laid out; a zero width or height makes createBitmap throw IllegalArgumentException.
            val bitmap: Bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            layout.draw(canvas)
            // Scaled to exactly the page size set below, so it fills the page from the origin;
            // aspect ratio is not kept, e.g. a 1080x1500 layout is squeezed horizontally more than
            // vertically.
            val scaleBM: Bitmap = Bitmap.createScaledBitmap(bitmap, 595, 842, true)
            val pdfDocument: PdfDocument = PdfDocument()
            val pageInfo: PdfDocument.PageInfo =
                PdfDocument.PageInfo.Builder(595, 842, 1).create()
            val myPage: PdfDocument.Page = pdfDocument.startPage(pageInfo)

            myPage.canvas.drawBitmap(scaleBM, 0f, 0f, null)
            pdfDocument.finishPage(myPage)
            val f = File(appFilesDir(this), "MiniStatement.pdf")
            // Opening the stream creates the file or truncates any existing content.
            val fos = FileOutputStream(f)
            pdfDocument.writeTo(fos)
            fos.close()
            pdfDocument.close()

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(fileUri(this, "MiniStatement.pdf"), "application/pdf")
            // Assigning flags replaces any others; this grants the chosen viewer read access to
            // the URI from fileUri.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivity(intent)
        }
    }
}
