package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.analytics.events.ImageViewKt;

import com.solbevia.fespli.model.Image;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Binding adapters that show an Image (a bundled drawable by name or a web image) in an
 * ImageView through ImageViewKt.setImage, plus the list copies the callers reach through it.
 */
public final class ImageBindingAdapter {
    // ImageViewKt.setImage's default mask: every optional argument takes its default.
    private static final int DEFAULTS = 62;

    private ImageBindingAdapter() {
    }

    public static void setImage(ImageView view, Image image) {
        if (view != null) {
            ImageViewKt.setImage(view, image, null, null, null, false, null, DEFAULTS);
        }
    }

    /** fitToView: scale the image to the view's size. */
    public static void setImage(ImageView view, Image image, boolean fitToView) {
        if (view != null) {
            ImageViewKt.setImage(view, image, null, null, null, fitToView, null, DEFAULTS & ~16);
        }
    }

    public static void bindImage(ImageView view, Image image) { setImage(view, image); }
    public static void loadImage(ImageView view, Image image) { setImage(view, image); }
    public static void loadImage(ImageView view, Image image, boolean fitToView) { setImage(view, image, fitToView); }

    public static void setIconDrawable(ImageView view, Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }

    public static <T> ArrayList<T> toArrayList(Collection<? extends T> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public static <T> ArrayList<T> copyList(Collection<? extends T> items) { return toArrayList(items); }
    public static <T> ArrayList<T> toMutableList(Collection<? extends T> items) { return toArrayList(items); }
    public static <T> List<T> toList(Collection<? extends T> items) { return toArrayList(items); }

    /** The Retrofit converter that reads and writes bodies of contentType with json. */
    public static retrofit2.Converter.Factory toConverterFactory(kotlinx.serialization.json.Json json, okhttp3.MediaType contentType) {
        return com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory.create(json, contentType);
    }
}
