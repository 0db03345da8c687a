package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Realm's query results: the matching rows, in order.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Keeps the first row of each value of the field, in order. */
    public RealmResults<E> distinct(String field) {
        Set<Object> seen = new HashSet<Object>();
        List<E> kept = new ArrayList<E>();
        for (E row : rows) {
            if (seen.add(Realm.value(row, field))) {
                kept.add(row);
            }
        }
        return new RealmResults<E>(kept);
    }
}
