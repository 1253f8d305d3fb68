/*
 * Checks CodecUtil's small helpers against values worked out by hand. It covers parcel fields read
 * byte by byte, hex in both directions, index lookups, view tagging, xor over arrays and buffers,
 * UTF-8 and null-safe checks, concatenation limits, AC-3 sizes, the factory and the attribute
 * tables.
 */
package app.codec

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import bundled.SharedInstance
import com.asrafarts.communication.R
import com.google.firebase.analytics.connector.internal.AnalyticsConnector
import components.ComponentContainer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.security.GeneralSecurityException

/** Parcel fields, hex, enum values, views, xor, small checks, AC-3, the connector, construction. */
@RunWith(RobolectricTestRunner::class)
class CodecUtilTest {
	/**
	 * Writes exactly two ints, 8 bytes, which the list entry must record as its size.
	 */
	private val twoInts = object : Parcelable {
		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(7)
			dest.writeInt(8)
		}
	}

	@Test
	fun parcelFieldsCarryHeaderSizeAndValue() {
		val parcel = Parcel.obtain()
		CodecUtil.writeIntField(parcel, 3, 42)
		CodecUtil.writeStringField(parcel, 5, null)
		CodecUtil.writeParcelableList(parcel, 6, listOf(null, twoInts))
		parcel.setDataPosition(0)
		// The header of an int field: its 4-byte size in the upper 16 bits and the field id 3 in
		// the lower.
		assertEquals(0x00040003, parcel.readInt())
		assertEquals(42, parcel.readInt())
		// The null string wrote nothing; the list's header has its size in the next int.
		assertEquals(0xFFFF0006.toInt(), parcel.readInt())
		// That size is 20 bytes: the count, a 0 for the null element, the other element's byte
		// count of 8, then its two ints.
		assertEquals(4 * 5, parcel.readInt())
		assertEquals(2, parcel.readInt())
		assertEquals(0, parcel.readInt())
		assertEquals(8, parcel.readInt())
		assertEquals(7, parcel.readInt())
		assertEquals(8, parcel.readInt())
		assertEquals(parcel.dataSize(), parcel.dataPosition())
		parcel.recycle()
	}

	@Test
	fun hexGoesBothWays() {
		val bytes = byteArrayOf(0x0a, -1, 0x7f)
		assertEquals("0AFF7F", CodecUtil.bytesToUpperHex(bytes))
		assertEquals("0aff7f", CodecUtil.bytesToLowerHex(bytes))
		assertArrayEquals(bytes, CodecUtil.parseHexString("0aff7f"))
		assertArrayEquals(bytes, CodecUtil.decodeHex("0AfF7f"))
		// parseHexString rejects an odd length with IllegalArgumentException but a bad digit with
		// NumberFormatException; decodeHex throws IllegalArgumentException for both and accepts
		// mixed case.
		assertThrows(IllegalArgumentException::class.java) { CodecUtil.parseHexString("abc") }
		assertThrows(NumberFormatException::class.java) { CodecUtil.parseHexString("zz") }
		assertThrows(IllegalArgumentException::class.java) { CodecUtil.decodeHex("abc") }
		assertThrows(IllegalArgumentException::class.java) { CodecUtil.decodeHex("0g") }
	}

	@Test
	fun indexesMapToNumbers() {
		// Within range the value is the index plus one; past the range it is 0.
		assertEquals(1, CodecUtil.indexToValue(0))
		assertEquals(14, CodecUtil.indexToValue(13))
		assertEquals(0, CodecUtil.indexToValue(14))
		assertEquals(10, CodecUtil.smallIndexToValue(9))
		assertEquals(0, CodecUtil.smallIndexToValue(10))
	}

	@Test
	fun viewIsTaggedWithItsDispatcherOwner() {
		val view = View(RuntimeEnvironment.getApplication())
		// A proxy whose every method returns null, because only the owner's identity is checked.
		val owner = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnBackPressedDispatcherOwner::class.java)) { _, _, _ -> null }
		CodecUtil.setBackPressedDispatcherOwner(view, owner as OnBackPressedDispatcherOwner)
		assertSame(owner, view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner))
	}

	@Test
	fun xorOfArraysAndBuffers() {
		// Bytes 1 and 2 of x, starting at offset 1, are xored with 2 and 3: 1^2 = 3 and 2^3 = 1.
		assertArrayEquals(byteArrayOf(3, 1), CodecUtil.xorBytes(byteArrayOf(9, 1, 2), 1, byteArrayOf(2, 3), 0, 2))
		assertThrows(IllegalArgumentException::class.java) { CodecUtil.xorBytes(ByteArray(2), 1, ByteArray(2), 0, 2) }
		val output = ByteBuffer.allocate(2)
		val x = ByteBuffer.wrap(byteArrayOf(1, 2))
		val y = ByteBuffer.wrap(byteArrayOf(3, 3))
		// A y too short for the length is refused before x is read, so x's position stays 0.
		assertThrows(IllegalArgumentException::class.java) { CodecUtil.xorInto(output, x, ByteBuffer.allocate(1), 2) }
		assertEquals(0, x.position())
		CodecUtil.xorInto(output, x, y, 2)
		// 1^3 = 2 and 2^3 = 1; y is consumed, ending at position 2.
		assertArrayEquals(byteArrayOf(2, 1), output.array())
		assertEquals(2, y.position())
	}

	@Test
	fun leadBytesAndNullSafeEquality() {
		assertTrue(CodecUtil.isNotContinuationByte(0x7f))
		// 0x80 has the 10xxxxxx pattern of a UTF-8 continuation byte; 0x7f and 0xc0 do not.
		assertFalse(CodecUtil.isNotContinuationByte(0x80.toByte()))
		assertTrue(CodecUtil.isNotContinuationByte(0xc0.toByte()))
		assertTrue(CodecUtil.equal(null, null))
		assertFalse(CodecUtil.equal(null, "a"))
		// A separately built string, so equality is by value, not identity.
		assertTrue(CodecUtil.equal("a", String(charArrayOf('a'))))
		assertFalse(CodecUtil.equal("a", "b"))
	}

	@Test
	fun bytesConcatenateWithinTheLimit() {
		assertArrayEquals(byteArrayOf(1, 2, 3), CodecUtil.concatBytes(byteArrayOf(1), byteArrayOf(), byteArrayOf(2, 3)))
		// One array of 2^30 bytes passed twice: the total of 2^31 passes Int.MAX_VALUE while only
		// one GiB is allocated.
		val half = ByteArray(Int.MAX_VALUE / 2 + 1)
		assertThrows(GeneralSecurityException::class.java) { CodecUtil.concatBytes(half, half) }
	}

	@Test
	fun ac3FrameSizes() {
		// An AC-3 frame holds 1536 samples, so bytes = bitrate * 1536 / (rate * 8); 32 kbps at 48
		// kHz gives 128.
		assertEquals(128, CodecUtil.computeFrameSize(0, 0))
		// At 44.1 kHz, 32 kbps rounds down to 69 two-byte words (138 bytes), and the odd size code
		// 1 adds one more word: 140. At 32 kHz the division is exact, giving 192.
		assertEquals(140, CodecUtil.computeFrameSize(1, 1))
		assertEquals(192, CodecUtil.computeFrameSize(2, 1))
		// Sample-rate code 3 and size code 38 fall outside the table and give -1.
		assertEquals(-1, CodecUtil.computeFrameSize(3, 0))
		assertEquals(-1, CodecUtil.computeFrameSize(0, 38))
	}

	@Test
	fun createMakesAConnectorForTheContainer() {
		val container = object : ComponentContainer {}
		assertSame(container, (CodecUtil().create(container) as AnalyticsConnector).container)
	}

	@Test
	fun instancesAndAttributeTables() {
		assertTrue(CodecUtil(settings.Options()) is SharedInstance)
		assertTrue(CodecUtil.INSTANCE is SharedInstance)
		// The app's own attrs, named like android's, are the app's ids, not android's.
		assertEquals(R.attr.background, CodecUtil.ACTION_BAR_ATTRS[0])
		assertNotEquals(android.R.attr.background, R.attr.background)
		assertEquals(android.R.attr.textAppearance, CodecUtil.APPCOMPAT_TEXT_VIEW_ATTRS[0])
	}
}
