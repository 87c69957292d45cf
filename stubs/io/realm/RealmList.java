// Stand-in for Realm's list (io.realm.RealmList), written for this build: a plain ArrayList; the
// in-memory Realm stand-in stores the objects in it with their owner.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
