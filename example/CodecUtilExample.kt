/*
 * Runs a handful of CodecUtil calls on inputs it builds itself and prints what each returns. The
 * calls cover a long parcel field, a hex round trip, an AC-3 frame size, a one-key binary keyset
 * read into a handle, and a one-frame ID3v2.4 tag.
 */
import android.os.Parcel
import app.codec.CodecUtil
import bundled.ExtractorInput
import bundled.KeysetReader
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.Keyset
import com.google.crypto.tink.proto.OutputPrefixType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A few of CodecUtil's calls on input made here, with what they give back. */
@RunWith(RobolectricTestRunner::class)
class CodecUtilExample {
	@Test
	fun run() {
		val parcel = Parcel.obtain()
		CodecUtil.writeLongField(parcel, 2, 1234567890123L)
		// Rewinds so the header int and then the long are read back in the order they were
		// written.
		parcel.setDataPosition(0)
		println("long field: header %08x, value %d".format(parcel.readInt(), parcel.readLong()))

		val hex = CodecUtil.bytesToLowerHex("codec".toByteArray())
		println("hex: $hex, back: ${String(CodecUtil.decodeHex(hex))}")

		// At 44.1 kHz, size code 9 is 80 kbps, and an odd code adds one word: 174 + 1 two-byte
		// words, 350 bytes.
		println("AC-3 frame at 44.1 kHz, size code 9: ${CodecUtil.computeFrameSize(1, 9)} bytes")

		val key = Keyset.Key.newBuilder().setKeyId(7).setOutputPrefixType(OutputPrefixType.TINK)
			.setStatus(KeyStatusType.ENABLED).setKeyData(KeyData.newBuilder().setTypeUrl("type.googleapis.com/example.Key"))
		val keyset = Keyset.newBuilder().setPrimaryKeyId(7).addKey(key).build().toByteArray()
		val handle = CodecUtil.readKeysetHandle(KeysetReader(keyset.inputStream()))
		println("keyset: ${handle.entries.size} entry, ${handle.entries[0]!!.key.javaClass.simpleName}")

		// Version 4, minor 0, flags 0 and syncsafe size 15, which covers the 10-byte TIT2 header
		// plus its 5-byte payload: the encoding byte 3 and "Song", which the print skips past.
		val tag = "ID3".toByteArray() + byteArrayOf(4, 0, 0, 0, 0, 0, 15) + "TIT2".toByteArray() + byteArrayOf(0, 0, 0, 5, 0, 0) +
			"\u0003Song".toByteArray()
		val metadata = CodecUtil.parseMetadata(ExtractorInput(tag), true)!!
		println("ID3: " + metadata.entries.joinToString { it.id + " " + String(it.payload, 1, it.payload.size - 1) })
	}
}
