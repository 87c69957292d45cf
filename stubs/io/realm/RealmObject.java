// Stand-in for Realm's model base class (io.realm.RealmObject), written for this build: objects
// stored in the in-memory Realm stand-in stay valid until deleted; unmanaged ones are always valid.
// Objects stored in the stand-in, or reached from a stored one, are managed.
package io.realm;

public abstract class RealmObject {

    /**
     * Transient so that Gson and the Realm stand-in's field walk leave it out.
     */
    transient boolean deleted;

    public boolean isValid() {
        return !deleted;
    }

    public boolean isManaged() {
        for (RealmObject stored : Realm.getDefaultInstance().findAll(getClass())) {
            if (stored == this) {
                return true;
            }
        }
        return false;
    }

    public void deleteFromRealm() {
        Realm.getDefaultInstance().delete(this);
    }
}
