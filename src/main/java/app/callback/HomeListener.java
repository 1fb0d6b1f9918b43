/*
 * Callback contract for home actions: retry, banner taps, URL taps and quest taps with status.
 */
package app.callback;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Quest;
import com.solbevia.fespli.model.QuestStatus;

public interface HomeListener {
    void onRetry();

    void onBannerClick(Banner banner);

    void onUrlClick(String str);

    void onQuestClick(Quest quest, QuestStatus questStatus);
}
