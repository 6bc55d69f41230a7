/*
 * Request body holding a product number, a Ver string, a TipoServicio string and a list of integer
 * CuotasPagar entries. The Gson annotations fix each JSON key name and mark every field for
 * inclusion when Gson is set to skip fields without @Expose.
 */
package com.ralsara.odontos.ws.cuota;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CuotaRequest implements Serializable {

    @SerializedName("_nro_producto")
    @Expose
    private String _nro_producto;

    @SerializedName("Ver")
    @Expose
    private String ver;

    @SerializedName("TipoServicio")
    @Expose
    private String TipoServicio;

    /**
     * Starts null, so reading getCuotasPagar before it has been set returns null, not an empty
     * list.
     */
    @SerializedName("CuotasPagar")
    @Expose
    private List<Integer> cuotasPagar = null;

    public List<Integer> getCuotasPagar() {
        return cuotasPagar;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this request.
     */
    public void setCuotasPagar(List<Integer> cuotasPagar) {
        this.cuotasPagar = cuotasPagar;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String get_nro_producto() {
        return _nro_producto;
    }

    public void set_nro_producto(String nro_producto) {
        this._nro_producto = nro_producto;
    }

    public String getTipoServicio() {
        return TipoServicio;
    }

    public void setTipoServicio(String tipoServicio) {
        TipoServicio = tipoServicio;
    }

}
