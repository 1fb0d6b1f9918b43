/*
 * Fills a sponsor section with a title, looked up in string resources by the section's group, and
 * the sponsors' banners laid out two per row. Every banner gets the same size, computed from the
 * first sponsor's image aspect ratio and the available width. Each banner carries its Sponsor as
 * its view tag, so onClick can pass it to HomeListener.onSponsorClick. bindSponsors removes
 * earlier rows before adding new ones, so the holder can be rebound.
 */
package app.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics.events.ImageViewKt;
import app.ui.BannerItemView;
import app.ui.Corner;
import collections.ListUtils;
import com.solbevia.fespli.api.HomeItemMetadata;
import com.solbevia.fespli.model.HomeItem;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Sponsor;
import com.quarizo.fes.R;
import util.ViewUtils;

import java.util.ArrayList;

public final class SponsorViewHolder extends HomeViewHolder implements View.OnClickListener {

    public final LinearLayout container;
    public final HomeListener listener;
    public final float cornerRadius = 4;
    public final TextView titleView;
    public final LinearLayout bannersContainer;
    public final float spacing = 15;

    public final void bindSponsors(@NonNull HomeItem.Sponsors sponsors, int maxWidth) {
        final Context c = container.getContext();
        final HomeItemMetadata metadata = sponsors.getMetadata();
        final String group = metadata == null ? null : metadata.getGroup();
        // With no group the generic resource name is used; otherwise the group is embedded in the
        // name, so a group "gold" looks up "sponsor_gold_title".
        if (TextUtils.isEmpty(group)) {
            final TextView title = titleView;
            ViewUtils.setTextOrHide(title, ViewUtils.stringResource(c, "sponsor_title"));
        } else {
            final TextView title = titleView;
            ViewUtils.setTextOrHide(title, ViewUtils.stringResource(c,"sponsor_" + group + "_title"));
        }

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getResources().getDimension(R.dimen.sponsor_banner_title_text_size));


        bannersContainer.removeAllViews();
        final ArrayList<Sponsor> items = sponsors.getData();
        
        // An empty list leaves the title set but adds no banners.
        final Sponsor firstSponsor = (Sponsor) ListUtils.firstOrNull(items);
        if (firstSponsor == null) {
            return;
        }

        Image image = firstSponsor.getBannerImage();
        // Only the first sponsor's image is measured; every banner below reuses its size.
        image.readDrawableInfo(container.getContext());
        float aspectRatio = ViewUtils.aspectRatio(image.getSize());
        // maxWidth is treated as dp: 15 dp of spacing is taken off each side and a 9 dp gap
        // between columns, then the rest is halved. maxWidth 360 gives (360-30-9)/2 = 160.5 dp
        // wide, and the height is that width divided by the aspect ratio.
        float imageWidthDp = (maxWidth - spacing*2 - 9)/2;
        SizeF sizeDp = new SizeF(imageWidthDp, imageWidthDp/aspectRatio);

        // The row count is the ceiling of half the item count, so 5 sponsors give 3 rows and the
        // last row holds one banner.
        for (int i = 0, m = (int) (float) Math.ceil(items.size()/(float)2); i < m; ++i) {
            int j = i*2;
            // end is capped at the list size, so the last row can hold a single banner.
            int end = Math.min(2 + j, items.size());

            Context context = container.getContext();
            LinearLayout lv = new LinearLayout(context);
            lv.setBackgroundColor(0);
            lv.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each row after the first gets a 9 dp top margin.
            if (i != 0) {
                lp.topMargin = (int)ViewUtils.dpToPx(c, 9);
            }
            lv.setLayoutParams(lp);

            while(j < end) {
                int index = j;
                int next = 1 + j;
                // column is 1 for the second banner of each row; that banner gets the 9 dp gap
                // already taken out of the width calculation above.
                int column = j % 2;
                final Sponsor item = items.get(index);
                final Context c2 = container.getContext();
                final BannerItemView bnv = new BannerItemView(c2);
                bnv.setCornerRadius(ViewUtils.dpToPx(c2, this.cornerRadius));
                Corner[] cornerArray = new Corner[] { Corner.TOP_LEFT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT, Corner.TOP_RIGHT};
                bnv.setRoundCorners(cornerArray);
                bnv.getBackgroundView().setTag(item);
                bnv.getBackgroundView().setOnClickListener(this);

                bnv.getImageView().setAdjustViewBounds(true);

                ImageViewKt.setImage(bnv.getImageView(), item.getBannerImage(), null, null, null, false, null, 44);
                bnv.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The dp size is converted to pixels for each banner. All banners share the first
                // sponsor's ratio, so images with another ratio are cropped by CENTER_CROP.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) ViewUtils.dpToPx(context, sizeDp.getWidth()), (int) ViewUtils.dpToPx(context,sizeDp.getHeight()));
                params.gravity = Gravity.CENTER;
                if (column != 0) {
                    //сделать отступ между баннерами слева
                    params.setMarginStart((int) ViewUtils.dpToPx(context, 9));
                }

                bnv.setLayoutParams(params);

                lv.addView(bnv);
                j = next;
            } 
            
            bannersContainer.addView(lv);
        }
    }

    @Override
    public void onClick(View view) {
        final Object tag = (view == null) ? null : view.getTag();
        // A view whose tag is not a Sponsor is ignored.
        Sponsor sponsor = (tag instanceof Sponsor) ? (Sponsor) tag : null;
        if (sponsor == null) {
            return;
        }

        listener.onSponsorClick(sponsor);
    }


    public SponsorViewHolder(LinearLayout view, HomeListener listener) {
        super((View)view);
        this.container = view;
        this.listener = listener;
        // Both views are looked up once, so the layout passed in must contain both ids.
        final View vv  = view.findViewById(R.id.home_sponsor_title_text);
        this.titleView = (TextView) vv;

        final View vvv = view.findViewById(R.id.home_sponsor_banners_container);
        this.bannersContainer = (LinearLayout)vvv;
    }

    public final LinearLayout getContainer() {
        return container;
    }
}
