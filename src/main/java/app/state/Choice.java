/*
 * Supplies the label text for a selectable option, resolved through an Android Context.
 */
package app.state;

import android.content.Context;

public interface Choice {
    String label(Context context);
}
