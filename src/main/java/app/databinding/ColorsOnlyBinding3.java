/*
 * Abstract base for a layout whose only variable is a Colors object; it stores no views and
 * reserves three observed-field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsOnlyBinding3 extends ViewDataBinding {

  public ColorsOnlyBinding3(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 3);
  }

  public abstract void setColors(Colors colors);
}
