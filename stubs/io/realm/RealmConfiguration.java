// Stand-in for Realm Java (io.realm.RealmConfiguration), written for the JVM host: names the
// in-memory store of a realm by the app's files dir and the realm's file name.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    String getPath() {
        return path;
    }

    public static class Builder {

        private final File directory;
        private String fileName = "default.realm";

        /** Realm.init(Context) must have run: the store lives under the app's files dir. */
        public Builder() {
            // Without Realm.init this throws NullPointerException; Realm's builder throws
            // IllegalStateException instead.
            directory = Realm.applicationContext.getFilesDir();
        }

        public Builder name(String filename) {
            fileName = filename;
            return this;
        }

        // A store in memory is always written by the running schema: no older file ever needs a
        // migration, so version, migration and modules leave it unchanged.
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, fileName).getAbsolutePath());
        }
    }
}
