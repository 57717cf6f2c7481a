/*
 * Value holder whose constructor only stores the three ints; the public fields stay writable, and
 * no range checks apply.
 */
package com.lanrilin.news.bean;

/**
 * One withdrawal option: coinNum coins pay cash dollars; type is sent with the withdrawal.
 */
public class WithdrawalLevel {
    public int coinNum;
    public int cash;
    public int type;

    public WithdrawalLevel(int coinNum, int cash, int type) {
        this.coinNum = coinNum;
        this.cash = cash;
        this.type = type;
    }
}
