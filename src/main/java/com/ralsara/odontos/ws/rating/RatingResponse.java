/*
 * Reply type of the complete-rating POST, adding no fields to ApiResponse.
 */
package com.ralsara.odontos.ws.rating;

import com.selnovia.network.ApiResponse;

public class RatingResponse extends ApiResponse {

}
