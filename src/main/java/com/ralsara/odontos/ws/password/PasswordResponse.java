/*
 * Reply type of the password-recovery POST, adding no fields to ApiResponse.
 */
package com.ralsara.odontos.ws.password;

import com.selnovia.network.ApiResponse;

public class PasswordResponse extends ApiResponse {

}
