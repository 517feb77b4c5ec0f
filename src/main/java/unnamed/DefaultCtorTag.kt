/*
 * Class whose only constructor takes a nullable default-constructor marker and stores nothing from
 * it.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultCtorTag(marker: DefaultConstructorMarker?)
