package com.lorvivo.kissmarrykillanime.controller;

import android.app.Activity;

import com.lorvivo.kissmarrykillanime.manager.ad.AdManager;

import i4.OnUserEarnedRewardListener;
import i4.a_2;
import z4.l4_2;

/**
 * Kind picks the handler; target must match the cast for that kind. AdManager.showRewarded hands
 * in kind 1 with the Activity that shows the rewarded ad.
 */
public final class ControllerCallback implements OnUserEarnedRewardListener {
    public final int kind;
    public final Object target;

    public ControllerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onUserEarnedReward(a_2 rewardItem) {
        switch (this.kind) {
            case 1:
                AdManager.dispatchRewardEarned((Activity) target, (l4_2) rewardItem);
                return;
        }
    }
}
