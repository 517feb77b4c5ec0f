/*
 * An immutable wrapper whose one field is typed Object, so readers must cast it to the metrics
 * type.
 */
package unnamed;

/**
 * The storage part of client metrics: the storage metrics it carries.
 */
public final class StorageMetricsHolder {
    public final Object storageMetrics;

    public StorageMetricsHolder(Object storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
