/*
 * An immutable pair of available and total byte counts, with equality, hashing and string form all
 * based on the two values.
 */
package com.moloco.sdk.internal.utils;

import unnamed.BarcodeFormats;

public final class StorageSpace {
    public final long availableBytes;
    public final long totalBytes;

    public StorageSpace(long availableBytes, long totalBytes) {
        this.availableBytes = availableBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StorageSpace)) return false;
        StorageSpace storageSpace = (StorageSpace) obj;
        // Equal only when both counts match.
        if (this.availableBytes != storageSpace.availableBytes) return false;
        return this.totalBytes == storageSpace.totalBytes;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the hash of availableBytes plus the hash of totalBytes, so
        // available 1 and total 2 give 31 + 2 = 33.
        return Long.hashCode(this.totalBytes) + (Long.hashCode(this.availableBytes) * 31);
    }

    @Override
    public final String toString() {
        long available = this.availableBytes;
        // The text starts with StorageInfo rather than the class name.
        StringBuilder sb = new StringBuilder("StorageInfo(availableBytes=");
        sb.append(available);
        sb.append(", totalBytes=");
        // The totalBytes value and the ')' go to BarcodeFormats.appendField, and its result is
        // returned.
        return BarcodeFormats.appendField(sb, this.totalBytes, ')');
    }
}
