/*
 * Maps a camera layout for a questionnaire: a root frame passed to the base class, plus preview,
 * frame, image, message and shutter views located by id. Dirty bits are set to 0x2 by
 * invalidateAll and to 0x1 by a whole-object colors change. executeBindings consumes them by
 * clearing the word without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnaireCameraBinding extends BackgroundBinding {
  private static final ViewDataBinding.IncludedLayouts LAYOUT_INCLUDES = null;

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Each id maps to a slot from 1 to 7 of the bindings array; the frame in slot 0 is not listed
    // and is found by its binding tag.
    VIEW_IDS.put(R.id.questionnaire_image_camera_preview_view, 1);
    VIEW_IDS.put(R.id.questionnaire_image_camera_frame_horizontal, 2);
    VIEW_IDS.put(R.id.camera_dialog_frame_image_horizontal, 3);
    VIEW_IDS.put(R.id.questionnaire_image_camera_frame, 4);
    VIEW_IDS.put(R.id.camera_dialog_frame_image, 5);
    VIEW_IDS.put(R.id.questionnaire_image_camera_message, 6);
    VIEW_IDS.put(R.id.questionnaire_image_camera_shutter, 7);
  }

  public long mDirtyFlags = -1L;
  public QuestionnaireCameraBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the frame at 0 and the seven id-mapped views at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, LAYOUT_INCLUDES, VIEW_IDS));
  }

  private QuestionnaireCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0]);
    // the other views with ids are only type-checked
    ImageView frameImage = (ImageView) bindings[5];
    ImageView frameImageHorizontal = (ImageView) bindings[3];
    FrameLayout cameraFrame = (FrameLayout) bindings[4];
    FrameLayout cameraFrameHorizontal = (FrameLayout) bindings[2];
    TextView messageView = (TextView) bindings[6];
    PreviewView previewView = (PreviewView) bindings[1];
    MaterialButton shutterButton = (MaterialButton) bindings[7];
    // Clears the tag mapBindings used to locate the frame.
    this.frameLayout.setTag(null);
    setRootTag(root);
    // Leaves the flags at 2, so hasPendingBindings is true until the first pass clears them.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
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
    // The colors id returns true after casting the value to Colors, so a value of another type
    // throws ClassCastException; other ids return false.
    if (BR.colors == variableId) {
      setColors((Colors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setColors(Colors colors) {
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        Colors colors = (Colors) object;
        // A whole-object change on slot 0 sets 0x1 and asks for a rebind; other changes return
        // false.
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags |= 1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clears all pending bits so hasPendingBindings returns false afterwards; no view is touched.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
