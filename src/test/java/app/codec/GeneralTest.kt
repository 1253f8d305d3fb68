/*
 * Tests CodecUtil's general helpers under Robolectric. A Binder shadow clears and restores the
 * calling identity, so the retry can be watched. It covers long-to-int conversion, arrays, int
 * lists, FIPS, binder retries, first-or-default, container checks, range removal, big-endian ints,
 * and lazy and memoized values.
 */
package app.codec

import android.os.Binder
import android.os.Process
import bundled.FipsUtil
import bundled.ItemSequence
import bundled.MalformedDataException
import bundled.MemoizingSupplier
import bundled.NonSerializableMemoizingSupplier
import bundled.Supplier
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBinder
import java.io.Serializable

/** Binder's identity as a device keeps it: clearing it makes this process the caller until it is restored. */
@Implements(Binder::class)
class IdentityShadowBinder : ShadowBinder() {
	companion object {
		@JvmStatic
		@Implementation
		fun clearCallingIdentity(): Long {
			// The token is just the previous uid, which restoreCallingIdentity puts back.
			val caller = Binder.getCallingUid().toLong()
			setCallingUid(Process.myUid())
			return caller
		}

		@JvmStatic
		@Implementation
		fun restoreCallingIdentity(token: Long) = setCallingUid(token.toInt())
	}
}

/** Number conversion, collections, FIPS, binder calls, sequences, container checks, lists, ints, providers, suppliers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IdentityShadowBinder::class])
class GeneralTest {
	@Test
	fun longsConvertExactlyOrClamped() {
		assertEquals(-5, CodecUtil.toIntExact(-5L))
		// 2^31 is one past Int.MAX_VALUE; the message carries the rejected value.
		val e = assertThrows(IllegalArgumentException::class.java) { CodecUtil.toIntExact(2147483648L) }
		assertEquals("Out of range: 2147483648", e.message)
		assertEquals(Int.MAX_VALUE, CodecUtil.clampToInt(3000000000L))
		assertEquals(Int.MIN_VALUE, CodecUtil.clampToInt(-3000000000L))
	}

	@Test
	fun collectionsCopyToArrays() {
		assertArrayEquals(arrayOf<Any?>("a", "b"), CodecUtil.toObjectArray(listOf("a", "b")))
		// An empty collection gives back the shared EMPTY_OBJECTS rather than a new array.
		assertSame(CodecUtil.EMPTY_OBJECTS, CodecUtil.toObjectArray(emptyList<Any>()))
		val longer = arrayOf<Any?>("x", "x", "x")
		assertSame(longer, CodecUtil.toTypedArray(listOf("a", "b"), longer))
		// As with Collection.toArray(T[]), the caller's array is reused and the slot right after
		// the last element is set to null.
		assertArrayEquals(arrayOf("a", "b", null), longer)
		val exact = arrayOf<Any?>("x", "x")
		assertSame(exact, CodecUtil.toTypedArray(listOf("a", "b"), exact))
		@Suppress("UNCHECKED_CAST")
		val shorter = CodecUtil.toTypedArray(listOf("a", "b"), arrayOfNulls<String>(1) as Array<Any?>)
		assertEquals(String::class.java, shorter.javaClass.componentType)
		assertArrayEquals(arrayOf("a", "b"), shorter)
	}

	@Test
	fun intsCopyToArraysAndReadOnlyLists() {
		// 2.9 is expected to truncate to 2, and a null element to throw NullPointerException.
		assertArrayEquals(intArrayOf(1, 2), CodecUtil.toIntArray(listOf(1, 2.9)))
		assertThrows(NullPointerException::class.java) { CodecUtil.toIntArray(listOf(1, null)) }
		assertEquals(listOf(4, 5, 6), CodecUtil.asReadOnlyList(4, 5, 6))
		assertEquals(emptyList<Int>(), CodecUtil.asReadOnlyList())
	}

	@Test
	fun fipsSettingDecidesCompatibility() {
		assertTrue(CodecUtil.isFipsCompatible(1))
		assertTrue(CodecUtil.isFipsCompatible(2))
		// FipsUtil is a process-wide object, so the finally block puts it back for the other
		// tests.
		FipsUtil.required = true
		try {
			assertFalse(CodecUtil.isFipsCompatible(1))
			assertFalse(CodecUtil.isFipsCompatible(2))
		} finally {
			FipsUtil.required = false
		}
	}

	@Test
	fun binderCallIsRetriedOnceWithIdentityCleared() {
		// The first attempt runs as uid 1234 and throws SecurityException, and the retry runs as
		// this process's own uid. Afterwards 1234 is back in place.
		ShadowBinder.setCallingUid(1234)
		val uids = ArrayList<Int>()
		val result = CodecUtil.callClearingIdentity {
			uids.add(Binder.getCallingUid())
			if (uids.size == 1) throw SecurityException() else "done"
		}
		assertEquals("done", result)
		assertEquals(listOf(1234, Process.myUid()), uids)
		assertEquals(1234, Binder.getCallingUid())
	}

	@Test
	fun firstOfSequenceOrDefault() {
		assertEquals("a", CodecUtil.getFirst(ItemSequence("a", "b"), "default"))
		assertEquals("default", CodecUtil.getFirst(ItemSequence(), "default"))
	}

	@Test
	fun malformedContainerInputIsRejected() {
		CodecUtil.checkContainerInput(true, "unused")
		val e = assertThrows(MalformedDataException::class.java) { CodecUtil.checkContainerInput(false, "bad box") }
		assertEquals("bad box", e.message)
	}

	@Test
	fun rangeAndMatchingTailAreRemoved() {
		val list = mutableListOf("a", "b", "c", "d", "e")
		// Indices 1 and 2 (b and c) go regardless. Of the rest, e matches and goes, while d at
		// index 3, the end of the range, stays even though it matches.
		CodecUtil.removeIfInRange(list, { it == "d" || it == "e" }, 1, 3)
		assertEquals(listOf("a", "d"), list)
	}

	@Test
	fun bigEndianInt() {
		assertEquals(0x12345678, CodecUtil.readBigEndianInt(byteArrayOf(0x12, 0x34, 0x56, 0x78, 0x11)))
		// FF FF FF FE read as a signed int is -2; the fifth byte in the first case is ignored, and
		// fewer than four bytes throw.
		assertEquals(-2, CodecUtil.readBigEndianInt(byteArrayOf(-1, -1, -1, -2)))
		assertThrows(IllegalArgumentException::class.java) { CodecUtil.readBigEndianInt(ByteArray(3)) }
	}

	@Test
	fun providerIsAskedOnFirstUseOnly() {
		var calls = 0
		val value = CodecUtil.wrapProvider { ++calls }
		// Nothing is asked until value is first read, and the 1 is then kept.
		assertEquals(0, calls)
		assertEquals(1, value.value)
		assertEquals(1, value.value)
	}

	@Test
	fun suppliersAreMemoizedOnce() {
		var calls = 0
		val plain = CodecUtil.memoize { ++calls }
		assertTrue(plain is NonSerializableMemoizingSupplier)
		// Memoizing a supplier that already memoizes returns it unchanged rather than wrapping it
		// again.
		assertSame(plain, CodecUtil.memoize(plain))
		assertEquals(1, plain.get())
		assertEquals(1, plain.get())
		// A Serializable source gets the serializable wrapper, whereas the plain lambda got the
		// other one.
		val serializable = CodecUtil.memoize(object : Supplier, Serializable {
			override fun get() = "kept"
		})
		assertTrue(serializable is MemoizingSupplier)
		assertSame(serializable, CodecUtil.memoize(serializable))
		assertEquals("kept", serializable.get())
	}
}
