// Stand-in for the ad SDK (an ad service: not rebuilt): told of the reward a shown rewarded ad earns.
package i4;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(a_2 rewardItem);
}
