// Stands in for a Moloco SDK interface (short name c) that a library fragment's multi-role adapter
// implements: the project calls none of its members.
package com.moloco.sdk.internal;

public interface c {
}
