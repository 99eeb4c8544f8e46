package com.evrofen.game.obs;

/**
 * 折扣礼包弹窗的信息
 */
public class DiscountPackInfo {
}
