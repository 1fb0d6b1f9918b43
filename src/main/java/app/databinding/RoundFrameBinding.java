/*
 * Exposes a plain frame and a RoundFrameLayout and requires a setColors implementation, but keeps
 * no Colors field of its own. The base class is given one observable local field slot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.RoundFrameLayout;

public abstract class RoundFrameBinding extends ViewDataBinding {
  // views
  public final FrameLayout frame;

  public final RoundFrameLayout roundFrame;

  public RoundFrameBinding(Object _bindingComponent, View _root, FrameLayout frame,
      RoundFrameLayout roundFrame) {
    super(_bindingComponent, _root, 1);
    this.frame = frame;
    this.roundFrame = roundFrame;
  }

  public abstract void setColors(Colors colors);
}
