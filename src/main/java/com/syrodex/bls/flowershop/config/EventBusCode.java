package com.syrodex.bls.flowershop.config;

/**
 * EventBus事件码
 */
public class EventBusCode {
    //首页跳转分类页
    public static final int HomeJumpTypeFragmentCode = 1;
    //跳转购物车页
    public static final int HomeJumpCarFragmentCode = 2;
}
