/*
 * Carries no fields of its own. The fixed serialVersionUID lets stored objects stay readable after
 * the class is recompiled.
 */
package com.facebook.appevents;

import java.io.Serializable;

/**
 * The app events kept on disk between runs: written to and read back from the events file as one
 * serialized object.
 */
public final class PersistedEvents implements Serializable {
    private static final long serialVersionUID = 1L;
}
