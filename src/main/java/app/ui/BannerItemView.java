/*
 * Rounded banner view that inflates its layout into itself and looks up the foreground image,
 * background image and background view by id. The three views are exposed through getters and
 * setters. The setters only replace the stored reference and do not change which views are in the
 * layout.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solbevia.fespli.view.RoundFrameLayout;
import com.quarizo.fes.R;

/**
 * A banner item view.
 */
public final class BannerItemView extends RoundFrameLayout {
    public ImageView backgroundImageView;

    public ImageView imageView;

    public View backgroundView;

    public BannerItemView(final Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.banner, this, true);
        final View imageView = this.findViewById(R.id.banner_image);
        this.imageView = (ImageView) imageView;
        final View backgroundImageView = this.findViewById(R.id.banner_background_image);
        this.backgroundImageView = (ImageView) backgroundImageView;
        final View backgroundView = this.findViewById(R.id.banner_background);
        this.backgroundView = backgroundView;
        // Color 0 is fully transparent in ARGB, so only the inflated children show.
        this.setBackgroundColor(0);
    }

    public final ImageView getBackgroundImageView() {
        return this.backgroundImageView;
    }

    public final View getBackgroundView() {
        return this.backgroundView;
    }

    public final ImageView getImageView() {
        return this.imageView;
    }

    public final void setBackgroundImageView(final ImageView backgroundImageView) {
        this.backgroundImageView = backgroundImageView;
    }

    public final void setBackgroundView(final View backgroundView) {
        this.backgroundView = backgroundView;
    }

    public final void setImageView(final ImageView imageView) {
        this.imageView = imageView;
    }
}
