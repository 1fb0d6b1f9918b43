/*
 * Provides ImageView helpers that show an Image model or a drawable. loadImage does the work, and
 * the setImage and setImageOrHide variants first apply defaults selected by mask bits, then
 * delegate or set the drawable directly. The image's type decides the source: the first type is a
 * drawable found by name, and the second is a remote load through Picasso with placeholder, fit
 * and fallback handling. A view sized to wrap its content is first resized from the image's own
 * size.
 */
package app.analytics.events;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.solbevia.fespli.model.Image;

import kotlin.jvm.internal.Intrinsics;
import app.motion.Logger;
import util.ViewUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ImageViewKt {
   /**
    * The placeholder is shown while a remote image loads. fallbackDrawable is used when there is
    * no image and no placeholder, or when a remote load fails and nothing is drawn.
    */
   public static final void loadImage(ImageView view, Image image, Drawable placeholder, ScaleType scaleType, ScaleType placeholderScaleType, boolean fitToView, Drawable fallbackDrawable) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      Intrinsics.checkNotNullParameter(scaleType, "scaleType");
      Intrinsics.checkNotNullParameter(placeholderScaleType, "placeholderScaleType");
      if (image == null) {
         // With no image, the placeholder wins. Otherwise the fallback is shown center-cropped,
         // and a null fallback simply clears the view.
         if (placeholder != null) {
            view.setImageDrawable(placeholder);
            view.setScaleType(placeholderScaleType);
         } else {
            view.setImageDrawable(fallbackDrawable);
            view.setScaleType(ScaleType.CENTER_CROP);
         }

      } else {
         // Wrap-content views are sized from the image size divided by its scale.
         if (view.getLayoutParams().width == -2 && view.getLayoutParams().height == -2) {
            Integer scale = image.getScale();
            Float divisor;
            if (scale == null) {
               divisor = null;
            } else {
               divisor = (float)scale.intValue();
            }

            // A null scale leaves the layout unchanged. A 300x150 image with scale 3 gets 100x50
            // dp, which ViewUtils.dpToPx then converts to pixels.
            if (divisor != null) {
               float floatValue = divisor;
               ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
               Context context = view.getContext();
               Intrinsics.checkNotNullExpressionValue(context, "context");
               layoutParams.width = (int)ViewUtils.dpToPx(context, image.getSize().getWidth() / floatValue);
               Context heightContext = view.getContext();
               Intrinsics.checkNotNullExpressionValue(heightContext, "context");
               layoutParams.height = (int)ViewUtils.dpToPx(heightContext, image.getSize().getHeight() / floatValue);
               view.setLayoutParams(layoutParams);
            }
         }

         int ordinal = image.getType().ordinal();
         // Ordinal 0 resolves a local drawable by name, and ordinal 1 loads remotely. Any other
         // ordinal leaves the view's image as it was.
         if (ordinal != 0) {
            if (ordinal == 1) {
               RequestCreator request = Picasso.get().load(image.getValue());
               // While loading, the view uses the placeholder's scale type. onSuccess switches it
               // to scaleType once the real image arrives.
               if (placeholder != null) {
                  view.setScaleType(placeholderScaleType);
                  request.placeholder(placeholder);
               } else {
                  view.setScaleType(scaleType);
                  request.noPlaceholder();
               }

               // fit() makes Picasso resize to the view's laid-out size, and centerCrop fills that
               // size. Both are skipped when the view adjusts its bounds to the drawable.
               if (fitToView && !view.getAdjustViewBounds()) {
                  request.fit().centerCrop();
               }

               request.into(view, new Callback() {
                  @Override
                  public void onError(Exception e) {
                     Logger.log(Intrinsics.stringPlus("Failed to load image ", e == null ? null : e.getMessage()));
                     // The fallback replaces only an empty view, so a placeholder that is already
                     // showing stays in place after an error.
                     if (view.getDrawable() == null) {
                        Drawable drawable = fallbackDrawable;
                        if (drawable != null) {
                           view.setImageDrawable(drawable);
                           view.setScaleType(ScaleType.CENTER_CROP);
                        }
                     }

                  }

                  @Override
                  public void onSuccess() {
                     Logger.log(Intrinsics.stringPlus("Succeeded in loading image ", image.getValue()));
                     view.setScaleType(scaleType);
                  }
               });
            }
         } else {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            view.setImageDrawable(ViewUtils.findDrawable(context, image.getValue()));
         }
      }
   }

   public static final void setDrawableOrHide(ImageView view, Drawable drawable) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      if (drawable == null) {
         view.setImageDrawable((Drawable)null);
         ViewUtils.hide(view);
      } else {
         view.setImageDrawable(drawable);
         ViewUtils.show(view);
      }

   }

   /**
    * In the mask, bit 4 forces FIT_CENTER, bit 16 turns on fitting and bit 32 picks the "no_image"
    * fallback. No placeholder is ever passed. A null image hides the view instead of showing a
    * fallback.
    */
   public static void setImageOrHide(ImageView view, Image image, ScaleType scaleType, int mask) {
      if ((mask & 4) != 0) {
         scaleType = ScaleType.FIT_CENTER;
      }

      ScaleType placeholderScaleType = ScaleType.CENTER_CROP;
      if ((mask & 8) != 0) {
         placeholderScaleType = ScaleType.CENTER_CROP;
      }

      boolean fitToView = (mask & 16) != 0;

      Drawable fallbackDrawable = null;
      if ((mask & 32) != 0) {
         Context context = view.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.setImageOr\u2026e)\n        show()\n    }\n}");
         fallbackDrawable = ViewUtils.findDrawable(context, "no_image");
      }

      Intrinsics.checkNotNullParameter(view, "<this>");
      Intrinsics.checkNotNullParameter(scaleType, "scaleType");
      Intrinsics.checkNotNullParameter(placeholderScaleType, "placeholderScaleType");
      if (image == null) {
         ViewUtils.hide(view);
      } else {
         loadImage(view, image, null, scaleType, placeholderScaleType, fitToView, fallbackDrawable);
         // The view is shown as soon as loading starts. For remote images Picasso fills it in
         // later.
         ViewUtils.show(view);
      }
   }

   /**
    * Each set mask bit overrides its argument: 2 drops the placeholder, 4 forces FIT_CENTER, 8
    * forces CENTER_CROP for the placeholder, 16 forces fitting on and 32 uses the "no_image"
    * drawable. Mask 6 thus means no placeholder and FIT_CENTER. A clear bit keeps the value as
    * passed.
    */
   public static void setImage(ImageView view, Image image, Drawable placeholder, ScaleType scaleType, ScaleType placeholderScaleType, boolean fitToView, Drawable fallbackDrawable, int mask) {
      Drawable placeholderDrawable = placeholder;
      if ((mask & 2) != 0) {
         placeholderDrawable = null;
      }

      if ((mask & 4) != 0) {
         scaleType = ScaleType.FIT_CENTER;
      }

      if ((mask & 8) != 0) {
         placeholderScaleType = ScaleType.CENTER_CROP;
      }

      if ((mask & 16) != 0) {
         fitToView = true;
      }

      Drawable fallback = fallbackDrawable;
      if ((mask & 32) != 0) {
         Context context = view.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.setImage(\n\u2026     })\n        }\n    }\n}");
         fallback = ViewUtils.findDrawable(context, "no_image");
      }

      loadImage(view, image, placeholderDrawable, scaleType, placeholderScaleType, fitToView, fallback);
   }

   /**
    * setImage for a drawable already at hand (such as a named drawable resource): no loading, so
    * only the scale type and the fallback for a null drawable apply, with the same mask bits.
    */
   public static void setImage(ImageView view, Drawable drawable, Drawable placeholder, ScaleType scaleType, ScaleType placeholderScaleType, boolean fitToView, Drawable fallbackDrawable, int mask) {
      if ((mask & 4) != 0) {
         scaleType = ScaleType.FIT_CENTER;
      }
      Drawable fallback = fallbackDrawable;
      if ((mask & 32) != 0) {
         fallback = ViewUtils.findDrawable(view.getContext(), "no_image");
      }
      // A null scaleType keeps whatever scale type the view already had.
      if (scaleType != null) {
         view.setScaleType(scaleType);
      }
      // A null drawable shows the fallback. When both are null the view is cleared.
      view.setImageDrawable(drawable != null ? drawable : fallback);
   }
}
