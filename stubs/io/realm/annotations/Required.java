// Stand-in for Realm's @Required annotation, written for this build: marks a field that must not be null (not enforced here). Kept at run time so
// the in-memory Realm stand-in can read it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Required {
}
