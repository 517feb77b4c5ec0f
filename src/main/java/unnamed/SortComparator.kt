/*
 * Selects one of many comparisons by kind, so one class serves timestamps, scores, weights, files,
 * integers, byte arrays, pairs, track lists and more. Kinds 14 and 17 build fresh instances of
 * kinds 20 to 23 to pick each list's best candidate and to break ties.
 */
package unnamed

import java.io.File
import java.util.Collections

class SortComparator(val kind: Int) : Comparator<Any?> {
	override fun compare(obj1: Any?, obj2: Any?): Int {
		when (kind) {
			0 -> {
				obj1 as TimestampedItem? ; obj2 as TimestampedItem?
				var i = -1
				// Returns 0 for every pair while ShieldInitState is listed as disabled; any
				// Throwable is reported and also yields 0.
				if (InstrumentationRegistry.disabledClasses.contains(ShieldInitState::class.java)) return 0
				try {
					val firstTime = obj1!!.time
					if (firstTime != null) {
						val first = firstTime.toLong()
						val secondTime = obj2!!.time
						if (secondTime != null) {
							// Newest first: times 5 and 9 give 9.compareTo(5), which is positive,
							// so the item with time 9 sorts ahead.
							return secondTime.compareTo(first)
						}
						i = 1
					}
					return i
				} catch (e: Throwable) {
					InstrumentationRegistry.handleThrowable(ShieldInitState::class.java, e)
					return 0
				}
			}
			1 -> {
				// Descending score: scores 3 and 8 return 5, placing the 8 first.
				obj1 as ScoredEntry? ; obj2 as ScoredEntry?
				return obj2!!.score - obj1!!.score
			}
			2 -> {
				obj1 as androidx.media3.common.b?
				obj2 as androidx.media3.common.b?
				return obj2!!.i - obj1!!.i
			}
			3 -> {
				// Higher weight first, using Integer.compare instead of subtraction.
				obj1 as WeightedEntry? ; obj2 as WeightedEntry?
				return Integer.compare(obj2!!.weight, obj1!!.weight)
			}
			4 -> {
				obj1 as WeightedOption? ; obj2 as WeightedOption?
				return Integer.compare(obj2!!.weight, obj1!!.weight)
			}
			5 -> {
				obj1 as PositionedItem ; obj2 as PositionedItem
				return obj1.position.compareTo(obj2.position)
			}
			6 -> {
				var i = -1
				obj1 as TimestampedItem? ; obj2 as TimestampedItem?
				val firstTime = obj1!!.time
				if (firstTime != null) {
					val first = firstTime.toLong()
					val secondTime = obj2!!.time
					if (secondTime != null) {
						i = secondTime.compareTo(first)
					} else {
						i = 1
					}
				}
				return i
			}
			7 -> {
				// Most recently modified file first.
				obj1 as File? ; obj2 as File?
				return obj2!!.lastModified().compareTo(obj1!!.lastModified())
			}
			8 -> {
				// File names in reverse lexicographic order.
				obj1 as File? ; obj2 as File?
				return obj2!!.name.compareTo(obj1!!.name)
			}
			9 -> {
				obj1 as File? ; obj2 as File?
				val length = CacheFiles.prefixLength
				// Compares only the first CacheFiles.prefixLength characters of each name; a
				// shorter name makes substring throw.
				return obj1!!.name.substring(0, length).compareTo(obj2!!.name.substring(0, length))
			}
			10 -> {
				obj1 as Int
				obj2 as Int
				// -1 sorts before every other value and two -1s tie; other values ascend by
				// subtraction, so 3 and 7 give -4.
				val unset = -1
				if (obj1 == unset) {
					if (obj2 != unset) {
						return -1
					}
				} else if (obj2 == unset) {
					return 1
				}
				return obj1 - obj2
			}
			11 -> {
				obj1 as Int
				obj2 as Int
				val unset = -1
				if (obj1 == unset) {
					if (obj2 != unset) {
						return -1
					}
				} else if (obj2 == unset) {
					return 1
				}
				return obj1 - obj2
			}
			// Calls every pair of Ints equal; kind 22 passes this in as an ordering.
			12 -> {
				obj1 as Int? ; obj2 as Int?
				return 0
			}
			13 -> {
				obj1 as List<*> ; obj2 as List<*>
				// Only the first element of each list is compared, and an empty list throws.
				val first = obj1[0] as RankedTrack
				val second = obj2[0] as RankedTrack
				return Integer.compare(first.rank, second.rank)
			}
			14 -> {
				obj1 as List<*>? ; obj2 as List<*>?
				val first = Collections.max(obj1, SortComparator(20)) as VideoTrackCandidate
				val second = Collections.max(obj2, SortComparator(20)) as VideoTrackCandidate
				// Chain order: the two best candidates by compareCandidates, then list size, then
				// each list's best under kind 22 compared with kind 22. Collections.max throws on
				// an empty list.
				return CompareChain.classify(VideoTrackCandidate.compareCandidates(first, second)).compareInts(obj1!!.size, obj2!!.size)
						.compareWith(Collections.max(obj1, SortComparator(22)) as VideoTrackCandidate,
								Collections.max(obj2, SortComparator(22)) as VideoTrackCandidate, SortComparator(22)).result()
			}
			15 -> {
				obj1 as List<*> ; obj2 as List<*>
				// Finds each list's maximum by RankedChoice's natural ordering, then ranks the two
				// maxima.
				val first = Collections.max(obj1 as List<RankedChoice>)
				val second = Collections.max(obj2 as List<RankedChoice>)
				return first.rankAgainst(second)
			}
			16 -> {
				obj1 as List<*> ; obj2 as List<*>
				val first = Collections.max(obj1 as List<RankedOption>)
				val second = Collections.max(obj2 as List<RankedOption>)
				return first.rankAgainst(second)
			}
			17 -> {
				obj1 as List<*>? ; obj2 as List<*>?
				val first = Collections.max(obj1, SortComparator(21)) as VideoTrackCandidate
				val second = Collections.max(obj2, SortComparator(21)) as VideoTrackCandidate
				// Same chain as kind 14, but using kinds 21 and 23.
				return CompareChain.classify(VideoTrackCandidate.compareCandidates(first, second)).compareInts(obj1!!.size, obj2!!.size)
						.compareWith(Collections.max(obj1, SortComparator(23)) as VideoTrackCandidate,
								Collections.max(obj2, SortComparator(23)) as VideoTrackCandidate, SortComparator(23)).result()
			}
			18 -> {
				obj1 as List<*> ; obj2 as List<*>
				val first = obj1[0] as TrackCandidate
				val second = obj2[0] as TrackCandidate
				return first.compareTo(second)
			}
			19 -> {
				obj1 as List<*> ; obj2 as List<*>
				val first = obj1[0] as TrackCandidate
				val second = obj2[0] as TrackCandidate
				return first.compareTo(second)
			}
			20 -> {
				obj1 as VideoTrackCandidate? ; obj2 as VideoTrackCandidate?
				return VideoTrackCandidate.compareCandidates(obj1, obj2)
			}
			21 -> {
				obj1 as VideoTrackCandidate? ; obj2 as VideoTrackCandidate?
				return VideoTrackCandidate.compareCandidates(obj1, obj2)
			}
			22 -> {
				obj1 as VideoTrackCandidate? ; obj2 as VideoTrackCandidate?
				val withinLimits = obj1!!.withinLimits
				val firstValue = obj1.channelCount
				// order is formatOrdering when obj1 is within limits and locally preferred, and
				// its reverse otherwise; only obj1's flags decide this.
				val order = if (withinLimits && obj1.isLocallyPreferred) {
					TrackSelectionUtil.formatOrdering
				} else TrackSelectionUtil.formatOrdering.reverse()
				// The first step compares channel counts with the reversed format ordering when
				// invertOrder is set, and otherwise with kind 12, which calls every pair equal.
				// Pixel count and channel count under order follow.
				return CompareChain.START.compareWith(firstValue, obj2!!.channelCount,
						if (obj1.constraints.invertOrder) TrackSelectionUtil.formatOrdering.reverse() else SortComparator(12))
						.compareWith(obj1.pixelCount, obj2.pixelCount, order)
						.compareWith(firstValue, obj2.channelCount, order).result()
			}
			23 -> {
				obj1 as VideoTrackCandidate? ; obj2 as VideoTrackCandidate?
				val withinLimits = obj1!!.withinLimits
				val firstValue = obj1.channelCount
				val order = if (withinLimits && obj1.isLocallyPreferred) {
					TrackSelectionUtil.formatOrdering
				} else TrackSelectionUtil.formatOrdering.reverse()
				// Like kind 22 without the leading channel-count step.
				return CompareChain.START.compareWith(obj1.pixelCount, obj2!!.pixelCount, order)
						.compareWith(firstValue, obj2.channelCount, order).result()
			}
			24 -> {
				// Newest first: a null time on obj1 returns -1, and a null time on only obj2
				// returns 1.
				obj1 as TimedRecord ;obj2 as TimedRecord
				val firstTime = obj1.time
				if (firstTime != null) {
					val first = firstTime.toLong()
					val secondTime = obj2.time
					return if (secondTime != null) {
						secondTime.compareTo(first)
					} else 1
				}
				return -1
			}
			25 -> {
				obj1 as ByteArray ; obj2 as ByteArray
				// Shorter arrays sort first. Equal lengths compare the first differing signed
				// byte, so [1, 2] against [1, 5] gives -3.
				if (obj1.size == obj2.size) {
					var index = 0
					val size = obj1.size
					while (index < size) {
						if (obj1[index] != obj2[index]) {
							return obj1[index] - obj2[index]
						}
						index++
					}
					return 0
				} else {
					return obj1.size - obj2.size
				}
			}
			26 -> {
				obj1 as Pair<*,*> ; obj2 as Pair<*,*>
				// Orders pairs by span, second minus first, ascending: (2, 7) against (0, 3) gives
				// 5 - 3 = 2.
				return (obj1.second as Number).toInt() - (obj1.first as Number).toInt() -
						((obj2.second as Number).toInt() - (obj2.first as Number).toInt())
			}
			27 -> {
				obj1 as androidx.compose.ui.node.a ; obj2 as androidx.compose.ui.node.a
				val first = obj1.y.n.y
				val second = obj2.y.n.y
				// Falls back to n() only when the floats are equal.
				return if (first == second) obj1.n().compareTo(obj2.n()) else java.lang.Float.compare(first, second)
			}
			28 -> {
				obj1 as KeyedItem ; obj2 as KeyedItem
				// Both arguments must also be KeyedValue, or the cast throws.
				return (obj1 as KeyedValue).key.compareTo((obj2 as KeyedValue).key)
			}
			else -> {
				obj1 as OrderedItem ; obj2 as OrderedItem
				// Any other kind orders OrderedItem values by ascending order.
				return obj1.order - obj2.order
			}
		}
	}
}
