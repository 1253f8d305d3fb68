/*
 * Runs CodecUtil's media helpers on hand-built bytes: an ID3v2.4 tag peeked into frames, a peek
 * that returns false at the end of input, and a FLAC seek table block, checking the reader's
 * position each time.
 */
package app.codec

import bundled.ExtractorInput
import bundled.ParsableBytes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.EOFException
import java.nio.ByteBuffer

/** The ID3 peek, the quiet peek and the FLAC seek table. */
@RunWith(RobolectricTestRunner::class)
class MediaTest {
	/** An ID3v2.4 tag: TIT2 with 200 bytes (syncsafe 0x0148) and TALB with 1 byte, then padding, then audio. */
	private fun tagged(): ByteArray {
		val tag = ByteBuffer.allocate(10 + 10 + 200 + 10 + 1 + 5 + 3)
		// Header bytes 0,0,1,100 are syncsafe for 128 + 100 = 228 tag bytes, which covers both
		// frames (221 bytes) and the zero padding that ends them.
		tag.put("ID3".toByteArray()).put(byteArrayOf(4, 0, 0, 0, 0, 1, 100))
		tag.put("TIT2".toByteArray()).putInt(0x0148).putShort(0).put(ByteArray(200) { 7 })
		tag.put("TALB".toByteArray()).putInt(1).putShort(0).put(9)
		return tag.array()
	}

	@Test
	fun id3TagIsPeeked() {
		val metadata = CodecUtil.parseMetadata(ExtractorInput(tagged()), true)!!
		assertEquals(listOf("TIT2", "TALB"), metadata.entries.map { it.id })
		assertArrayEquals(ByteArray(200) { 7 }, metadata.entries[0].payload)
		assertArrayEquals(byteArrayOf(9), metadata.entries[1].payload)
		// With false, the same tagged input gives null; input that does not start with ID3 gives
		// null too.
		assertNull(CodecUtil.parseMetadata(ExtractorInput(tagged()), false))
		assertNull(CodecUtil.parseMetadata(ExtractorInput("fLaC and some audio".toByteArray()), true))
	}

	@Test
	fun peekIsQuietAtEndOfInputWhenAllowed() {
		val input = ExtractorInput(byteArrayOf(1, 2, 3))
		val buffer = ByteArray(3)
		assertTrue(CodecUtil.readMetadataFrom(input, buffer, 3, false))
		assertArrayEquals(byteArrayOf(1, 2, 3), buffer)
		// All 3 bytes were consumed, so a further read meets a clean end: false when the end is
		// allowed, EOFException otherwise.
		assertFalse(CodecUtil.readMetadataFrom(input, buffer, 1, true))
		assertThrows(EOFException::class.java) { CodecUtil.readMetadataFrom(input, buffer, 1, false) }
		// An input that ends part way throws inside, and is quiet too when the end is allowed.
		assertFalse(CodecUtil.readMetadataFrom(ExtractorInput(byteArrayOf(1)), buffer, 2, true))
	}

	/** A seek table block: its type byte, its 24-bit length, the points given, then a byte after the block. */
	private fun block(length: Int, vararg samples: Long): ParsableBytes {
		val data = ByteBuffer.allocate(4 + length + 1)
		data.putInt(0x03000000 or length)
		for (sample in samples) {
			// Each point is 18 bytes: the sample number, the offset (ten times the sample) and a
			// 2-byte sample count.
			data.putLong(sample).putLong(sample * 10).putShort(0)
		}
		data.put(4 + length, 99)
		return ParsableBytes(data.array())
	}

	@Test
	fun flacSeekTableIsRead() {
		// 54 bytes hold three points, but the -1 sample number, FLAC's placeholder, ends the table
		// after one. The position still lands at 58, the block's end, just before the trailing 99.
		val stopped = block(54, 5, -1)
		val table = CodecUtil.readSeekTable(stopped)
		assertArrayEquals(longArrayOf(5), table.sampleNumbers)
		assertArrayEquals(longArrayOf(50), table.offsets)
		assertEquals(58, stopped.position)
		// 40 bytes fit two whole points plus 4 spare bytes, which are skipped to reach 44.
		val longer = block(40, 1, 2)
		assertArrayEquals(longArrayOf(10, 20), CodecUtil.readSeekTable(longer).offsets)
		assertEquals(44, longer.position)
	}
}
