// Stands in for Compose's global snapshot: the snapshot that code outside any other snapshot reads
// and writes.
package unnamed

class GlobalToken(id: Long) : Token(id)
