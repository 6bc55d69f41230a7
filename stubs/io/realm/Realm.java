// Stand-in for Realm Java (io.realm.Realm), written for the JVM host where Realm's native library
// cannot load. Each configuration keeps its rows in memory, one table of managed objects per class.
// As in Realm, getDefaultInstance hands out one counted instance per configuration, and once every
// reference is closed its queries, results and writes throw.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    /** One store per realm path (files dir + name), so every screen of a process sees the same data. */
    private static final Map<String, Map<Class<?>, List<Object>>> stores = new HashMap<>();
    /** The open instance of each realm path. */
    private static final Map<String, Realm> instances = new HashMap<>();

    private final Map<Class<?>, List<Object>> tables;
    private int references;
    private boolean inTransaction;

    private Realm(Map<Class<?>, List<Object>> tables) {
        this.tables = tables;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Memory holds no free pages to hand back, so compacting always succeeds. */
    public static boolean compactRealm(RealmConfiguration configuration) {
        return true;
    }

    public static synchronized Realm getDefaultInstance() {
        // With no default configuration set this throws NullPointerException; Realm.init gives
        // real Realm a default one.
        String path = defaultConfiguration.getPath();
        // One instance per path serves every thread here; Realm keeps one per thread and throws on
        // use from another.
        Realm realm = instances.get(path);
        if (realm == null || realm.isClosed()) {
            realm = new Realm(stores.computeIfAbsent(path, p -> new HashMap<>()));
            instances.put(path, realm);
        }
        realm.references++;
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        inTransaction = true;
    }

    /** Writes go straight into the tables, so there is nothing left to flush here. */
    public void commitTransaction() {
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Stores copies of the objects; a stored row with the same @PrimaryKey value is overwritten. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        // No write transaction is required here, unlike Realm, which throws without one.
        checkOpen();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            List<Object> table = table(object.getClass());
            Field key = primaryKey(object.getClass());
            Object row = null;
            // A class without @PrimaryKey always gets a new row here; Realm rejects such a class.
            for (int i = 0; key != null && row == null && i < table.size(); i++) {
                if (Objects.equals(read(key, table.get(i)), read(key, object))) {
                    row = table.get(i);
                }
            }
            if (row == null) {
                row = newInstance(object.getClass());
                table.add(row);
            }
            // The field copy is shallow, so linked objects stay shared, where Realm copies them
            // too.
            managed.add((E) copyFields(object, row));
        }
        return managed;
    }

    /** Returns detached copies, which later writes to the store do not reach. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        // Unmanaged objects are copied too; Realm accepts only managed ones.
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add((E) copyFields(object, newInstance(object.getClass())));
        }
        return copies;
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(java.util.Collections.singletonList(realmObject)).get(0);
    }

    public void deleteAll() {
        // Also runs outside a transaction, which Realm forbids.
        checkOpen();
        tables.clear();
    }

    /** The tables are always current in memory, so there is no newer version to move to. */
    public void refresh() {
    }

    /**
     * Gives back one reference; the last one closes the instance. The rows stay in memory for the
     * next instance of this configuration, as a file stays on disk.
     */
    public void close() {
        if (references > 0) {
            references--;
        }
    }

    public boolean isClosed() {
        return references == 0;
    }

    void checkOpen() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    List<Object> table(Class<?> clazz) {
        checkOpen();
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /** Reads a field of an entity by its name, as queries and sorts name them. */
    static Object read(Object row, String fieldName) {
        for (Class<?> c = row.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            try {
                return read(c.getDeclaredField(fieldName), row);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + row.getClass().getSimpleName());
    }

    private static Object read(Field field, Object row) {
        try {
            field.setAccessible(true);
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Realm objects need a public no-arg constructor: " + clazz, e);
        }
    }

    private static Object copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        field.set(to, field.get(from));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return to;
    }
}
