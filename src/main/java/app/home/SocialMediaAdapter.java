/*
 * Builds a row of rounded banner views, one per social media account, inside a single LinearLayout
 * holder. It reports taps to HomeListener.onSocialAccountClick with the account stored in the
 * tapped banner's tag. bindAccounts rebuilds the row from scratch on each call and lays it out in
 * one of two AlignmentMode variants. AlignToTheEdge shares the width equally with a fixed gap
 * between banners. AlignCenter uses a fixed banner width and spreads the leftover screen width
 * evenly as margins.
 */
package app.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.analytics.events.ImageViewKt;
import app.ui.BannerItemView;
import app.ui.Corner;
import com.solbevia.fespli.model.HomeItem;
import com.solbevia.fespli.model.SocialMediaAccount;
import org.jetbrains.annotations.NotNull;
import util.ViewUtils;

public final class SocialMediaAdapter extends HomeViewHolder implements View.OnClickListener {

    public final LinearLayout container;
    public final HomeListener listener;
    public final float cornerRadius = 4;

    public final void bindAccounts(@NonNull HomeItem.SocialMediaAccounts accounts, AlignmentMode mode) {
        // The holder is reused, so banners from an earlier bind are removed first.
        container.removeAllViews();

        for (SocialMediaAccount account : accounts.getData()) {
            // readDrawableInfo is called on the banner image before its getSize is read further
            // down.
            if (account.getBannerImage() != null) {
                account.getBannerImage().readDrawableInfo(container.getContext());
            }
            final Context c = container.getContext();
            final BannerItemView bnv = new BannerItemView(c);
            bnv.setCornerRadius(ViewUtils.dpToPx(c, this.cornerRadius));
            // All four corners are rounded with the 4 dp radius set just above.
            Corner[] cornerArray = new Corner[] { Corner.TOP_LEFT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT, Corner.TOP_RIGHT};
            bnv.setRoundCorners(cornerArray);
            // The account itself is the tag, so onClick needs no index lookup.
            bnv.getBackgroundView().setTag(account);
            bnv.getBackgroundView().setOnClickListener(this);

            bnv.getImageView().setAdjustViewBounds(true);

            // A black placeholder of the banner's size keeps the layout stable until the image loads
            Size size = account.getBannerImage() == null ? null : account.getBannerImage().getSize();
            if (size != null) {
                // The placeholder is allocated at the banner's full pixel size with four bytes per
                // pixel; for example, 1200x400 takes about 1.9 MB per account.
                Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                canvas.drawRect(0, 0, size.getWidth(), size.getHeight(), paint);
                bnv.getImageView().setImageBitmap(bitmap);
            }
            ImageViewKt.setImage(bnv.getImageView(), account.getBannerImage(), null, null, null, false, null, 44);
            // CENTER_CROP fills the view, keeps the aspect ratio and crops whatever overflows.
            bnv.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (mode instanceof AlignmentMode.AlignToTheEdge) {
                // Width 0 with weight 1 gives every banner an equal share of the row's width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only banners after the first get a start margin, so the first sits flush with
                // the edge. indexOf finds the first equal account, so a repeated equal entry is
                // also treated as first.
                if (accounts.getData().indexOf(account) != 0) {
                    params.setMarginStart((int) ViewUtils.dpToPx(container.getContext(), ((AlignmentMode.AlignToTheEdge) mode).margin));
                }
                params.weight = 1f;

                container.addView(bnv, params);
            } else if (mode instanceof AlignmentMode.AlignCenter) {
                int width = (int)ViewUtils.toPixels(container, ((AlignmentMode.AlignCenter) mode).width);
                // Leftover width is split into n+1 equal gaps. On a 1080 px screen, 3 accounts of
                // 300 px give (1080-900)/4 = 45 px. Integer division drops any remainder, and
                // banners wider than the screen make the margin negative.
                int margin = (ViewUtils.screenWidth(container.getContext()) - accounts.getData().size()*width)/(accounts.getData().size()+1);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first banner gets the leading gap and every banner gets a trailing gap,
                // which makes n+1 gaps in total.
                if (accounts.getData().indexOf(account) == 0) {
                    params.setMarginStart(margin);
                }
                params.setMarginEnd(margin);

                container.addView(bnv, params);
            }
        }
    }

    @Override
    public void onClick(View view) {
        final Object tag = (view == null) ? null : view.getTag();
        // Taps on views without an account tag are ignored.
        SocialMediaAccount account = (tag instanceof SocialMediaAccount) ? (SocialMediaAccount) tag : null;
        if (account == null) {
            return;
        }

        listener.onSocialAccountClick( account);
    }


    public SocialMediaAdapter(LinearLayout view, HomeListener listener) {
        super(view);
        this.container = view;
        this.listener = listener;
    }

    public abstract static class AlignmentMode {


        public static final class AlignToTheEdge extends AlignmentMode {


            /**
             * Gap in dp placed before every banner except the first.
             */
            public final int margin;

            public AlignToTheEdge(int margin) {
                this.margin = margin;
            }

            @Override
            public String toString() {
                return "AlignToTheEdge(margin=" + this.margin + ')';
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AlignToTheEdge)) {
                    return false;
                } else {
                    return margin == ((AlignToTheEdge)other).margin;
                }
            }

            @Override
            public int hashCode() {
                final int margin = this.margin;
                return Integer.hashCode(margin);
            }
        }



        public static final class AlignCenter extends AlignmentMode {
            /**
             * Banner width in the unit that ViewUtils.toPixels takes; it is always 150, because
             * the only constructor sets it.
             */
            public final int width;

            public AlignCenter() {
                this.width = 150;
            }

            @NotNull
            @Override
            public String toString() {
                return "AlignCenter(width=" + this.width + ')';
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AlignCenter)) {
                    return false;
                } else {
                    return this.width == ((AlignCenter) other).width;
                }
            }

            @Override
            public int hashCode() {
                return Integer.hashCode(this.width);
            }
        }
    }

    public final LinearLayout getContainer() {
        return container;
    }
}
