/*
 * Holds a button, a text view and the colors and strings models that a concrete binding fills in
 * and applies through the two setters it must implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ThemedButtonBinding extends ViewDataBinding {
  public final AppCompatButton button;
  
  public Colors colors;

  public LocalizableStrings strings;
  
  public final AppCompatTextView text;

  public ThemedButtonBinding(Object bindingComponent, View view, AppCompatButton button, AppCompatTextView text) {
    // The 2 reserves two change-registration slots, one for each observable model.
    super(bindingComponent, view, 2);
    this.button = button;
    this.text = text;
  }
  
  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);
}
