/*
 * Abstract base for a row with an icon view and six text views: name, info, disclosure, detail,
 * value and extra. The constructor stores each view in its matching final field, and subclasses
 * supply the colors setter. Two observable registration slots are reserved in the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TicketRowBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView disclosureView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final AppCompatTextView extraView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView valueView;
    public Colors colors;

    public TicketRowBinding(Object _bindingComponent, View _root
        , ImageView iconView
        , TextView nameView
        , TextView infoView
        , AppCompatTextView disclosureView
        , TextView detailView
        , TextView valueView
        , AppCompatTextView extraView
    ) {
        // Parameter order differs from field order, so a subclass must pass the views in the
        // constructor's order, icon first and extra last.
        super(_bindingComponent, _root, 2);
        this.disclosureView = disclosureView;
        this.detailView = detailView;
        this.extraView = extraView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.nameView = nameView;
        this.valueView = valueView;
    }

    public abstract void setColors(@Nullable Colors colors);

}
