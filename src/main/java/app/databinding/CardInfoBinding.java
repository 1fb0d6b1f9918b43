/*
 * Holds the views of a card layout, namely a card, a frame, a divider and two texts, plus a colors
 * variable, and leaves setColors abstract so a concrete binding decides how the colors reach these
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class CardInfoBinding extends ViewDataBinding {
  public final CardView cardView;

  public final FrameLayout frameLayout;

  public final View divider;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public Colors colors;

  public CardInfoBinding(Object _bindingComponent, View _root, CardView cardView,
      FrameLayout frameLayout, View divider, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    // One observable local field is reserved, matching the single colors variable.
    super(_bindingComponent, _root, 1);
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setColors(Colors colors);
}
