/*
 * Adds nothing to ApiResponse and only gives FormAccess its result type.
 */
package com.ralsara.odontos.ws.form;

import com.selnovia.network.ApiResponse;

public class FormResponse extends ApiResponse {

}
