/*
 * Abstract base for a spot detail layout; it holds the cell layout, close button, image and the
 * title, subtitle, tags and price texts, plus the colors and drawables variables. Only setColors
 * is declared for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;

public abstract class SpotDetailBaseBinding extends ViewDataBinding {
  public final ConstraintLayout cellLayout;

  public final ImageButton closeButton;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView tagsText;

  public final AppCompatTextView priceText;

  public final ImageView imageView;

  public Colors mColors;
  public Drawables mDrawables;

  public SpotDetailBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout cellLayout, ImageButton closeButton, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView tagsText, AppCompatTextView priceText,
      ImageView imageView) {
    // The parent reserves two observable slots, and the views are stored exactly as passed in.
    super(_bindingComponent, _root, 2);
    this.cellLayout = cellLayout;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tagsText = tagsText;
    this.priceText = priceText;
    this.imageView = imageView;
  }

  public abstract void setColors(Colors colors);

}
