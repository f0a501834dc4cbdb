/*
 * Holds one competitive round's state: a randomly drawn RoundAction rule, a running counter and
 * the counter's upper limit, each changed by its own method.
 */
package com.lorvivo.kissmarrykillanime.model;

import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;

import java.util.Random;

public class CompetitiveRound {

    private RoundAction currentRule = null;

    private int value = 0;

    private int maxValue = 0;

    /**
     * Only the rule is cleared here; value is zeroed separately by reset.
     */
    public void clear() {
        this.currentRule = null;
    }

    /**
     * Draws each rule uniformly from all RoundAction constants, using a fresh Random on every
     * call.
     */
    public void generate() {
        this.currentRule = RoundAction.values()[new Random().nextInt(RoundAction.values().length)];
    }

    public RoundAction getCurrentRule() {
        return currentRule;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getValue() {
        return value;
    }

    public void inc() {
        this.value++;
    }

    public void reset() {
        this.value = 0;
    }

    public void setMax(int maxValue) {
        this.maxValue = maxValue;
    }
}
