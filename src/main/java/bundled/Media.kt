/*
 * Media reading helpers. ExtractorInput peeks bytes from an in-memory array, TagDecoder walks the
 * frames of an ID3v2 tag body, ParsableBytes reads big-endian fields, and SeekTable holds seek
 * points as parallel arrays. A tag body peeked from ExtractorInput goes to TagDecoder.decode along
 * with the tag's major version, which decides whether frame sizes are plain or syncsafe.
 */
package bundled

import java.io.EOFException
import java.nio.ByteBuffer

/** Media input over [data], read ahead from a peek position that starts at 0. */
class ExtractorInput(private val data: ByteArray) {
	private var peekPosition = 0

	/**
	 * Copies the next [length] bytes into [buffer] at [offset] and advances the peek position. At a clean end of
	 * input it returns false when [allowEndOfInput] is set; an input that ends part way, or at the end when it is
	 * not set, throws EOFException.
	 */
	@Throws(EOFException::class)
	fun peekFully(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
		// Compares the length with the remaining space rather than adding it to peekPosition, so a
		// huge length cannot overflow; on failure the peek position is left unchanged.
		if (length > data.size - peekPosition) {
			if (allowEndOfInput && peekPosition == data.size) {
				return false
			}
			throw EOFException()
		}
		System.arraycopy(data, peekPosition, buffer, offset, length)
		peekPosition += length
		return true
	}
}

/** Which frames of a tag to decode, by the tag's major version and the frame's id. */
fun interface FramePredicate {
	fun evaluate(majorVersion: Int, id: String): Boolean
}

/** The decoded frames of a tag. */
class Metadata(val entries: List<Entry>) {
	/** One frame: its id and payload. */
	class Entry(val id: String, val payload: ByteArray)
}

/** Decodes the frames of an ID3v2.3 or 2.4 tag that [predicate] accepts, or all of them when it is null. */
class TagDecoder(private val predicate: FramePredicate?) {
	fun decode(majorVersion: Int, tag: ByteArray): Metadata {
		val data = ByteBuffer.wrap(tag)
		val entries = ArrayList<Metadata.Entry>()
		// Each frame header is a 4-byte id, a 4-byte size (syncsafe in 2.4) and 2 bytes of flags. A zero byte
		// where an id would start is padding, which ends the frames.
		while (data.remaining() >= 10 && tag[data.position()] != 0.toByte()) {
			val id = String(tag, data.position(), 4, Charsets.ISO_8859_1)
			// An absolute read that leaves the position at the frame's start; the next line then
			// steps past the whole 10-byte header.
			val size = data.getInt(data.position() + 4)
			data.position(data.position() + 10)
			val payload = ByteArray(if (majorVersion == 4) syncsafe(size) else size)
			// A frame size larger than what remains throws BufferUnderflowException; frames the
			// predicate rejects are still read through, so the next header is found.
			data.get(payload)
			if (predicate == null || predicate.evaluate(majorVersion, id)) {
				entries.add(Metadata.Entry(id, payload))
			}
		}
		return Metadata(entries)
	}

	/**
	 * syncsafe keeps 7 bits of each byte: 0x0148 keeps 0x48 from its low byte and moves bit 8 down
	 * to 0x80, so 72 + 128 = 200.
	 */
	companion object {
		/** Accepts no frame. */
		val skipAllFrames = FramePredicate { _, _ -> false }

		/** The value of a syncsafe int, 7 bits of each byte. */
		fun syncsafe(value: Int) =
			(value and 0x7F) or (value shr 1 and 0x3F80) or (value shr 2 and 0x1FC000) or (value shr 3 and 0xFE00000)
	}
}

/** Big-endian reads over [data], from [position]. */
class ParsableBytes(data: ByteArray) {
	private val buffer = ByteBuffer.wrap(data)

	val position: Int
		get() = buffer.position()

	fun skipBytes(count: Int) {
		buffer.position(buffer.position() + count)
	}

	/**
	 * Three bytes, high byte first: 00 00 36 gives 54.
	 */
	fun readUnsignedInt24() = (buffer.get().toInt() and 0xFF shl 16) or (buffer.getShort().toInt() and 0xFFFF)

	fun readLong(): Long = buffer.getLong()
}

/** Seek points: each one's sample number and byte offset. */
class SeekTable(val sampleNumbers: LongArray, val offsets: LongArray)
