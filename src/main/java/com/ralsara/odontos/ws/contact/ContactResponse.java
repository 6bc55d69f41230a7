/*
 * Adds no fields, so only what ApiResponse declares is available.
 */
package com.ralsara.odontos.ws.contact;

import com.selnovia.network.ApiResponse;

public class ContactResponse extends ApiResponse {

}
