/*
 * Abstract base for a layout with a frame, a title text and two AppCompat text views. It exposes
 * the views as final fields and declares the Colors setter that a concrete binding implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class MixedViewBinding extends ViewDataBinding {
  public Colors colors;
  public final FrameLayout frameLayout;
  public final androidx.appcompat.widget.AppCompatTextView firstText;
  public final TextView titleText;
  public final androidx.appcompat.widget.AppCompatTextView secondText;
  public MixedViewBinding(Object _bindingComponent, View _root
      , FrameLayout frameLayout
      , TextView titleText
      , AppCompatTextView firstText
      , AppCompatTextView secondText
  ) {
    // One observer slot, for the single colors variable.
    super(_bindingComponent, _root, 1);
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.firstText = firstText;
    this.secondText = secondText;
  }
  public abstract void setColors(Colors colors);
}
