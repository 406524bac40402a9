// Stand-in for AppLovin MAX's MaxReward: the reward a rewarded ad grants.
package com.applovin.mediation;

/**
 * The reward of one rewarded ad: a label and an amount.
 */
public class MaxReward {
    public final String label;
    public final int amount;

    public MaxReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }
}
