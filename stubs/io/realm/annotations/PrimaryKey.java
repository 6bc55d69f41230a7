// Stand-in for Realm Java (io.realm.annotations.PrimaryKey), written for the JVM host. Kept at run
// time, since Realm.copyToRealmOrUpdate finds the key field by it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
