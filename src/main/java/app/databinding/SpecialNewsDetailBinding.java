/*
 * Applies a colors palette to a news detail screen: the scroll view background and the text colors
 * of title, subtitle and footer views inside a pull-to-refresh layout. Colors is the only bound
 * variable. setColors, or an observed whole-object change, sets bit 0x1, invalidateAll sets bit
 * 0x2, and executeBindings clears both and repaints when either was present.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class SpecialNewsDetailBinding extends SpecialNewsDetailBindingBase {
  public static final SparseIntArray sViewsWithIds;

  public final ScrollView scrollView;

  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the thumbnail is found by id, and it goes into slot 5 of the 6-slot array.
    sViewsWithIds.put(R.id.special_news_detail_item_thumbnail, 5);
  }

  public SpecialNewsDetailBinding(DataBindingComponent bindingComponent,
       View root) {
    // Views carrying binding tags fill the other slots; slot 0 is the refresh layout at the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private SpecialNewsDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,
    (TextView) bindings[4],
            (TextView) bindings[2],
            (TextView) bindings[3],
            (SwipeRefreshLayout) bindings[0]);
    // view that is only bound by id
    ImageView thumbnail = (ImageView) bindings[5];
    // Slot 1, the scroll view, is kept here because executeBindings sets its background.
    this.scrollView = (ScrollView) bindings[1];
    this.scrollView.setTag(null);
    this.subtitleView.setTag(null);
    this.footerView.setTag(null);
    this.titleView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // With a single variable the full-refresh bit is 0x2, and the 0x3 mask in executeBindings
      // covers both it and the colors bit.
      dirtyFlags = 0x2l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.colors == variableId) {
      setColors((Colors) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setColors(Colors colors) {
    // Listens for changes on the new colors object as local field 0, which is the only case
    // onFieldChange handles.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors colors, int fieldId) {
    // Only BR._all marks colors dirty and returns true to trigger a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The bits are taken and cleared under the lock, so changes made during the pass schedule a
    // later one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    int colorsWindowBackground = 0;
    int colorsTextColorSecondary = 0;
    int colorsTextColorTertiary = 0;

    // Example: after setColors the flags are 0x1 and 0x1 & 0x3 is nonzero. If colors is null, all
    // three colors stay 0 and are still applied below.
    if (((dirtyFlags & 0x3l) != 0) && colors != null) {
      colorsTextColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
      colorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
      colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
    }
    if ((dirtyFlags & 0x3l) != 0) {

      // A new ColorDrawable is built on every pass that touches colors. Title and subtitle share
      // the secondary text color, while the footer uses the tertiary one.
      this.scrollView.setBackground(new ColorDrawable(colorsWindowBackground));

      this.subtitleView.setTextColor(colorsTextColorSecondary);

      this.footerView.setTextColor(colorsTextColorTertiary);

      this.titleView.setTextColor(colorsTextColorSecondary);

    }
  }
}
