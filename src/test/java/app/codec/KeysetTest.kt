/*
 * Builds binary Tink keysets in memory and reads them with readKeysetHandle, checking how each
 * key's prefix, status and type url shape its handle entry. A key with no registered parser
 * becomes a LegacyProtoKey. A parser put into the global registry takes over for its type url, and
 * the registry is restored afterwards.
 */
package app.codec

import bundled.Key
import bundled.KeysetReader
import bundled.LegacyProtoKey
import bundled.MutableSerializationRegistry
import bundled.ParserIndex
import bundled.ProtoKeySerialization
import bundled.SerializationRegistry
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.Keyset
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.protobuf.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.security.GeneralSecurityException

/** Reading a binary keyset into a handle. */
@RunWith(RobolectricTestRunner::class)
class KeysetTest {
	/**
	 * Every key carries the same value; the status is a raw number, so statuses the enum lacks can
	 * be written.
	 */
	private fun key(id: Int, prefix: OutputPrefixType, status: Int, typeUrl: String = "type.googleapis.com/test.AesKey") =
		Keyset.Key.newBuilder().setKeyId(id).setOutputPrefixType(prefix).setStatusValue(status)
			.setKeyData(KeyData.newBuilder().setTypeUrl(typeUrl).setValue(ByteString.copyFromUtf8("secret")))

	private fun read(vararg keys: Keyset.Key.Builder) = CodecUtil.readKeysetHandle(
		KeysetReader(ByteArrayInputStream(Keyset.newBuilder().setPrimaryKeyId(1).apply { keys.forEach(::addKey) }.build().toByteArray())),
	)

	@Test
	fun keysBecomeLegacyEntries() {
		val handle = read(key(1, OutputPrefixType.TINK, KeyStatusType.ENABLED_VALUE), key(2, OutputPrefixType.RAW, KeyStatusType.DISABLED_VALUE))
		val tink = (handle.entries[0]!!.key as LegacyProtoKey).serialization
		val raw = (handle.entries[1]!!.key as LegacyProtoKey).serialization
		// A TINK prefix makes the key id the id requirement, while RAW leaves it null.
		assertEquals(1, tink.idRequirement)
		assertEquals("type.googleapis.com/test.AesKey", tink.typeUrl)
		assertEquals(ByteString.copyFromUtf8("secret"), tink.value)
		assertNull(raw.idRequirement)
		assertEquals(OutputPrefixType.RAW, raw.outputPrefixType)
	}

	@Test
	fun unknownStatusGivesNullEntry() {
		// DESTROYED still gives an entry, but status 7, which the enum does not define, gives null
		// in its slot; the list keeps both positions.
		val handle = read(key(1, OutputPrefixType.TINK, KeyStatusType.DESTROYED_VALUE), key(2, OutputPrefixType.TINK, 7))
		assertEquals(2, handle.entries.size)
		assertNull(handle.entries[1])
		assertEquals(1, (handle.entries[0]!!.key as LegacyProtoKey).serialization.idRequirement)
	}

	@Test
	fun emptyKeysetIsRefused() {
		assertThrows(GeneralSecurityException::class.java) { read() }
	}

	@Test
	fun registeredParserMakesTheKey() {
		val parsed = object : Key {}
		// The process-wide registry: its previous map is saved here and put back in the finally
		// block.
		val registry = MutableSerializationRegistry.globalInstance.registry
		val before = registry.get()
		registry.set(SerializationRegistry(mapOf(ParserIndex(ProtoKeySerialization::class.java, "parsed") to { _: ProtoKeySerialization -> parsed })))
		try {
			// Only the type url "parsed" has a parser, so the second key falls back to
			// LegacyProtoKey.
			val handle = read(key(1, OutputPrefixType.TINK, KeyStatusType.ENABLED_VALUE, "parsed"), key(2, OutputPrefixType.TINK, KeyStatusType.ENABLED_VALUE))
			assertSame(parsed, handle.entries[0]!!.key)
			assertEquals(LegacyProtoKey::class.java, handle.entries[1]!!.key.javaClass)
		} finally {
			registry.set(before)
		}
	}
}
