// Stand-in for the Realm database (io.realm), written for this build: Realm needs native code and
// a bytecode transformer that can't run here. This keeps the objects handed to it in memory for
// the life of the process. Stored objects are kept by reference, so they stay live like Realm's
// managed objects: changes made to them are what later queries see. Objects reachable from a
// stored object (fields and RealmList items) are stored with it. Transactions only group calls;
// each call is atomic on its own and nothing is rolled back.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm implements java.io.Closeable {

    private static final Realm DEFAULT_INSTANCE = new Realm();

    /**
     * Objects stored directly, in the order they were stored.
     */
    private final List<RealmObject> roots = new ArrayList<>();

    private Realm() {
    }

    /**
     * Nothing to set up: the store lives in memory.
     */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /**
     * Transactions only group calls, so none is ever open and nothing is rolled back.
     */
    public boolean isInTransaction() {
        return false;
    }

    public void cancelTransaction() {
    }

    /**
     * Nothing to release: the store lives in memory and stays for the life of the process.
     */
    @Override
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public synchronized <E extends RealmObject> E copyToRealm(E object) {
        store(object);
        return object;
    }

    /**
     * When a stored object of the same class has the same primary key, its fields are overwritten
     * with the given object's and the stored object is returned; otherwise the given object is
     * stored and returned.
     */
    @SuppressWarnings("unchecked")
    public synchronized <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Field key = primaryKeyField(object.getClass());
        if (key != null) {
            Object keyValue = get(key, object);
            for (RealmObject stored : findAll(object.getClass())) {
                if (stored != object && Objects.equals(get(key, stored), keyValue)) {
                    for (Field field : persistedFields(object.getClass())) {
                        set(field, stored, get(field, object));
                    }
                    store(stored);
                    return (E) stored;
                }
            }
        }
        store(object);
        return object;
    }

    /**
     * Returns an unmanaged deep copy: later changes to it don't reach the stored object.
     */
    @SuppressWarnings("unchecked")
    public synchronized <E extends RealmObject> E copyFromRealm(E object) {
        return (E) detach(object, new IdentityHashMap<>());
    }

    public synchronized void delete(Class<? extends RealmObject> clazz) {
        for (RealmObject object : findAll(clazz)) {
            delete(object);
        }
    }

    synchronized void delete(RealmObject object) {
        object.deleted = true;
        roots.removeIf(root -> root == object);
    }

    /**
     * Every stored object of the class that is not deleted, in the order they are reached from
     * the stored objects.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> findAll(Class<E> clazz) {
        List<E> result = new ArrayList<>();
        for (RealmObject object : reachable(roots)) {
            if (clazz.isInstance(object)) {
                result.add((E) object);
            }
        }
        return result;
    }

    private void store(RealmObject object) {
        object.deleted = false;
        boolean known = false;
        for (RealmObject root : roots) {
            if (root == object) {
                known = true;
                break;
            }
        }
        if (!known) {
            roots.add(object);
        }
        // A stored object's lists are never null, as with Realm's managed objects.
        for (RealmObject reached : reachable(Collections.singletonList(object))) {
            for (Field field : persistedFields(reached.getClass())) {
                if (field.getType() == RealmList.class && get(field, reached) == null) {
                    set(field, reached, new RealmList<>());
                }
            }
        }
    }

    private static List<RealmObject> reachable(List<RealmObject> from) {
        Set<RealmObject> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        List<RealmObject> result = new ArrayList<>();
        Deque<RealmObject> pending = new ArrayDeque<>(from);
        while (!pending.isEmpty()) {
            RealmObject object = pending.removeFirst();
            if (object.deleted || !seen.add(object)) {
                continue;
            }
            result.add(object);
            for (Field field : persistedFields(object.getClass())) {
                Object value = get(field, object);
                if (value instanceof RealmObject) {
                    pending.addLast((RealmObject) value);
                } else if (value instanceof RealmList) {
                    for (Object item : (RealmList<?>) value) {
                        if (item instanceof RealmObject) {
                            pending.addLast((RealmObject) item);
                        }
                    }
                }
            }
        }
        return result;
    }

    private static Object detach(Object value, Map<Object, Object> copies) {
        if (value instanceof RealmObject) {
            Object copy = copies.get(value);
            if (copy == null) {
                try {
                    Constructor<?> constructor = value.getClass().getDeclaredConstructor();
                    constructor.setAccessible(true);
                    copy = constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                copies.put(value, copy);
                for (Field field : persistedFields(value.getClass())) {
                    set(field, copy, detach(get(field, value), copies));
                }
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                copy.add(detach(item, copies));
            }
            return copy;
        }
        return value;
    }

    /**
     * The fields Realm would store: instance fields of the model classes, without transient and
     * @Ignore fields.
     */
    static List<Field> persistedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : persistedFields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + clazz.getName());
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : persistedFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
