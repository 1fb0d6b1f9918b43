/*
 * Receives a loaded bitmap for an ImageTimetableFragment and shows it in the fragment's zoomable
 * image view, capping zoom at 4x, fitting the image width to the view and hiding the progress bar
 * once the image is set.
 */
package app.timetable;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.ImageSource;

import imageload.ImageLoadListener;

import kotlin.jvm.internal.Intrinsics;

import util.ViewUtils;

public final class BannerImageLoader implements ImageLoadListener {
    public final ImageTimetableFragment owner;

    public BannerImageLoader(ImageTimetableFragment imageTimetableFragment) {
        this.owner = imageTimetableFragment;
    }

    @Override
    public final void onLoaded(Object obj) {
        ImageTimetableFragment imageTimetableFragment = this.owner;
        // The loaded object must be a Bitmap; anything else throws ClassCastException here.
        Bitmap bitmap = (Bitmap) obj;
        ImageTimetableFragment.Companion companion = ImageTimetableFragment.Companion;
        Intrinsics.checkNotNullParameter(imageTimetableFragment, "this$0");
        imageTimetableFragment.getScaleImageView().setImage(ImageSource.bitmap(bitmap));
        imageTimetableFragment.getScaleImageView().setMaxScale(4.0f);
        // Scale is view width over source width, so a 2160 px wide image in a 1080 px view starts
        // at 0.5, centred on source point (0, 0).
        imageTimetableFragment.getScaleImageView().setScaleAndCenter(((float) imageTimetableFragment.getScaleImageView().getWidth()) / ((float) imageTimetableFragment.getScaleImageView().getSWidth()), new PointF(0.0f, 0.0f));
        ViewUtils.hide(imageTimetableFragment.getProgressBar());
    }
}
