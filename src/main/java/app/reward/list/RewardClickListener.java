/*
 * Receives the reward row whose item background was clicked.
 */
package app.reward.list;

public interface RewardClickListener {

    void onRewardClick(ListRow.RewardItem rewardItem);
}
