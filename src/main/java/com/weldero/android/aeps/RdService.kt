/*
 * Constants for fingerprint RD-service apps: the package of each scanner's app, the request codes
 * that tell apart each scanner's device-info and capture results, and the PidOptions XML a capture
 * request carries.
 */
package com.weldero.android.aeps

/** The RD-service app of each scanner, by package. */
enum class PackageName(val value: String) {
    MANTRA("com.mantra.rdservice"), MORPHO("com.scl.rdservice"), SECUGEN("com.secugen.rdservice")
}

/** Request codes of the device-info intent, per scanner. */
enum class InfoRequest(val value: Int) {
    MANTRA(1001), MORPHO(1002)
}

/** Request codes of the capture intent, per scanner. */
enum class CaptureRequest(val value: Int) {
    MANTRA(2001), MORPHO(2002)
}

/** PID options of a capture: one finger, XML PID block; eKYC adds the eKYC wadh. */
enum class CaptureRequestXML(val value: String) {
    /**
     * EKYC1 differs from this only in its wadh value; both ask for one finger with timeout 10000.
     */
    TRANSACTION("<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"\"/><CustOpts/></PidOptions>"),
    EKYC1("<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\"/><CustOpts/></PidOptions>")
}
