// Stand-in for Realm Java (io.realm.RealmResults), written for the JVM host: a read-only list over
// the managed objects a query found, unusable once its Realm is closed.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkOpen();
        return rows.get(location);
    }

    @Override
    public int size() {
        realm.checkOpen();
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        realm.checkOpen();
        List<E> sorted = new ArrayList<>(rows);
        sorted.sort(RealmQuery.order(new String[]{fieldName}, new Sort[]{sortOrder}));
        return new RealmResults<>(realm, sorted);
    }

    /** Throws IndexOutOfBoundsException when there are no results, as Realm does. */
    public E first() {
        return get(0);
    }

    /** Removes these rows from their tables; returns false when there was nothing to delete. */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        for (E row : rows) {
            // No write transaction is checked here; Realm throws without one.
            realm.table(row.getClass()).remove(row);
        }
        rows.clear();
        return true;
    }
}
