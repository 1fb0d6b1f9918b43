package share;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/** Read access for the app that receives a share intent's streams. */
public final class ShareIntentHelper {
    private ShareIntentHelper() {
    }

    /** The streams go in the intent's clip data with read permission, so the receiver can open them. */
    public static void grantUriPermissions(Intent intent, List<Uri> streams) {
        if (streams == null || streams.isEmpty()) {
            clearUriPermissions(intent);
            return;
        }
        CharSequence label = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        ClipData clipData = new ClipData(label, new String[]{intent.getType() == null ? "*/*" : intent.getType()},
                new ClipData.Item(label, null, null, streams.get(0)));
        for (int i = 1; i < streams.size(); i++) {
            clipData.addItem(new ClipData.Item(null, null, null, streams.get(i)));
        }
        intent.setClipData(clipData);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** No streams: no clip data and no read permission. */
    public static void clearUriPermissions(Intent intent) {
        intent.setClipData(null);
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
