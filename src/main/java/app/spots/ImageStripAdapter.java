/*
 * Horizontal strip adapter that shows a list of pictures as fixed-size image views and reports
 * taps to a SpotDetailListener. At bind time each picture is stored as its view's tag. The adapter
 * itself is the single click listener, and it reads that tag back. Sizes are computed when a view
 * is created, from the screen width and the number of images.
 */
package app.spots;

import android.content.Context;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ImageViewKt;
import app.state.Picture;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import util.ViewUtils;

public final class ImageStripAdapter extends RecyclerView.Adapter<ImageStripAdapter.ImageViewHolder>
    implements View.OnClickListener {

  public static final Companion Companion = new Companion();
  /**
   * The list is held as given, not copied. The item count and the image sizing both read this
   * list.
   */
  public final List<Picture> images;
  public final SpotDetailListener listener;

  public ImageStripAdapter(
      List<? extends Picture> images, SpotDetailListener listener) {
    Intrinsics.checkNotNullParameter(images, "images");
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.images = (List<Picture>) images;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return images.size();
  }

  @Override
  public ImageStripAdapter.ImageViewHolder onCreateViewHolder(
          ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    ImageView imageView = new ImageView(parent.getContext());
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    Context ctx = imageView.getContext();
    Intrinsics.checkNotNullExpressionValue(ctx, "imageView.context");
    Integer color = ViewUtils.getColorOrNull(ctx, "spotImageBackground");
    // A missing color falls back to 0, which is fully transparent.
    imageView.setBackgroundColor(color == null ? 0 : color.intValue());
    imageView.setClickable(true);
    ImageStripAdapter.Companion companion = Companion;
    Context context = imageView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
    int totalImages = this.images.size();
    Objects.requireNonNull(companion);
    // one image per 320 units of usable width, at least one and at most the number of images
    float width = ViewUtils.getScreenWidth(context) - 32.0F;
    // The count is truncated toward zero after clamping. For example, a usable width of 680 gives
    // 2.125. With 3 images, two fit at 340 each with a height of 272. With 1 image, it is a single
    // image 680 wide.
    float imageWidth = width / (int) Math.min(Math.max(1.0F, width / 320.0F), totalImages);
    Size size = new Size((int) ViewUtils.dpToPx(context, imageWidth), (int) ViewUtils.dpToPx(context, imageWidth * 0.8F));
    imageView.setLayoutParams(new ViewGroup.LayoutParams(size.getWidth(), size.getHeight()));
    return new ImageStripAdapter.ImageViewHolder(imageView);
  }

  @Override
  public void onBindViewHolder(ImageViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Picture picture = this.images.get(position);
    // An ImagePicture is loaded through setImage, and a BitmapPicture is set directly.
    if (picture instanceof Picture.ImagePicture) {
      ImageViewKt.setImage(
              holder.image, ((Picture.ImagePicture) picture).image,
              null,
              null,
              null,
              false,
              null,
              62);
    } else if (picture instanceof Picture.BitmapPicture) {
      holder.image.setImageBitmap(((Picture.BitmapPicture) picture).bitmap);
    }

    // The tag carries the picture to onClick, since one listener serves every image view.
    holder.image.setTag(this.images.get(position));
    holder.image.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    Object tag = v == null ? null : v.getTag();
    // Views whose tag is not a Picture are ignored.
    Picture picture = (Picture) (tag instanceof Picture ? tag : null);
    if (picture != null) {
      this.listener.onImageClick(picture);
    }
  }

  public static final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public ImageViewHolder(ImageView image) {
      super(image);
      this.image = image;
    }
  }

  public static final class Companion {
  }
}
