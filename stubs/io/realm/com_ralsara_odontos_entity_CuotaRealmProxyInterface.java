// Stand-in for Realm Java, written for the JVM host: the proxy interface Realm generates for
// com.ralsara.odontos.entity.Cuota.
package io.realm;

public interface com_ralsara_odontos_entity_CuotaRealmProxyInterface {
    String realmGet$_FechaVencimiento();
    String realmGet$_OrigenDeuda();
    String realmGet$_apellido();
    int realmGet$_codigo();
    String realmGet$_descripcion();
    int realmGet$_empresa();
    int realmGet$_existeCliente();
    int realmGet$_idUnicoCuota();
    String realmGet$_mensaje();
    String realmGet$_nombre();
    String realmGet$_nroCarnet();
    int realmGet$_nro_producto();
    String realmGet$_producto();
    int realmGet$_resultado();
    int realmGet$_total();
    int realmGet$_totalAcumulado();
    void realmSet$_FechaVencimiento(String _FechaVencimiento);
    void realmSet$_OrigenDeuda(String _OrigenDeuda);
    void realmSet$_apellido(String _apellido);
    void realmSet$_codigo(int _codigo);
    void realmSet$_descripcion(String _descripcion);
    void realmSet$_empresa(int _empresa);
    void realmSet$_existeCliente(int _existeCliente);
    void realmSet$_idUnicoCuota(int _idUnicoCuota);
    void realmSet$_mensaje(String _mensaje);
    void realmSet$_nombre(String _nombre);
    void realmSet$_nroCarnet(String _nroCarnet);
    void realmSet$_nro_producto(int _nro_producto);
    void realmSet$_producto(String _producto);
    void realmSet$_resultado(int _resultado);
    void realmSet$_total(int _total);
    void realmSet$_totalAcumulado(int _totalAcumulado);
}
