package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * A share intent being put together: the callers fill the intent, the chooser title and the
 * streams to share, then set the action and the stream extra themselves.
 */
public final class ShareIntentBuilder {
    public final Intent intent;
    public CharSequence chooserTitle;
    public ArrayList<Uri> streams;

    public ShareIntentBuilder(Activity activity) {
        this.intent = new Intent(Intent.ACTION_SEND);
        // The receiving app can tell who shared, as with a share started from the platform.
        this.intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        this.intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    }
}
