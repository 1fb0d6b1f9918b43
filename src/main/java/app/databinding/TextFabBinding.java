/*
 * Declares a layout with two texts and a floating action button, plus colors, strings and
 * drawables variables, and leaves all three setters abstract for a concrete binding to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TextFabBinding extends ViewDataBinding {
  public final TextView primaryText;

  public final TextView secondaryText;

  public final FloatingActionButton actionButton;

  public Colors mColors;

  public LocalizableStrings mStrings;

  public Drawables mDrawables;

  public TextFabBinding(Object _bindingComponent, View _root, TextView primaryText,
      TextView secondaryText, FloatingActionButton actionButton) {
    // Three local field slots, one for each abstract setter.
    super(_bindingComponent, _root, 3);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.actionButton = actionButton;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);

  public abstract void setDrawables(Drawables drawables);
}
