/*
 * Runs a fingerprint capture as two activity-result round trips with an external RD-service app.
 * The first trip is an info request; when onActivityResult sees a ready device, it makes the
 * second trip, a capture request. pidOptions and onCaptured are stored between the call and those
 * replies, and the two request codes tell the replies apart. Both replies carry XML. parse
 * flattens that XML into a map from element name to attributes, and captureResponse copies the
 * needed values into a CaptureResponse. Any scanner setters must be called before getDeviceInfo;
 * isRdServiceInstalled is a separate check that getDeviceInfo does not call.
 */
package com.weldero.android.aeps;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Xml;

import com.weldero.android.activities.BaseActivity;
import com.weldero.android.aeps.models.CaptureResponse;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the AEPS screens: the fingerprint scanner, reached through its RD-service app by the
 * UIDAI RD-service intents. getDeviceInfo asks the chosen app whether its device is ready, then for
 * a capture with the given PID options, and hands the captured PID block to onCaptured. The scanner
 * (package and request codes) is Mantra until the screen picks another.
 */
public class BaseAepsActivity extends BaseActivity {
    /**
     * setPackage aims both actions at the one selected app and no other.
     */
    public static final String ACTION_INFO = "in.gov.uidai.rdservice.fp.INFO";
    public static final String ACTION_CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE";

    /**
     * The info and capture request codes must differ, because onActivityResult checks the info
     * code first and would treat a capture reply as an info reply.
     */
    private int selectedRequestCodeForInfo = InfoRequest.MANTRA.getValue();
    private int selectedRequestCodeForCapture = CaptureRequest.MANTRA.getValue();
    private String selectedPackageName = PackageName.MANTRA.getValue();
    /**
     * Replaced by every getDeviceInfo call and read only when the capture intent is built.
     */
    private String pidOptions = CaptureRequestXML.TRANSACTION.getValue();
    private Function1<? super CaptureResponse, Unit> onCaptured;

    public int getSelectedRequestCodeForInfo() { return selectedRequestCodeForInfo; }
    public void setSelectedRequestCodeForInfo(int value) { selectedRequestCodeForInfo = value; }
    public int getSelectedRequestCodeForCapture() { return selectedRequestCodeForCapture; }
    public void setSelectedRequestCodeForCapture(int value) { selectedRequestCodeForCapture = value; }
    public String getSelectedPackageName() { return selectedPackageName; }
    public void setSelectedPackageName(String value) { selectedPackageName = value; }

    /** False, after telling the user, when the chosen scanner's RD-service app is not installed. */
    public boolean isRdServiceInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when no app with that package name is
            // installed.
            getPackageManager().getPackageInfo(selectedPackageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            showDialog(this, "RD service of the selected device is not installed. Please install it and try again.");
            return false;
        }
    }

    /** Captures with the transaction PID options. */
    public void getDeviceInfo(Function1<? super CaptureResponse, Unit> onCaptured) {
        getDeviceInfo(CaptureRequestXML.TRANSACTION.getValue(), onCaptured);
    }

    public void getDeviceInfo(String pidOptions, Function1<? super CaptureResponse, Unit> onCaptured) {
        // Both values are stored because the capture is only requested later, from
        // onActivityResult.
        this.pidOptions = pidOptions;
        this.onCaptured = onCaptured;
        startActivityForResult(new Intent(ACTION_INFO).setPackage(selectedPackageName), selectedRequestCodeForInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == selectedRequestCodeForInfo) {
            // A null intent or a missing extra makes parse return an empty map, so info is null
            // and the device-not-ready dialog is shown.
            Map<String, String> info = parse(data == null ? null : data.getStringExtra("RD_SERVICE_INFO")).get("RDService");
            // Three things are needed: an OK result, an RDService element, and a status attribute
            // exactly equal to "READY", since equals is case-sensitive.
            if (resultCode == RESULT_OK && info != null && "READY".equals(info.get("status"))) {
                Intent capture = new Intent(ACTION_CAPTURE).setPackage(selectedPackageName).putExtra("PID_OPTIONS", pidOptions);
                startActivityForResult(capture, selectedRequestCodeForCapture);
            } else {
                showDialog(this, "Device not ready. Please connect the device and try again.");
            }
        } else if (requestCode == selectedRequestCodeForCapture) {
            // With no data the map is empty, so every field comes back as "". An errCode of "" is
            // not "0", and an empty errInfo shows the generic failure text.
            Map<String, Map<String, String>> pid = parse(data == null ? null : data.getStringExtra("PID_DATA"));
            CaptureResponse capture = captureResponse(pid);
            // Only an OK result with errCode "0" reaches the callback; any other code, or a
            // cancelled capture, shows a dialog.
            if (resultCode == RESULT_OK && "0".equals(capture.getErrCode())) {
                onCaptured.invoke(capture);
            } else {
                showDialog(this, capture.getErrInfo().isEmpty() ? "Capture failed. Please try again." : capture.getErrInfo());
            }
        }
    }

    private static CaptureResponse captureResponse(Map<String, Map<String, String>> pid) {
        // value supplies an empty map for a missing element, so the text lookups below never work
        // on null.
        Map<String, String> resp = value(pid, "Resp"), device = value(pid, "DeviceInfo"), skey = value(pid, "Skey"), data = value(pid, "Data");
        CaptureResponse c = new CaptureResponse();
        c.setErrCode(text(resp, "errCode"));
        c.setErrInfo(text(resp, "errInfo"));
        c.setFCount(text(resp, "fCount"));
        c.setFType(text(resp, "fType"));
        c.setNmPoints(text(resp, "nmPoints"));
        c.setQScore(text(resp, "qScore"));
        c.setDpID(text(device, "dpId"));
        c.setRdsID(text(device, "rdsId"));
        c.setRdsVer(text(device, "rdsVer"));
        c.setDc(text(device, "dc"));
        c.setMi(text(device, "mi"));
        c.setMc(text(device, "mc"));
        c.setCi(text(skey, "ci"));
        // "#text" holds an element's text content, so the session key, HMAC and PID data come from
        // the element bodies and not from attributes.
        c.setSessionKey(text(skey, "#text"));
        c.setHmac(text(value(pid, "Hmac"), "#text"));
        c.setPidDataType(text(data, "type"));
        c.setPiddata(text(data, "#text"));
        return c;
    }

    private static Map<String, String> value(Map<String, Map<String, String>> map, String key) {
        Map<String, String> v = map.get(key);
        return v == null ? new HashMap<>() : v;
    }

    private static String text(Map<String, String> map, String key) {
        String v = map.get(key);
        // Missing keys give "" and present values are trimmed, so whitespace around an element
        // body is dropped.
        return v == null ? "" : v.trim();
    }

    /** Each element of the XML by name: its attributes, and its text under "#text". Empty for null or broken XML. */
    private static Map<String, Map<String, String>> parse(String xml) {
        Map<String, Map<String, String>> elements = new HashMap<>();
        if (xml == null) return elements;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            Map<String, String> current = null;
            // The loop walks the events until END_DOCUMENT.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // Every start tag gets a new map. Elements are keyed only by name, so when two
                    // elements share a name, the later one replaces the earlier.
                    current = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) current.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    elements.put(parser.getName(), current);
                } else if (event == XmlPullParser.TEXT && current != null) {
                    // Text is stored on the element that opened most recently, and a later text
                    // event overwrites an earlier one.
                    current.put("#text", parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    // After an end tag no element is current, so text that follows a closed child
                    // is not stored until the next start tag.
                    current = null;
                }
            }
        } catch (Exception e) {
            // The exception is only printed, and the elements collected before the error are still
            // returned.
            e.printStackTrace();
        }
        return elements;
    }
}
