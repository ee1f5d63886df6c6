/*
 * Mutable carrier for one ShopAgentSystemTemplateListBean. The bean is null until setBean is
 * called, and getBean returns that same reference.
 */
package com.branelix.youpin.event;

import com.branelix.youpin.bean.shop.ShopAgentSystemTemplateListBean;

/**
 * 把选中的代理价格模板交给发布/编辑/转发商品页面。
 */
public class PutDataEvent {

    private ShopAgentSystemTemplateListBean bean;

    public ShopAgentSystemTemplateListBean getBean() {
        return bean;
    }

    public void setBean(ShopAgentSystemTemplateListBean bean) {
        this.bean = bean;
    }
}
