/*
 * Wraps Tink's generated Keyset protos so that callers can read each key's id, prefix, data and
 * raw status number. It also turns a key's protocol buffer serialization into a Key through
 * parsers kept in a shared, swappable registry. Keyset.parseFrom turns a stream into the wrapper,
 * and each Keyset.Key gives the parts that a ProtoKeySerialization is built from.
 * MutableSerializationRegistry.parseKey then looks that serialization up by its class and type
 * url. A key that no parser matches can be kept as LegacyProtoKey, and a KeysetHandle pairs the
 * keyset with one entry for each key.
 */
package bundled

import com.google.crypto.tink.proto.KeyData.KeyMaterialType
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite
import java.io.InputStream
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicReference
import com.google.crypto.tink.proto.KeyData as KeyDataProto
import com.google.crypto.tink.proto.Keyset as KeysetProto

/** A key's output prefix type, as Tink's Keyset protocol buffer has it. */
typealias OutputPrefixType = com.google.crypto.tink.proto.OutputPrefixType

/** The caller's reader of a binary keyset from [input]. */
class KeysetReader(val input: InputStream)

/** A keyset in the wire form of Tink's Keyset protocol buffer, read by Tink's generated classes. */
class Keyset private constructor(private val proto: KeysetProto) {
	fun keyCount() = proto.keyCount

	/**
	 * Builds a new list of wrappers on every call; the wrappers share the underlying protos.
	 */
	fun keyList() = proto.keyList.map(::Key)

	/** One key of the keyset; its status is the status's number on the wire. */
	class Key(private val proto: KeysetProto.Key) {
		fun keyId() = proto.keyId

		fun outputPrefixType(): OutputPrefixType = proto.outputPrefixType

		fun keyData() = KeyData(proto.keyData)

		// The raw number rather than the enum, so a status that the proto does not define stays
		// visible instead of reading as UNRECOGNIZED.
		fun statusValue() = proto.statusValue
	}

	class KeyData(private val proto: KeyDataProto) {
		fun typeUrl(): String = proto.typeUrl

		fun value(): ByteString = proto.value

		fun keyMaterialType(): KeyMaterialType = proto.keyMaterialType
	}

	companion object {
		/**
		 * Protobuf throws InvalidProtocolBufferException, an IOException, on bytes that do not
		 * form a valid Keyset.
		 */
		fun parseFrom(input: InputStream, registry: ExtensionRegistryLite) = Keyset(KeysetProto.parseFrom(input, registry))
	}
}

/** The extension registries that a keyset's wire form is read with: Protobuf's empty one. */
object ExtensionRegistry {
	val emptyRegistry: ExtensionRegistryLite = ExtensionRegistryLite.getEmptyRegistry()
}

/** A key as its protocol buffer serialization; parsers are registered under its [objectId], its type url. */
class ProtoKeySerialization private constructor(
	val typeUrl: String,
	val value: ByteString,
	val keyMaterialType: KeyMaterialType,
	val outputPrefixType: OutputPrefixType,
	val idRequirement: Int?,
) {
	val objectId: String
		get() = typeUrl

	companion object {
		fun create(
			typeUrl: String,
			value: ByteString,
			keyMaterialType: KeyMaterialType,
			outputPrefixType: OutputPrefixType,
			idRequirement: Int?,
		) = ProtoKeySerialization(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement)
	}
}

/** Where a parser is registered: the serialization's class and object id. */
data class ParserIndex(val serializationClass: Class<*>, val objectId: String)

/** The key parsers, each turning a [ProtoKeySerialization] into a [Key]. */
class SerializationRegistry(val parsers: Map<ParserIndex, (ProtoKeySerialization) -> Key>)

/** The current [SerializationRegistry], which has no parser at first. */
class MutableSerializationRegistry {
	/**
	 * An AtomicReference, so the whole parser map is replaced in one step; a reader sees either
	 * the old map or the new one, never a mix.
	 */
	val registry = AtomicReference(SerializationRegistry(emptyMap()))

	@Throws(GeneralSecurityException::class)
	fun parseKey(serialization: ProtoKeySerialization): Key {
		// The lookup key is the serialization's class plus its type url, so a parser registered
		// under another class or url is never found here.
		val parser = registry.get().parsers[ParserIndex(ProtoKeySerialization::class.java, serialization.objectId)]
			?: throw GeneralSecurityException("No parser for " + serialization.objectId)
		return parser(serialization)
	}

	companion object {
		val globalInstance = MutableSerializationRegistry()
	}
}

/** A key of a keyset. */
interface Key

/** A key that no parser knows, kept as its [serialization]. */
class LegacyProtoKey(val serialization: ProtoKeySerialization) : Key

class KeyEntry(val key: Key)

/** A keyset and its entries, one for each of its keys, null where a key could not be read. */
class KeysetHandle(val keyset: Keyset, val entries: List<KeyEntry?>)
