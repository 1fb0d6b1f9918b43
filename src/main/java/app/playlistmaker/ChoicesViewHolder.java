/*
 * Binds one choices item into a titled grid of choice buttons. bindChoices looks up a localized
 * title from the item's type name, rebuilds the grid with the given span count, replaces any
 * earlier spacing decoration and installs a fresh ChoicesAdapter that shares this holder's
 * listener. It can run again when a recycled holder is given another item.
 */
package app.playlistmaker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SpacingDecoration;
import util.ViewUtils;
import com.quarizo.fes.R;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;
import unnamed.TypeNames;

import java.util.Locale;

public final class ChoicesViewHolder extends ParameterViewHolder {
    public final ParameterListener listener;
    public RecyclerView recyclerView;
    public final View root;
    public TextView title;

    public final void bindChoices(ParameterItem.ChoicesItem choices, int spanCount) {
        TextView textView = this.title;
        int i = choices.type;
        Context context = this.root.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        if (i == 0) {
            // A type of 0 is rejected, because throw null raises a NullPointerException.
            throw null;
        }
        String typeName = TypeNames.nameOf(i);
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        // Locale.ROOT keeps the key the same on every device locale; a name ABC gives the key
        // playlist_maker_abc.
        String lowerName = typeName.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
        // Localized title, falling back to the raw type name.
        String localized = ViewUtils.findString(context, Intrinsics.stringPlus("playlist_maker_", lowerName));
        // When no string exists for that key, the type name is shown as returned, without
        // lower-casing.
        ViewUtils.applyText(textView, localized == null ? TypeNames.nameOf(i) : localized);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.root.getContext(), spanCount));
        // Only index 0 is removed, which covers the single decoration an earlier bind adds.
        // Without this, every rebind would stack another spacing decoration.
        if (this.recyclerView.getItemDecorationCount() > 0) {
            this.recyclerView.removeItemDecorationAt(0);
        }
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.addItemDecoration(new SpacingDecoration((int) StringBuilders.viewDpToPx(this.root, "view.context", 0.0f), spanCount));
        // A new adapter on each bind keeps the buttons tied to this item and not to one bound
        // earlier.
        this.recyclerView.setAdapter(new ChoicesAdapter(choices, this.listener));
    }

    public ChoicesViewHolder(View view, ParameterListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.root = view;
        this.listener = listener;
        View findViewById = view.findViewById(R.id.playlist_maker_parameter_choices_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.p…_parameter_choices_title)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.playlist_maker_parameter_choices_recycler_view);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.p…er_choices_recycler_view)");
        this.recyclerView = (RecyclerView) findViewById2;
    }
}
