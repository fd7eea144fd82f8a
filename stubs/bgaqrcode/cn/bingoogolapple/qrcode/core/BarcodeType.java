// Stand-in for BGAQRCode-Android (not served): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

/**
 * Which codes the scanner looks for.
 */
public enum BarcodeType {
    ONLY_QR_CODE
}
