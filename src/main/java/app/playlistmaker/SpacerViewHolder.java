/*
 * Holder for the spacer row, which has no views to bind.
 */
package app.playlistmaker;

import android.view.View;

public final class SpacerViewHolder extends ParameterViewHolder {
    public SpacerViewHolder(View view) {
        super(view);
    }
}
