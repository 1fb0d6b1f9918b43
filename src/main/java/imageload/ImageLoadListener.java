package imageload;

/** Told when an image has loaded; the value is the loaded image (a Bitmap for a bitmap load). */
public interface ImageLoadListener {
    void onLoaded(Object image);
}
