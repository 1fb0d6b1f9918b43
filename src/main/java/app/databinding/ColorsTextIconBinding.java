/*
 * Declares a binding that holds a title, an icon and a subtitle view plus a Colors variable, with
 * setColors left to subclasses. The 1 passed to ViewDataBinding is the number of observed local
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsTextIconBinding extends ViewDataBinding {
  // views
  public final AppCompatTextView titleView;
  public final ImageView iconView;
  public final TextView subtitleView;
  // variables
  public Colors colors;

  /**
   * The views arrive already resolved from the layout, and the constructor only stores them for
   * subclasses to style.
   */
  public ColorsTextIconBinding(Object _bindingComponent, View _root,  AppCompatTextView titleView, ImageView iconView, TextView subtitleView) {
    super(_bindingComponent, _root, 1);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  public abstract void setColors(Colors colors);
}
