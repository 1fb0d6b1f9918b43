/*
 * Handles a list of detected barcodes for a QRScannerFragment, throttled by the fragment's
 * lastScanDate and interval. When a result is accepted, only its first barcode is routed. It goes
 * to the parent fragment if that implements BarcodeListener. Otherwise, when the fragment sits in
 * a MainActivity and the raw value converts to a Uri, the scanner is popped off the back stack and
 * an OpenUrl action with a system-opened DeepLink is dispatched to the activity's state store.
 */
package app.qrscan;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.action.AppAction;
import app.dialog.MainActivity;
import app.state.DeepLink;
import store.StateStore;

import com.solbevia.fespli.qr_scanner.QRScannerFragment;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.mlkit.vision.barcode.common.Barcode;

import util.ViewUtils;

/**
 * Extends Kotlin's Lambda with arity one so it can be passed wherever a one-argument Function1 is
 * expected.
 */
public final class BarcodeResultHandler extends Lambda implements Function1 {
    public final QRScannerFragment scannerFragment;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "barcodes");
        Date date = new Date();
        // Results arriving within the scan interval of the previous one are ignored
        if (date.getTime() - this.scannerFragment.lastScanDate.getTime() > this.scannerFragment.interval) {
            QRScannerFragment qRScannerFragment = this.scannerFragment;
            // The check is strictly greater: with an interval of 2000 ms a result exactly 2000 ms
            // after the last accepted one is dropped, one at 2001 ms is handled. The timestamp is
            // updated before the list is inspected, so an accepted list with no barcode still
            // restarts the interval.
            qRScannerFragment.lastScanDate = date;
            // Only the first barcode is used; any others in the same list are dropped, and an
            // empty list ends here.
            Barcode barcode = (Barcode) CollectionsKt.firstOrNull(list);
            if (barcode != null) {
                QRScannerFragment qRScannerFragment2 = this.scannerFragment;
                BarcodeListener barcodeListener = null;
                Fragment parentFragment = qRScannerFragment2.getParentFragment();
                if (parentFragment instanceof BarcodeListener) {
                    barcodeListener = (BarcodeListener) parentFragment;
                }
                // A parent BarcodeListener takes precedence; the activity route below runs only
                // when there is none.
                if (barcodeListener != null) {
                    barcodeListener.onBarcodesDetected(barcode, qRScannerFragment2);
                } else {
                    FragmentActivity activity = qRScannerFragment2.getActivity();
                    MainActivity mainActivity2 = activity instanceof MainActivity ? (MainActivity) activity : null;
                    if (mainActivity2 != null) {
                        String rawValue = barcode.getRawValue();
                        // A null raw value or one that toUri cannot convert leaves the scanner
                        // open and does nothing.
                        Uri uri = rawValue != null ? ViewUtils.toUri(rawValue) : null;
                        if (uri != null) {
                            // The scanner is popped before the URL action is dispatched; if
                            // getAppState returns null the pop still happens but no URL opens.
                            qRScannerFragment2.getParentFragmentManager().popBackStack();
                            StateStore appState = mainActivity2.getAppState();
                            if (appState != null) {
                                String url = uri.toString();
                                Intrinsics.checkNotNullExpressionValue(url, "url.toString()");
                                appState.dispatch(new AppAction.OpenUrl(new DeepLink(url, DeepLink.Opener.SYSTEM)));
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public BarcodeResultHandler(QRScannerFragment qRScannerFragment) {
        super(1);
        this.scannerFragment = qRScannerFragment;
    }
}
