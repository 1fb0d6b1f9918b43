/*
 * Declares two callbacks, one taking a spot attribute and one taking a reward.
 */
package app.reward.list;

import com.solbevia.fespli.api.SpotAttribute;
import com.solbevia.fespli.model.Reward;

public interface ContentActionListener {
    void onSpotClick(SpotAttribute spotAttribute);

    void onRewardDetail(Reward reward);
}
