package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FabPairBinding extends ViewDataBinding {
  public final FloatingActionButton firstButton;

  public final FloatingActionButton secondButton;

  public LocalizableStrings mStrings;

  public Drawables mDrawables;

  public FabPairBinding(Object _bindingComponent, View _root,
      FloatingActionButton firstButton, FloatingActionButton secondButton) {
    // Three local field slots, one per setter below. Every index a subclass passes to
    // updateRegistration must stay below this count.
    super(_bindingComponent, _root, 3);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);

  public abstract void setDrawables(Drawables drawables);

    /**
     * This layout keeps no colors (setColors drops them); with setColors it makes the "colors"
     * property.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return null;
    }

    /**
     * The drawables last set; with setStrings it makes the "drawables" property that Kotlin
     * callers assign.
     */
    public com.solbevia.fespli.model.Drawables getDrawables() {
        return mDrawables;
    }

    /**
     * The strings last set; with setStrings it makes the "strings" property that Kotlin callers
     * assign.
     */
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        return mStrings;
    }
}
