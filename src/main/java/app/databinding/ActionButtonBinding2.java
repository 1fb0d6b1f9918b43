/*
 * Abstract base for a data-bound layout with an action button, a title text, a frame container and
 * a linear action container. It also holds the colors and strings variables that a concrete
 * subclass binds into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ActionButtonBinding2 extends ViewDataBinding {
  public Colors colors;
  public LocalizableStrings strings;
  public final MaterialButton actionButton;
  public final LinearLayout actionContainer;
  public final FrameLayout containerLayout;
  public final TextView titleText;
  public ActionButtonBinding2(Object _bindingComponent, View _root
      , MaterialButton actionButton
      , TextView titleText
      , FrameLayout containerLayout
      , LinearLayout actionContainer
  ) {
    // The 2 tells the binding base class to reserve two observer slots, one for each observable
    // variable declared here.
    super(_bindingComponent, _root, 2);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.actionContainer = actionContainer;
  }
  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);
}
