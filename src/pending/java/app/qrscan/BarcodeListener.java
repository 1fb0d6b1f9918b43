package app.qrscan;

import com.solbevia.fespli.qr_scanner.QRScannerFragment;

import mlkit.barcode.ScannedBarcode;

/**
 * Implemented by a scanner's parent fragment to take over each accepted barcode.
 */
public interface BarcodeListener {
    void onBarcodesDetected(ScannedBarcode barcode, QRScannerFragment qRScannerFragment);
}
