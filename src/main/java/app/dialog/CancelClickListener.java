package app.dialog;

import android.content.DialogInterface;
import android.webkit.JsResult;


/**
 * Mode 0 cancels the JsResult, ignoring a null one. Any other mode hands the result, dialog and
 * button to Stripe's payment page dialog, which cancels it as well.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final JsResult result;

    public CancelClickListener(JsResult jsResult, int i) {
        this.mode = i;
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                JsResult jsResult = this.result;
                if (jsResult != null) {
                    jsResult.cancel();
                    return;
                }
                return;
            default:
                // Stripe's web client: the dialog's Cancel button cancels the page's confirm.
                this.result.cancel();
                return;
        }
    }
}
