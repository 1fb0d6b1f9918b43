package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ToolbarBinding3 extends ViewDataBinding {
  public final Toolbar toolbar;

  public Colors mColors;

  public ToolbarBinding3(Object _bindingComponent, View _root, Toolbar toolbar) {
    // Only colors is observed, so one local field slot is reserved for it.
    super(_bindingComponent, _root, 1);
    this.toolbar = toolbar;
  }

  public abstract void setColors(Colors colors);

    /**
     * The colors last set; with setColors it makes the "colors" property that Kotlin callers
     * assign.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }
}
