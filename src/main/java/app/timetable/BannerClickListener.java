/*
 * Callback receiving the banner that was clicked.
 */
package app.timetable;

import com.solbevia.fespli.model.Banner;

public interface BannerClickListener {
    void onBannerClick(Banner banner);
}
