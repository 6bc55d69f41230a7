package com.ralsara.odontos.ws.account;

import com.selnovia.network.ApiResponse;

/**
 * Adds nothing to ApiResponse. It only gives UpdateAccountAccess and RequestNewSmsAccess their
 * own response type.
 */
public class UpdateAccountResponse extends ApiResponse {

}
