/*
 * Immutable pair of a reward's type and amount, built by RewardedAd from the shown ad's reward
 * fields.
 */
package com.lormetix.adn.ads.rewarded;

public class RewardItem {
    public final String type;
    public final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
