/*
 * A tab view that inflates the tab_item layout into itself and keeps references to its container
 * and its two text lines. bind sets the title and subtitle and hides whichever one is empty.
 * setTextColors gives both lines one colour list, and isHorizontal reports the container's
 * orientation.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarizo.fes.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TabItemView extends RelativeLayout {
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    public TabItemView(Context context) {
        super(context, (AttributeSet) null, 0);
        // With attachToRoot set to true, the inflated layout is added under this RelativeLayout,
        // so the lookups below can find its views.
        LayoutInflater.from(context).inflate(R.layout.tab_item, this, true);
        View findViewById = findViewById(R.id.tab_item_linear_layout);
        // Each lookup must succeed; a layout missing one of these ids fails this null check during
        // construction.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tab_item_linear_layout)");
        this.container = (LinearLayout) findViewById;
        View findViewById2 = findViewById(R.id.tab_item_title_text);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tab_item_title_text)");
        this.titleText = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.tab_item_subtitle_text);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tab_item_subtitle_text)");
        this.subtitleText = (TextView) findViewById3;
    }

    public final boolean isHorizontal() {
        // Orientation 0 is LinearLayout.HORIZONTAL.
        return this.container.getOrientation() == 0;
    }

    public final void bind(String title, String subtitle) {
        // Both texts must be non-null; an empty string is the way to hide a line.
        Objects.requireNonNull(title);
        Objects.requireNonNull(subtitle);
        this.titleText.setText(title);
        this.subtitleText.setText(subtitle);
        // An empty string sets its line to GONE, so the line takes no space.
        this.titleText.setVisibility(title.length() == 0 ? View.GONE : View.VISIBLE);
        this.subtitleText.setVisibility(subtitle.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public final void setTextColors(ColorStateList color) {
        // Both lines use the same state list, so their colours always match.
        this.titleText.setTextColor(color);
        this.subtitleText.setTextColor(color);
    }
}
