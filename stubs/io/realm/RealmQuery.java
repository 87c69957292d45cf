// Stand-in for Realm's query (io.realm.RealmQuery), written for this build: filters the objects
// the in-memory Realm stand-in holds, read by field name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<E>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Unlike Realm, which throws IllegalArgumentException on a field type mismatch while the query
     * is built, this stub accepts a field that is not a String, and that field simply never
     * matches.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(object -> Objects.equals(Realm.get(field, object), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(object -> {
            Object fieldValue = Realm.get(field, object);
            return value == null
                    ? fieldValue == null
                    : fieldValue instanceof Number && ((Number) fieldValue).longValue() == value;
        });
        return this;
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(object -> {
            Object fieldValue = Realm.get(field, object);
            return fieldValue != null && ((Date) fieldValue).after(value);
        });
        return this;
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Null when nothing matches.
     */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Number max = null;
        for (E object : find()) {
            Number value = (Number) Realm.get(field, object);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }

    private List<E> find() {
        List<E> found = new ArrayList<>();
        synchronized (realm) {
            for (E object : realm.findAll(clazz)) {
                if (conditions.stream().allMatch(condition -> condition.test(object))) {
                    found.add(object);
                }
            }
        }
        return found;
    }
}
