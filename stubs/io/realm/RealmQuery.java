/*
 * Each condition removes non-matching rows from the query's own copy of the table, so conditions
 * stack, and later writes to the table do not reach the query.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Realm's query: each condition narrows the rows of one model class, matched by the
 * declared field names.
 */
public class RealmQuery<E extends RealmObject> {
    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = new ArrayList<E>(rows);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return keepEqual(field, value);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return keepEqual(field, value);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return keepEqual(field, value);
    }

    private RealmQuery<E> keepEqual(String field, Object value) {
        for (Iterator<E> it = rows.iterator(); it.hasNext(); ) {
            Object found = Realm.value(it.next(), field);
            if (found == null ? value != null : !found.equals(value)) {
                it.remove();
            }
        }
        return this;
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        String wanted = casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
        for (Iterator<E> it = rows.iterator(); it.hasNext(); ) {
            Object found = Realm.value(it.next(), field);
            String text = found == null ? null : found.toString();
            if (text != null && casing == Case.INSENSITIVE) {
                text = text.toLowerCase(Locale.ROOT);
            }
            if (text == null || !text.contains(wanted)) {
                it.remove();
            }
        }
        return this;
    }

    /**
     * The results are a fixed list, unlike Realm's, which update as the data changes.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<E>(rows);
    }

    /** A stable sort: rows with equal values keep their order. Nulls come first when ascending. */
    public RealmResults<E> findAllSorted(final String field, final Sort order) {
        List<E> sorted = new ArrayList<E>(rows);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) Realm.value(a, field);
                Comparable<Object> y = (Comparable<Object>) Realm.value(b, field);
                int result = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return order == Sort.DESCENDING ? -result : result;
            }
        });
        return new RealmResults<E>(sorted);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
