package app.analytics.events

import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.reactivex.rxjava3.core.Observable
import util.ViewUtils

/**
 * A screen that shows alerts: errors, messages, progress and confirmations. The host keeps the
 * alert it shows now, so the next one dismisses it; the bodies are in DialogHostDefaults.
 *
 * The kept alert goes by two names: sheets (DialogFragments, whose getDialog() is their own
 * dialog) call it progressDialog, other screens alertDialog. An implementer overrides one of
 * the two; each one's default reads and writes the other.
 */
interface DialogHost {
    var alertDialog: AlertDialog?
        get() = progressDialog
        set(value) {
            progressDialog = value
        }

    var progressDialog: AlertDialog?
        get() = alertDialog
        set(value) {
            alertDialog = value
        }

    /** Emits true for the positive button, false for the negative one. */
    fun confirm(
        context: Context,
        title: String?,
        message: String?,
        positive: String? = null,
        negative: String? = null,
        cancelable: Boolean = true
    ): Observable<Boolean> = createConfirmAlert(context, title, message, positive, negative, cancelable)

    fun showError(context: Context, title: String?, throwable: Throwable) =
        DialogHostDefaults.DialogHostKt.showError(this, context, title, throwable)

    fun showMessage(context: Context, title: String?, message: String?) =
        DialogHostDefaults.DialogHostKt.showMessage(this, context, title, message)

    /**
     * A one-button alert, shown at once (callers that only show it do not subscribe); emits true
     * when its button (ok_button, else "Ok", unless given) is tapped.
     */
    fun showAlert(context: Context, title: String? = null, message: String?, button: String? = null): Observable<Boolean> =
        createSingleButtonAlert(context, title, message, button ?: ViewUtils.getStringByName(context, "ok_button") ?: "Ok")
            .replay(1).autoConnect(0)

    /** confirm, by the name the image viewer calls it. */
    fun showConfirmDialog(context: Context, title: String?, message: String?, positive: String? = null): Observable<Boolean> =
        confirm(context, title, message, positive)

    /** showAlert, by the name the image viewer calls (and overrides) it; nothing without a context. */
    fun showMessageDialog(context: Context?, title: String?, message: String?, button: String?): Observable<Boolean> =
        if (context == null) Observable.empty() else showAlert(context, title, message, button)

    /** A progress alert is a message alert: kept on the host until dismissed or replaced. */
    fun showProgress(context: Context, title: String?, message: String?) = showMessage(context, title, message)

    fun createSingleButtonAlert(context: Context, title: String?, message: String?, buttonTitle: String): Observable<Boolean> =
        DialogHostDefaults.DialogHostKt.createSingleButtonAlert(this, context, title, message, buttonTitle)

    /** Missing button texts are the ok_button and cancel_button strings, else "Ok" and "Cancel". */
    fun createConfirmAlert(
        context: Context,
        title: String?,
        message: String?,
        positive: String? = null,
        negative: String? = null,
        cancelable: Boolean = true
    ): Observable<Boolean> = DialogHostDefaults.DialogHostKt.createConfirmAlert(
        this, context, title, message,
        positive ?: ViewUtils.getStringByName(context, "ok_button") ?: "Ok",
        negative ?: ViewUtils.getStringByName(context, "cancel_button") ?: "Cancel",
        cancelable
    )

    /** The static entry points that Java callers name. */
    object DialogHostKt {
        @JvmStatic
        fun showError(host: DialogHost, context: Context, title: String?, throwable: Throwable) =
            host.showError(context, title, throwable)

        @JvmStatic
        fun showMessage(host: DialogHost, context: Context, title: String?, message: String?) =
            host.showMessage(context, title, message)

        /** confirm with the default-argument mask (see DialogHostDefaults.confirmWithDefaults). */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun showConfirm(host: DialogHost, context: Context, title: String?, message: String?, positive: String?,
                        negative: String?, cancelable: Boolean, mask: Int, marker: Any?): Observable<Boolean> =
            DialogHostDefaults.DialogHostKt.confirmWithDefaults(host, context, title, message, positive, negative, cancelable, mask, marker) as Observable<Boolean>
    }

    /** The same for Kotlin callers that name the host: DialogHost.Dialogs.showError(fragment, ...). */
    object Dialogs {
        fun showError(host: DialogHost, context: Context, title: String?, throwable: Throwable) =
            host.showError(context, title, throwable)

        fun showProgress(host: DialogHost, context: Context, title: String?, message: String?) =
            host.showProgress(context, title, message)
    }
}
