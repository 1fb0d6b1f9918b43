/*
 * Colors a ticket detail card: a MaterialButton, two FrameLayouts and four text views. A header
 * image and a badge row are found by id but left unbound. setColors or a whole-object change from
 * the registered Colors sets bit 0x1, and invalidateAll sets 0x2. executeBindings reads seven
 * named colors and applies them. Some go directly through setTextColor and others through
 * ColorBindingAdapters or TicketUtils.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public final class TicketOrderableDetailBinding extends app.databinding.TicketOrderableDetailBindingBase  {
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.quarizo.fes.R.id.ticket_orderable_detail_header_image, 7);
    // The header image and the badges take indices 7 and 8, after the seven tagged views at 0 to
    // 6.
    sViewsWithIds.put(com.quarizo.fes.R.id.ticket_orderable_detail_badges, 8);
  }

  public TicketOrderableDetailBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the seven tagged views at indices 0 to 6 go to the base constructor, and the two
    // id-only views follow.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private TicketOrderableDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[6], (FrameLayout) bindings[5], (FrameLayout) bindings[0],
        (TextView) bindings[3], (TextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
    LinearLayout badges = (LinearLayout) bindings[8];
    ImageView headerImage = (ImageView) bindings[7];
    this.button.setTag(null);
    this.leftContainer.setTag(null);
    this.rightContainer.setTag(null);
    this.titleView.setTag(null);
    this.primaryTextView.setTag(null);
    this.secondaryTextView.setTag(null);
    // Each tagged view has its locating tag cleared now that the base class holds it.
    this.subtitleView.setTag(null);
    setRootTag(root);
    // Flags become 0x2 and the first pass is queued, so all nine setters run once even if colors
    // is never set, each with 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // variable id 2 = colors
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.colors == variableId) {
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setColors(com.solbevia.fespli.model.Colors colors) {
    // Observes the new Colors as local object 0; onFieldChange case 0 routes its notifications to
    // onChangeColors.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
    // Only whole-object notifications count; a fieldId naming a single property returns false and
    // queues nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags together under the lock means a change made during the pass
      // sets new bits for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int colorsGroupedBackgroundGetColorColorsContextInt0 = 0;
    int colorsTextColorTertiaryGetColorColorsContextInt0 = 0;
    int colorsSecondaryGroupedBackgroundGetColorColorsContextInt0 = 0;
    int colorsColorPrimaryGetColorColorsContextInt0 = 0;
    int colorsTextColorPrimaryGetColorColorsContextInt0 = 0;
    int colorsTabBarBackgroundGetColorColorsContextInt0 = 0;
    int colorsTextColorSecondaryGetColorColorsContextInt0 = 0;

    // Mask 0x3 joins the colors bit and rebind-all. For example, after setColors the flags give
    // 0x1 & 0x3 = 1, so all seven lookups run.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null colors leaves all seven values at 0, and the setters below still apply them.
        if (colors != null) {
          colorsGroupedBackgroundGetColorColorsContextInt0 = colors.getColor("groupedBackground", getRoot().getContext());
          colorsTextColorTertiaryGetColorColorsContextInt0 = colors.getColor("textColorTertiary", getRoot().getContext());
          colorsSecondaryGroupedBackgroundGetColorColorsContextInt0 = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
          colorsColorPrimaryGetColorColorsContextInt0 = colors.getColor("colorPrimary", getRoot().getContext());
          colorsTextColorPrimaryGetColorColorsContextInt0 = colors.getColor("textColorPrimary", getRoot().getContext());
          colorsTabBarBackgroundGetColorColorsContextInt0 = colors.getColor("tabBarBackground", getRoot().getContext());
          colorsTextColorSecondaryGetColorColorsContextInt0 = colors.getColor("textColorSecondary", getRoot().getContext());
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The button text uses textColorPrimary, while its fill comes from colorPrimary through
      // ColorBindingAdapters.setButtonColor.
      this.button.setTextColor(colorsTextColorPrimaryGetColorColorsContextInt0);
      app.adapter.ColorBindingAdapters.setButtonColor(this.button, colorsColorPrimaryGetColorColorsContextInt0);
      // The left frame takes tabBarBackground and the right frame takes groupedBackground.
      unnamed.TicketUtils.setBackgroundColor(colorsTabBarBackgroundGetColorColorsContextInt0, this.leftContainer);
      unnamed.TicketUtils.setBackgroundColor(colorsGroupedBackgroundGetColorColorsContextInt0, this.rightContainer);
      this.titleView.setTextColor(colorsTextColorSecondaryGetColorColorsContextInt0);
      // primaryTextView gets a secondaryGroupedBackground backdrop through setTextBackground. Its
      // text shares textColorSecondary with the title and subtitle, while secondaryTextView uses
      // textColorTertiary.
      app.adapter.ColorBindingAdapters.setTextBackground(this.primaryTextView, colorsSecondaryGroupedBackgroundGetColorColorsContextInt0);
      this.primaryTextView.setTextColor(colorsTextColorSecondaryGetColorColorsContextInt0);
      this.secondaryTextView.setTextColor(colorsTextColorTertiaryGetColorColorsContextInt0);
      this.subtitleView.setTextColor(colorsTextColorSecondaryGetColorColorsContextInt0);
    }
  }
  // 0x1L: colors changed, 0x2L: rebind everything
  public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The colors last set; with setColors it makes the "colors" property that Kotlin callers
     * assign.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }
}
