/*
 * Value object identifying a connection path by address, proxy and socket address, with equality
 * and hashing over all three fields.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy

class Route(
        @JvmField
        val address: Address,

        @JvmField
        val proxy: Proxy,

        @JvmField
        val socketAddress: InetSocketAddress
) {
  override fun equals(obj: Any?): Boolean {
    return obj is Route
        && obj.address == address
        && obj.proxy == proxy
        && obj.socketAddress == socketAddress
  }

  override fun hashCode(): Int {
    // Seed 17 and multiplier 31 combine the same three fields that equals compares, so equal
    // routes hash alike.
    var result = 17
    result = 31 * result + address.hashCode()
    result = 31 * result + proxy.hashCode()
    result = 31 * result + socketAddress.hashCode()
    return result
  }

  /**
   * Only the socket address is printed, so two routes that differ in proxy can print the same
   * text.
   */
  override fun toString(): String = "Route{$socketAddress}"
}
