package app.home;

import android.view.View;

/**
 * Holder that keeps no view references; it only fills a place in the home list.
 */
public final class PlaceholderViewHolder extends HomeViewHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
