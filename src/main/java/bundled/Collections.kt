/*
 * Small collection helpers: a bounds-checked read-only view over part of an int array, an iterable
 * over varargs with an iterator that wraps it, and a one-method test of an item.
 */
package bundled

import java.util.Objects

/** A read-only list of the ints of [array] from [start] to [end], equal to any list of the same ints. */
class IntArrayList(private val array: IntArray, private val start: Int, private val end: Int) : AbstractList<Int>() {
	override val size: Int
		get() = end - start

	/**
	 * Objects.checkIndex throws IndexOutOfBoundsException unless 0 <= index < size, so a view from
	 * 2 to 5 answers get(0)..get(2) with array[2]..array[4].
	 */
	override fun get(index: Int): Int = array[start + Objects.checkIndex(index, size)]
}

/** The items that a caller gives, in order. */
class ItemSequence(vararg val items: Any?) : Iterable<Any?> {
	override fun iterator() = items.iterator()
}

/** An iterator that refuses remove, as every Kotlin read-only Iterator does. */
abstract class ReadOnlyIterator : Iterator<Any?>

/** Iterates the items of a [ItemSequence]. */
class SequenceIterator(sequence: ItemSequence) : ReadOnlyIterator() {
	private val items = sequence.iterator()

	override fun hasNext() = items.hasNext()

	override fun next() = items.next()
}

/** The caller's test of an item. */
fun interface Predicate {
	fun apply(item: Any?): Boolean
}
