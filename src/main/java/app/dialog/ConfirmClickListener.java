package app.dialog;

import android.content.DialogInterface;
import android.webkit.JsResult;


/**
 * Mode 0 confirms the JsResult, ignoring a null one. Any other mode hands the result, dialog and
 * button to Stripe's payment page dialog, which confirms it as well.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final JsResult result;

    public ConfirmClickListener(JsResult jsResult, int i) {
        this.mode = i;
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                JsResult jsResult = this.result;
                if (jsResult != null) {
                    jsResult.confirm();
                    return;
                }
                return;
            default:
                // Stripe's web client: the dialog's OK button confirms the page's confirm.
                this.result.confirm();
                return;
        }
    }
}
