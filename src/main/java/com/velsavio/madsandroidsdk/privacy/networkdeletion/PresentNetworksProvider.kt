package com.velsavio.madsandroidsdk.privacy.networkdeletion

import com.velsavio.madsandroidsdk.mediation.Network
import java.util.Locale

/**Discovers which supported ad networks are present in the app.

Returns the lowercased names of the ad networks whose presence class
can be loaded at runtime.*/
internal class PresentNetworksProvider {
    /**
     * Returns the lowercased names of the ad networks whose presence classes are found on the classpath.
     */
    internal fun getPresentNetwork(): List<String> =
                Network.entries
            .filter { network -> network != Network.Unknown }
            .mapNotNull { network ->
                network.presenceClassName
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { className ->
                        try {
                            // Loading succeeds only if the network's SDK class is on the
                            // classpath, which marks that network as present.
                            Class.forName(className)
                            network
                        } catch (_: Exception) {
                            // Any load failure, such as ClassNotFoundException, excludes the
                            // network without failing the whole list.
                            null
                        }
                    }
            }.map { it.name.lowercase(Locale.ROOT) }
}
