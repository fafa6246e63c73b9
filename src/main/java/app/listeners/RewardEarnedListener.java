package app.listeners;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Rewarded ad watched on the crop screen (kind 0): the reward adds advanced crops for today, so
 * the crop can go on when the ad is dismissed.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final CroppingFragment fragment;
    public final int kind;

    public RewardEarnedListener(CroppingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        fragment.remainingAdvCrops += rewardItem.getAmount();
    }
}
