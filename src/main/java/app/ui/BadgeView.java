/*
 * Card-shaped badge that inflates its layout into itself and keeps the title text view for callers
 * to fill. It rounds its corners by 4 dp converted to pixels.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quarizo.fes.R;

import util.ViewUtils;

public final class BadgeView extends CardView {
    public final TextView tagTitle;

    public BadgeView(final Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.badge, this, true);
        final View tagTitle = this.findViewById(R.id.tag_title);
        this.tagTitle = (TextView) tagTitle;
        this.setRadius(ViewUtils.dpToPx(context, 4.0f));
    }
}
