// Stand-in for the cloud storage client: the objects of a bucket are the files under
// <backend dir>/storage/<bucket host>/ (backend dir from system property "backend.dir", default stubs/backend).
package storage;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import tasks.PendingTask;

public class CloudStorage {
    private final File bucket;

    private CloudStorage(File bucket) {
        this.bucket = bucket;
    }

    /**
     * bucketUrl like "gs://kmk-backend.appspot.com".
     */
    public static CloudStorage getInstance(String bucketUrl) {
        return new CloudStorage(new File(System.getProperty("backend.dir", "stubs/backend") + "/storage", URI.create(bucketUrl).getHost()));
    }

    public Reference getReference() {
        return new Reference(bucket);
    }

    public static class Reference {
        private final File file;

        private Reference(File file) {
            this.file = file;
        }

        public Reference child(String path) {
            return new Reference(new File(file, path));
        }

        /**
         * Reads the object's bytes off the main thread; a missing object fails the task.
         */
        public PendingTask<byte[]> download() {
            return new PendingTask<>(() -> Files.readAllBytes(file.toPath()));
        }
    }
}
