// Stand-in for the fingerprint scanner's RD-service app (a device): answers the UIDAI RD-service INFO and CAPTURE intents, device ready, with a PID block built from the PID options it is given.
package rdservice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RdServiceActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, answer(intent))
        finish()
    }

    companion object {
        const val ACTION_INFO = "in.gov.uidai.rdservice.fp.INFO"

        /** The result an RD service gives [request]: RD_SERVICE_INFO + DEVICE_INFO for INFO, PID_DATA for CAPTURE. */
        @JvmStatic
        fun answer(request: Intent): Intent {
            val device = "<DeviceInfo dpId=\"STANDIN.RD\" rdsId=\"STANDIN.AND.001\" rdsVer=\"1.0.0\" mi=\"${request.`package` ?: "standin"}\" " +
                "mc=\"STANDIN-CERT\" dc=\"00000000-0000-0000-0000-000000000001\"/>"
            if (request.action == ACTION_INFO) {
                return Intent().putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"Stand-in RD service\"/>")
                    .putExtra("DEVICE_INFO", device)
            }
            val options = request.getStringExtra("PID_OPTIONS").orEmpty()
            val opts = Regex("(\\w+)=\"([^\"]*)\"").findAll(options.substringAfter("<Opts", ""))
                .associate { it.groupValues[1] to it.groupValues[2] }
            val fCount = opts["fCount"]?.toIntOrNull() ?: 0
            if (fCount < 1) return Intent().putExtra("PID_DATA", "<PidData><Resp errCode=\"720\" errInfo=\"Invalid PID options\" fCount=\"0\"/></PidData>")
            val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date())
            val pid = "<Pid ts=\"$time\" ver=\"${opts["pidVer"]}\" wadh=\"${opts["wadh"]}\"><Bios><Bio type=\"FMR\" posh=\"${opts["posh"]}\"/></Bios></Pid>"
            // Unlike a real RD service, which encrypts the PID block and its SHA-256 hash with a
            // session key and sends that key encrypted with the UIDAI public key, this stub sends
            // the PID Base64-encoded, the hash unencrypted and the timestamp as Skey.
            val data = Base64.encodeToString(pid.toByteArray(), Base64.NO_WRAP)
            val hmac = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(pid.toByteArray()), Base64.NO_WRAP)
            val type = if (opts["format"] == "1") "P" else "X"
            return Intent().putExtra(
                "PID_DATA",
                "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"$fCount\" fType=\"${opts["fType"]}\" nmPoints=\"36\" qScore=\"78\"/>" +
                    "$device<Skey ci=\"${time.take(10).replace("-", "")}\">${Base64.encodeToString(time.toByteArray(), Base64.NO_WRAP)}</Skey>" +
                    "<Hmac>$hmac</Hmac><Data type=\"$type\">$data</Data></PidData>"
            )
        }
    }
}
