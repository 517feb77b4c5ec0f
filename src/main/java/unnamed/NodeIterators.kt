/*
 * Two aliases that give existing iterator classes the names used for walking the trie; they add no
 * behavior.
 */
package unnamed

// The names under which MapSetView walks the persistent map's trie: one level of the walk is an
// ArrayIterator over a node's buffer, and the level that gives entries (0) or keys (1) is an ArrayMapIterator.
typealias NodeIterator = ArrayIterator
typealias ViewNodeIterator = ArrayMapIterator
