/*
 * Extends ApiResponse with an Id string and a list of Cuota entities, both under explicit Gson key
 * names. GeneraPagoAccess also uses this type for its result.
 */
package com.ralsara.odontos.ws.cuota;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralsara.odontos.entity.Cuota;
import com.selnovia.network.ApiResponse;

import java.util.List;

public class CuotaResponse extends ApiResponse {

    @SerializedName("Id")
    @Expose
    private String Id;

    /**
     * Null until set, so check it before iterating.
     */
    @SerializedName("cuotas")
    @Expose
    private List<Cuota> cuotas = null;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public List<Cuota> getCuotas() {
        return cuotas;
    }

    public void setCuotas(List<Cuota> cuotas) {
        this.cuotas = cuotas;
    }

}
