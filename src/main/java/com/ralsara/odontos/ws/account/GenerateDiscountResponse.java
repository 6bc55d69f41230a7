/*
 * Holds the two fields Gson reads from the coupon reply, on top of ApiResponse; callers check
 * isSuccess before treating getCode as a coupon code.
 */
package com.ralsara.odontos.ws.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnovia.network.ApiResponse;

/**
 * Reply to a coupon request. Code is text: the coupon code, or the reason when Success is false.
 */
public class GenerateDiscountResponse extends ApiResponse {

    /**
     * Primitive, so a reply without Success reads as false.
     */
    @SerializedName("Success")
    @Expose
    private boolean success;

    @SerializedName("Code")
    @Expose
    private String code;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }
}
