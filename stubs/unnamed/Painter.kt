// Stands in for Compose's Painter: something that draws into a box; the plain painters draw nothing.
package unnamed

abstract class Painter
