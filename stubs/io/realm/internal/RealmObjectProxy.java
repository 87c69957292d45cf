// Stand-in for Realm's proxy marker (io.realm.internal.RealmObjectProxy), written for this build:
// the Realm transformer's generated proxy subclasses implement it; none exist here, so no class
// implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
