package app.qrscan;

import com.solbevia.fespli.qr_scanner.QRScannerFragment;

import com.google.mlkit.vision.barcode.common.Barcode;

/**
 * Implemented by a scanner's parent fragment to take over each accepted barcode.
 */
public interface BarcodeListener {
    void onBarcodesDetected(Barcode barcode, QRScannerFragment qRScannerFragment);
}
