/*
 * Places a badge drawable over a view. attach sets its bounds from the view, then hangs it either
 * as the foreground of its custom parent or in the view's overlay. detach undoes whichever of the
 * two attach used.
 */
package view.overlay;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.badge.BadgeDrawable;

public final class ViewOverlays
{
  public static void attach(@NonNull BadgeDrawable overlay, @NonNull View view)
  {
    // Bounds are set before the badge is attached, so it is never drawn with stale bounds.
    updateBounds(overlay, view);
    if (overlay.getCustomBadgeParent() != null) {
      overlay.getCustomBadgeParent().setForeground(overlay);
    } else {
      view.getOverlay().add(overlay);
    }
  }

  public static void detach(@Nullable BadgeDrawable overlay, @NonNull View view)
  {
    // A null badge makes detach a no-op.
    if (overlay == null) return;

    if (overlay.getCustomBadgeParent() != null) {
      overlay.getCustomBadgeParent().setForeground(null);
    } else {
      view.getOverlay().remove(overlay);
    }
  }

  public static void updateBounds(@NonNull BadgeDrawable overlay, @NonNull View view)
  {
  	Rect drawingRect = new Rect();
  	// The drawing rect includes the view's scroll offset, so the badge follows scrolled content.
  	view.getDrawingRect(drawingRect);
    overlay.setBounds(drawingRect);
    // Passes a null custom parent, so the coordinates are computed relative to the view alone.
    overlay.updateBadgeCoordinates(view, null);
  }
}
