/*
 * Reply type of the update-email POST, adding no fields to ApiResponse.
 */
package com.ralsara.odontos.ws.sincromail;

import com.selnovia.network.ApiResponse;

public class SincroMailResponse extends ApiResponse {

}
