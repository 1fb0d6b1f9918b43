/*
 * Declares the callbacks through which home-screen views report user actions, such as taps on
 * shops, sponsors, social accounts, news and notices. In these files, MerchAdapter2 calls
 * onShopClick, SocialMediaAdapter calls onSocialAccountClick and SponsorViewHolder calls
 * onSponsorClick, and each passes the model object taken from the tapped view's tag.
 */
package app.home;

import android.view.MenuItem;
import android.view.View;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Headline;
import com.solbevia.fespli.model.HomeMenuItem;
import com.solbevia.fespli.model.Media;
import com.solbevia.fespli.model.MerchItem;
import com.solbevia.fespli.model.News;
import com.solbevia.fespli.model.Notice;
import com.solbevia.fespli.model.Photo;
import com.solbevia.fespli.model.Shop;
import com.solbevia.fespli.model.SocialMediaAccount;
import com.solbevia.fespli.model.SpecialNews;
import com.solbevia.fespli.model.Sponsor;

public interface HomeListener {

    void onReloadClick();

    void onSeeAllClick();

    /**
     * Returns a boolean in the same shape as Android's menu-item click callback, where true
     * reports the click as handled.
     */
    boolean onMenuItemClick(MenuItem menuItem);

    void onMenuItemSelected(View view, HomeMenuItem menuItem);

    void onRetryClick();

    void onHeadlineClick(Headline headline);

    void onBannerClick(Banner banner);

    void onNewsClick(News news);

    void onSpecialNewsClick(SpecialNews specialNews);

    void onScheduleClick();

    void onMapClick();

    void onShopClick(Shop shop);

    void onMerchClick(MerchItem merchItem);

    void onPhotoClick(Photo photo);

    void onMediaClick(Media media);

    void onSponsorClick(Sponsor sponsor);

    void onSocialAccountClick(SocialMediaAccount account);

    void onInfoClick();

    void onTicketsClick();

    void onMoreClick();

    void onNoticeClick(Notice notice);
}
