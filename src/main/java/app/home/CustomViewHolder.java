/*
 * Holds a home list row whose view must contain a FrameLayout with id home_custom; construction
 * throws through the Kotlin null check if that child is missing.
 */
package app.home;

import android.view.View;
import android.widget.FrameLayout;

import com.quarizo.fes.R;

import kotlin.jvm.internal.Intrinsics;

public final class CustomViewHolder extends HomeViewHolder {

    public CustomViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.home_custom);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.home_custom)");
        FrameLayout layout = (FrameLayout) findViewById;
    }
}
