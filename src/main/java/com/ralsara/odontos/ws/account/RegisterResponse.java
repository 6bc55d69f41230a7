package com.ralsara.odontos.ws.account;

import com.selnovia.network.ApiResponse;

/**
 * Adds nothing to ApiResponse. It only gives RegisterAccess its own response type.
 */
public class RegisterResponse extends ApiResponse {

}
