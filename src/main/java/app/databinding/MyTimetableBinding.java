/*
 * Binds the timetable screen: two floating action buttons get their images from a Drawables
 * object, and the instruction message text comes from LocalizableStrings. The timetable view and
 * the instruction layout are only looked up by id. Each variable owns one dirty bit (drawables
 * 0x1, colors 0x2, strings 0x4), and invalidateAll sets 0x8. executeBindings snapshots and clears
 * the bits, then updates the images when the bits meet 0x9 and the text when they meet 0xc, so one
 * setter never redoes the other group's work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.view.timetable.TimetableView;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.image.ImageBindingAdapter;
import app.text.TextBindingAdapter;

public final class MyTimetableBinding extends FabPairBinding {
  /**
   * Indices 4 and 5 of the mapBindings array receive the timetable view and the instruction
   * layout, which have ids but no binding tags.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.my_timetable_timetable_view, 4);
    sViewsWithIds.put(R.id.my_timetable_instruction_message_view, 5);
  }
  // views
  public final TextView instructionMessageView;

  public MyTimetableBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: 0 is the root FrameLayout, 1 and 2 the buttons passed to the superclass, 3 the
    // message TextView, and 4 and 5 the id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private MyTimetableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (FloatingActionButton) bindings[1]
        , (FloatingActionButton) bindings[2]
        );
    // views that only have ids are type-checked but not bound
    LinearLayout instructionMessageLayout = (LinearLayout) bindings[5];
    TimetableView timetableView = (TimetableView) bindings[4];
    ((FrameLayout) bindings[0]).setTag(null);
    this.instructionMessageView = (TextView) bindings[3];
    this.instructionMessageView.setTag(null);
    ((FloatingActionButton) bindings[1]).setTag(null);
    ((FloatingActionButton) bindings[2]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public long mDirtyFlags = -1L;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting 8 alone is enough because both binding masks, 0x9 and 0xc, include bit 0x8.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // variable ids: 4 is drawables, 2 is colors, 17 is strings
      if (BR.drawables == variableId) {
        setDrawables((Drawables) variable);
      }
      else if (BR.colors == variableId) {
        setColors((Colors) variable);
      }
      else if (BR.strings == variableId) {
        setStrings((LocalizableStrings) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setDrawables(Drawables drawables) {
    // Local id 0 ties whole-object changes on the Drawables back to onChangeDrawables and bit 0x1.
    updateRegistration(0, drawables);
    this.mDrawables = drawables;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.drawables);
    super.requestRebind();
  }
  // the colors are not used by this layout
  @Override
  public final void setColors(Colors colors) {
  }
  @Override
  public final void setStrings(LocalizableStrings LocalizableStrings) {
    // Strings use local id 2 and bit 0x4; id 1 and bit 0x2 belong to colors, which setColors here
    // never registers.
    updateRegistration(2, LocalizableStrings);
    this.mStrings = LocalizableStrings;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.strings);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDrawables((Drawables) object, fieldId);
      case 1 :
        // Bit 0x2, set on this path, lies outside both masks in executeBindings, so a colors
        // change alone causes no view update.
        return onChangeColors((Colors) object, fieldId);
      case 2 :
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDrawables(Drawables drawables, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeColors(Colors colors, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStrings(LocalizableStrings LocalizableStrings, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing under the same lock as the read lets a setter that races with this pass leave its
      // bit for the next pass.
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Drawables drawables = mDrawables;
    com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
    Image drawablesFindImageShareMyTimetableBindingSecondButtonGetContext = null;
    Image drawablesFindImagePlaylistMyTimetableBindingFirstButtonGetContext = null;
    java.lang.String stringsGetStringStringsTextBindingInstructionMessageViewInstructionMessageView = null;

    // Example: after setDrawables alone the flags are 0x1. Since 0x1 & 0x9 is nonzero, both images
    // are looked up; since 0x1 & 0xc is zero, the text is left alone.
    if ((dirtyFlags & 0x9L) != 0) {
      if (drawables != null) {
        drawablesFindImageShareMyTimetableBindingSecondButtonGetContext = drawables.findImage("share", getRoot().getContext());
        drawablesFindImagePlaylistMyTimetableBindingFirstButtonGetContext = drawables.findImage("playlist", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      if (strings != null) {
        // If strings is null, the text stays null and is still passed to the adapter, just as null
        // images are passed when drawables is null.
        stringsGetStringStringsTextBindingInstructionMessageViewInstructionMessageView = strings.getString("my_timetable_instruction_message", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextBindingAdapter.setText(this.instructionMessageView, stringsGetStringStringsTextBindingInstructionMessageViewInstructionMessageView);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      ImageBindingAdapter.setImage(this.firstButton, drawablesFindImagePlaylistMyTimetableBindingFirstButtonGetContext);
      ImageBindingAdapter.setImage(this.secondButton, drawablesFindImageShareMyTimetableBindingSecondButtonGetContext);
    }
  }
}
