/*
 * Holds the description and agreement text views of one row, found once from the inflated view.
 * ParametersAdapter fills both during binding, using this root view's context to look up strings.
 */
package app.playlistmaker;

import android.view.View;
import android.widget.TextView;

import com.quarizo.fes.R;
import kotlin.jvm.internal.Intrinsics;

public final class DescriptionViewHolder extends ParameterViewHolder {
    public final TextView agreement;
    public final TextView description;
    public final ParameterListener listener;
    public final View root;

    /**
     * The root is kept so the binder can reach its context for string lookups.
     */
    public DescriptionViewHolder(View view, ParameterListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.root = view;
        this.listener = listener;
        View findViewById = view.findViewById(R.id.playlist_maker_parameter_description_text);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.p…rameter_description_text)");
        this.description = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.playlist_maker_parameter_description_agreement);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.p…er_description_agreement)");
        this.agreement = (TextView) findViewById2;
    }
}
