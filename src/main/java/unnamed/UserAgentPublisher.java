/*
 * Holds the two sources of version strings for the user agent: the raw set from components and the
 * global registrar. Both are kept as given.
 */
package unnamed;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import java.util.Set;

/**
 * Publishes the user agent made of the library versions that the components registered and those
 * of the global registrar.
 */
public final class UserAgentPublisher {
    public final Set libraryVersions;
    public final GlobalLibraryVersionRegistrar registrar;

    public UserAgentPublisher(Set libraryVersions, GlobalLibraryVersionRegistrar registrar) {
        this.libraryVersions = libraryVersions;
        this.registrar = registrar;
    }
}
