/*
 * Peeks an ID3v2 tag. The 10-byte header is read first, and its syncsafe size sets how many body
 * bytes to read; the body then goes to TagDecoder along with the header's major version. Labels
 * turns a missing label into an empty one.
 */
package support

import bundled.ExtractorInput
import bundled.FramePredicate
import bundled.Metadata
import bundled.TagDecoder
import java.io.IOException
import java.nio.ByteBuffer

/** Peeks the ID3v2 tag at the start of media input. */
class TagPeeker {
	/** The tag's frames that [predicate] accepts (all when it is null), or null when the input starts with no tag. */
	@Throws(IOException::class)
	fun peek(input: ExtractorInput, predicate: FramePredicate?): Metadata? {
		// The 10-byte header: "ID3", the major and minor version, flags and the tag's size as a 28-bit syncsafe int.
		val header = ByteArray(10)
		// With no bytes left the result is null, but 1 to 9 bytes left throws EOFException.
		if (!input.peekFully(header, 0, header.size, true) || String(header, 0, 3, Charsets.ISO_8859_1) != "ID3") {
			return null
		}
		val tag = ByteArray(TagDecoder.syncsafe(ByteBuffer.wrap(header).getInt(6)))
		// A body shorter than the header claims throws EOFException.
		input.peekFully(tag, 0, tag.size, false)
		return TagDecoder(predicate).decode(header[3].toInt(), tag)
	}
}

object Labels {
	/** The tracker's label made from the request's [label]: empty when it has none. */
	fun from(label: String?) = label.orEmpty()
}
