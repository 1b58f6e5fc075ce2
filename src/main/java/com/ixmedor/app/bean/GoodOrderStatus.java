package com.ixmedor.app.bean;

/**
 * Declaration order fixes each constant's ordinal, so keep the order stable.
 */
public enum  GoodOrderStatus {
    NONE,       /*非组织订单的返回状态*/
    CREATED,    /*创建*/
    PAYING,     /*支付中*/
    PAID,       /*已支付*/
    SHIPPING,   /*发货中*/
    SHIPPED,    /*已发货*/
    COMPLETED,  /*完成*/
    CANCELED,   /*取消*/
    CLOSED      /*关闭*/
}
