/*
 * Abstract base for a section with a toolbar, an action button and a container, bound to colors
 * and localizable strings. A subclass implements the abstract setters, while the getters here
 * return the mColors and mLocalizableStrings fields, so they show a value only if that subclass
 * stores it there. Two observed-field slots are reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ToolbarSectionBinding extends ViewDataBinding {
  public final MaterialButton actionButton;
  public final LinearLayout container;
  public final Toolbar toolbar;
  public Colors mColors;
  public LocalizableStrings mLocalizableStrings;

  public ToolbarSectionBinding(Object _bindingComponent, View _root,
      MaterialButton actionButton, LinearLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, 2);
    this.actionButton = actionButton;
    this.container = container;
    this.toolbar = toolbar;
  }

  public abstract void setColors(Colors colors);

  public abstract void setLocalizableStrings(LocalizableStrings localizableStrings);

    /**
     * The colors last set; with setColors it makes the "colors" property that Kotlin callers
     * assign.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        // Returns null until a value is stored in mColors.
        return mColors;
    }

    /**
     * The strings last set; with setLocalizableStrings it makes the "localizableStrings" property.
     */
    public LocalizableStrings getLocalizableStrings() {
        // Returns null until a value is stored in mLocalizableStrings.
        return mLocalizableStrings;
    }
}
