/*
 * Abstract base shared by three layouts, each with a title and three other views exposed under the
 * general names firstView, secondView and thirdView. Each constructor fixes the concrete view
 * types for one layout and the number of observed-field slots. Only the second constructor stores
 * a toolbar, so toolbar stays null for bindings built through the other two.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class CardHeaderBinding extends ViewDataBinding {
  public final View firstView;
  public final View secondView;
  public final View thirdView;
  public final TextView titleView;
  public View toolbar;
  public Colors mColors;

  public CardHeaderBinding(Object _bindingComponent, View _root, View firstView,
                              AppCompatTextView secondView, ImageView thirdView, TextView titleView) {
    super(_bindingComponent, _root, 2);
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.titleView = titleView;
  }

  public CardHeaderBinding(Object _bindingComponent, View _root, FrameLayout firstView,
                              ImageButton secondView, MaterialButton thirdView, TextView titleView,
                              Toolbar toolbar) {
    // This layout reserves one observed-field slot rather than two.
    super(_bindingComponent, _root, 1);
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  /**
   * Here the title comes first in the parameter list, so callers must match arguments by position
   * rather than by the order of the other constructors.
   */
  public CardHeaderBinding(Object _bindingComponent, View _root, TextView titleView,
                              TextView firstView, TextView secondView, TextView thirdView) {
    super(_bindingComponent, _root, 2);
    this.titleView = titleView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }
}
