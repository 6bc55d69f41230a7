/*
 * Holds one record of a JSON payload decoded with Gson and storable in a Realm database, with each
 * value in a field keyed by its underscore-prefixed JSON name. Every public get_/set_ pair
 * forwards to a realmGet$/realmSet$ accessor. Realm's proxy subclass overrides those accessors, so
 * a managed object reads and writes the database while an unmanaged instance uses only its own
 * fields. No field carries a primary key, so Realm enforces no uniqueness on any value,
 * _idUnicoCuota included.
 */
package com.ralsara.odontos.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_ralsara_odontos_entity_CuotaRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

/**
 * Implementing the proxy interface fixes the realmGet$/realmSet$ signatures that Realm's proxy
 * overrides. Renaming or retyping a field means changing its getter, setter and both accessors
 * together, and Realm treats the change as a schema change that needs a migration.
 */
public class Cuota extends RealmObject implements com_ralsara_odontos_entity_CuotaRealmProxyInterface {

    /**
     * SerializedName binds each field to the JSON key with the same text. Expose matters only when
     * the Gson instance is built to skip unannotated fields, and in that setup a field without
     * Expose would be silently left unset.
     */
    @SerializedName(value = "_OrigenDeuda")
    @Expose
    private String _OrigenDeuda;

    /**
     * Numeric fields are primitive int, so a JSON key that is missing or null leaves them at 0.
     * Callers cannot tell an absent value from a real zero, and the same holds for _total,
     * _empresa and the other int fields.
     */
    @SerializedName(value = "_codigo")
    @Expose
    private int _codigo;

    @SerializedName(value = "_nombre")
    @Expose
    private String _nombre;

    @SerializedName(value = "_apellido")
    @Expose
    private String _apellido;

    /**
     * Kept as the raw string from the JSON; nothing in this class parses or checks its format, so
     * date handling is left to the caller.
     */
    @SerializedName(value = "_FechaVencimiento")
    @Expose
    private String _FechaVencimiento;

    @SerializedName(value = "_total")
    @Expose
    private int _total;

    @SerializedName(value = "_empresa")
    @Expose
    private int _empresa;

    @SerializedName(value = "_descripcion")
    @Expose
    private String _descripcion;

    @SerializedName(value = "_idUnicoCuota")
    @Expose
    private int _idUnicoCuota;

    @SerializedName(value = "_producto")
    @Expose
    private String _producto;

    /**
     * Stored exactly as received; no code here derives it from _total or checks one against the
     * other.
     */
    @SerializedName(value = "_totalAcumulado")
    @Expose
    private int _totalAcumulado;

    @SerializedName(value = "_mensaje")
    @Expose
    private String _mensaje;

    @SerializedName(value = "_existeCliente")
    @Expose
    private int _existeCliente;

    @SerializedName(value = "_resultado")
    @Expose
    private int _resultado;

    @SerializedName(value = "_nroCarnet")
    @Expose
    private String _nroCarnet;

    @SerializedName(value = "_nro_producto")
    @Expose
    private int _nro_producto;

    /**
     * Realm also runs this constructor when it builds its proxy subclass, and only then is the
     * instanceof check true and the prepared object context injected. A plain new Cuota() skips
     * the block and stays unmanaged until it is copied into a Realm.
     */
    public Cuota() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public getters read through realmGet$ rather than the field, so on a managed proxy the value
     * comes from the database; reading _OrigenDeuda directly would bypass the database.
     */
    public String get_OrigenDeuda() {
        return realmGet$_OrigenDeuda();
    }

    /**
     * On a managed object the proxy's setter writes to the database, which Realm allows only
     * inside a write transaction; on an unmanaged object it simply assigns the field.
     */
    public void set_OrigenDeuda(String _OrigenDeuda) {
        realmSet$_OrigenDeuda(_OrigenDeuda);
    }

    public int get_codigo() {
        return realmGet$_codigo();
    }

    public void set_codigo(int _codigo) {
        realmSet$_codigo(_codigo);
    }

    public String get_nombre() {
        return realmGet$_nombre();
    }

    public void set_nombre(String _nombre) {
        realmSet$_nombre(_nombre);
    }

    public String get_apellido() {
        return realmGet$_apellido();
    }

    public void set_apellido(String _apellido) {
        realmSet$_apellido(_apellido);
    }

    public String get_FechaVencimiento() {
        return realmGet$_FechaVencimiento();
    }

    public void set_FechaVencimiento(String _FechaVencimiento) {
        realmSet$_FechaVencimiento(_FechaVencimiento);
    }

    public int get_total() {
        return realmGet$_total();
    }

    public void set_total(int _total) {
        realmSet$_total(_total);
    }

    public int get_empresa() {
        return realmGet$_empresa();
    }

    public void set_empresa(int _empresa) {
        realmSet$_empresa(_empresa);
    }

    public String get_descripcion() {
        return realmGet$_descripcion();
    }

    public void set_descripcion(String _descripcion) {
        realmSet$_descripcion(_descripcion);
    }

    public int get_idUnicoCuota() {
        return realmGet$_idUnicoCuota();
    }

    public void set_idUnicoCuota(int _idUnicoCuota) {
        realmSet$_idUnicoCuota(_idUnicoCuota);
    }

    public String get_producto() {
        return realmGet$_producto();
    }

    public void set_producto(String _producto) {
        realmSet$_producto(_producto);
    }

    public int get_totalAcumulado() {
        return realmGet$_totalAcumulado();
    }

    public void set_totalAcumulado(int _totalAcumulado) {
        realmSet$_totalAcumulado(_totalAcumulado);
    }

    public String get_mensaje() {
        return realmGet$_mensaje();
    }

    public void set_mensaje(String _mensaje) {
        realmSet$_mensaje(_mensaje);
    }

    public int get_existeCliente() {
        return realmGet$_existeCliente();
    }

    public void set_existeCliente(int _existeCliente) {
        realmSet$_existeCliente(_existeCliente);
    }

    public int get_resultado() {
        return realmGet$_resultado();
    }

    public void set_resultado(int _resultado) {
        realmSet$_resultado(_resultado);
    }

    public String get_nroCarnet() {
        return realmGet$_nroCarnet();
    }

    public void set_nroCarnet(String _nroCarnet) {
        realmSet$_nroCarnet(_nroCarnet);
    }

    /**
     * _nro_producto is numeric while _producto is a string; the two are stored independently and
     * never checked against each other.
     */
    public int get_nro_producto() {
        return realmGet$_nro_producto();
    }

    public void set_nro_producto(int _nro_producto) {
        realmSet$_nro_producto(_nro_producto);
    }

    /**
     * These base accessors touch only the Java field. They serve unmanaged instances and are
     * replaced by the proxy for managed ones, so any logic added here would not run for a Cuota
     * loaded from Realm.
     */
    @Override
    public String realmGet$_FechaVencimiento() {
        return _FechaVencimiento;
    }

    @Override
    public String realmGet$_OrigenDeuda() {
        return _OrigenDeuda;
    }

    @Override
    public String realmGet$_apellido() {
        return _apellido;
    }

    @Override
    public int realmGet$_codigo() {
        return _codigo;
    }

    @Override
    public String realmGet$_descripcion() {
        return _descripcion;
    }

    @Override
    public int realmGet$_empresa() {
        return _empresa;
    }

    @Override
    public int realmGet$_existeCliente() {
        return _existeCliente;
    }

    @Override
    public int realmGet$_idUnicoCuota() {
        return _idUnicoCuota;
    }

    @Override
    public String realmGet$_mensaje() {
        return _mensaje;
    }

    @Override
    public String realmGet$_nombre() {
        return _nombre;
    }

    @Override
    public String realmGet$_nroCarnet() {
        return _nroCarnet;
    }

    @Override
    public int realmGet$_nro_producto() {
        return _nro_producto;
    }

    @Override
    public String realmGet$_producto() {
        return _producto;
    }

    @Override
    public int realmGet$_resultado() {
        return _resultado;
    }

    @Override
    public int realmGet$_total() {
        return _total;
    }

    @Override
    public int realmGet$_totalAcumulado() {
        return _totalAcumulado;
    }

    /**
     * Setters likewise just assign the field, and validation put here would be skipped for managed
     * objects because the proxy supplies its own realmSet$ methods.
     */
    @Override
    public void realmSet$_FechaVencimiento(String _FechaVencimiento) {
        this._FechaVencimiento = _FechaVencimiento;
    }

    @Override
    public void realmSet$_OrigenDeuda(String _OrigenDeuda) {
        this._OrigenDeuda = _OrigenDeuda;
    }

    @Override
    public void realmSet$_apellido(String _apellido) {
        this._apellido = _apellido;
    }

    @Override
    public void realmSet$_codigo(int _codigo) {
        this._codigo = _codigo;
    }

    @Override
    public void realmSet$_descripcion(String _descripcion) {
        this._descripcion = _descripcion;
    }

    @Override
    public void realmSet$_empresa(int _empresa) {
        this._empresa = _empresa;
    }

    @Override
    public void realmSet$_existeCliente(int _existeCliente) {
        this._existeCliente = _existeCliente;
    }

    @Override
    public void realmSet$_idUnicoCuota(int _idUnicoCuota) {
        this._idUnicoCuota = _idUnicoCuota;
    }

    @Override
    public void realmSet$_mensaje(String _mensaje) {
        this._mensaje = _mensaje;
    }

    @Override
    public void realmSet$_nombre(String _nombre) {
        this._nombre = _nombre;
    }

    @Override
    public void realmSet$_nroCarnet(String _nroCarnet) {
        this._nroCarnet = _nroCarnet;
    }

    @Override
    public void realmSet$_nro_producto(int _nro_producto) {
        this._nro_producto = _nro_producto;
    }

    @Override
    public void realmSet$_producto(String _producto) {
        this._producto = _producto;
    }

    @Override
    public void realmSet$_resultado(int _resultado) {
        this._resultado = _resultado;
    }

    @Override
    public void realmSet$_total(int _total) {
        this._total = _total;
    }

    @Override
    public void realmSet$_totalAcumulado(int _totalAcumulado) {
        this._totalAcumulado = _totalAcumulado;
    }
}
