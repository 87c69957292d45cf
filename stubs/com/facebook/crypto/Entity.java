// Stand-in for Conceal's entity (com.facebook.crypto.Entity), written for this build: a name
// bound to the data as associated data, so data encrypted under one name does not decrypt under
// another.
package com.facebook.crypto;

import java.nio.charset.StandardCharsets;

public class Entity {

    private final byte[] bytes;

    private Entity(String name) {
        this.bytes = name.getBytes(StandardCharsets.UTF_8);
    }

    public static Entity create(String name) {
        return new Entity(name);
    }

    public byte[] getBytes() {
        return bytes.clone();
    }
}
