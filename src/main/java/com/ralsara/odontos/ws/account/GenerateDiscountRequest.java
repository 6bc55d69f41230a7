/*
 * Request body carrying one PromotionId, which stays 0 when left unset.
 */
package com.ralsara.odontos.ws.account;

import java.io.Serializable;

public class GenerateDiscountRequest implements Serializable {
    private int PromotionId;

    public int getPromotionId() {
        return PromotionId;
    }

    public void setPromotionId(int promotionId) {
        PromotionId = promotionId;
    }
}
