/*
 * Mutable tab label with a selected flag; TabAdapter reads both to choose text and underline
 * colors.
 */
package com.syrodex.bls.flowershop.ui.activity.order;

/**
 * 订单页顶部标签
 */
public class TabBean {
    public String tab;
    public boolean select;

    public TabBean(String tab, boolean select) {
        this.tab = tab;
        this.select = select;
    }
}
