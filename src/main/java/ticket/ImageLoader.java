package ticket;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts an app drawable (looked up by name) into an image view: the fallback when the drawable is
 * missing, else the placeholder; a given scale type goes with the image actually shown. The last
 * argument is the call's defaults mask and changes nothing here.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageView view, Drawable drawable, Drawable placeholder, ImageView.ScaleType scaleType,
                            ImageView.ScaleType placeholderScaleType, boolean fitToView, Drawable fallback, int mask) {
        if (view == null) {
            return;
        }
        Drawable shown = drawable;
        ImageView.ScaleType type = scaleType;
        if (shown == null) {
            shown = fallback != null ? fallback : placeholder;
            type = placeholderScaleType;
        }
        if (type != null) {
            view.setScaleType(type);
        }
        if (fitToView) {
            view.setAdjustViewBounds(true);
        }
        view.setImageDrawable(shown);
    }
}
