/*
 * Reply shape for a points request: the inherited error and message plus the Points entries. The
 * list initializer holds because Gson can call the implicit no-argument constructor.
 */
package com.ralsara.odontos.ws.points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralsara.odontos.entity.Points;
import com.selnovia.network.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class PointResponse extends ApiResponse {

    /**
     * Stays an empty list when the reply has no "Points" key.
     */
    @SerializedName("Points")
    @Expose
    private List<Points> points = new ArrayList<>();

    /**
     * Returns the held list itself, so a caller that changes it changes this response.
     */
    public List<Points> getPoints() {
        return points;
    }
}
