/*
 * Writes typed fields into an Android Parcel as id-tagged records, converts collections to arrays,
 * encodes and decodes hex, xors and joins byte buffers, loads a keyset into a handle, reads a few
 * media header values, and picks analytics trackers by flag. All the Parcel writers use one
 * layout. A fixed-size value gets a single header int that carries the field id and byte size. A
 * variable-size value gets a header, a size slot and a footer that fills in the slot once the
 * payload length is known. Each variable-size writer must call writeFieldHeader before its payload
 * and pass the returned position to writeFieldFooter afterwards. The companion also holds shared
 * objects (a lookup, a cache, a worker pool, an executor slot) plus attribute id arrays and
 * numeric tables that other code reads by position.
 */
package app.codec

import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.activity.OnBackPressedDispatcherOwner

import bundled.ActiveTracker
import bundled.Checks
import bundled.ExtensionRegistry
import bundled.ExtractorInput
import bundled.FipsUtil
import bundled.Flag
import bundled.FlagGate
import bundled.Flags
import bundled.FramePredicate
import bundled.IntArrayList
import bundled.ItemSequence
import bundled.Key
import bundled.KeyEntry
import bundled.Keyset
import bundled.KeysetHandle
import bundled.KeysetReader
import bundled.LazyValue
import bundled.LegacyProtoKey
import bundled.MalformedDataException
import bundled.MemoizingSupplier
import bundled.Metadata
import bundled.MutableSerializationRegistry
import bundled.NonSerializableMemoizingSupplier
import bundled.NoopTracker
import bundled.ObjectCache
import bundled.OutputPrefixType
import bundled.ParsableBytes
import bundled.ParserIndex
import bundled.Preconditions
import bundled.Predicate
import bundled.ProtoKeySerialization
import bundled.ProviderWrapper
import bundled.ReadOnlyIterator
import bundled.SeekTable
import bundled.SequenceIterator
import bundled.SharedInstance
import bundled.StateHolder
import bundled.Supplier
import bundled.TagDecoder
import bundled.Tracker
import bundled.ValueProvider
import bundled.WorkerPool

import com.asrafarts.communication.R
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import components.ComponentContainer
import components.ComponentFactory

import service.BinderCall
import service.Lookup

import settings.Options
import settings.RequestInfo

import support.Labels
import support.TagPeeker

import java.io.EOFException
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor
import java.util.logging.Level

/**
 * Serves as a ComponentFactory whose create call is forwarded to the analytics connector
 * registrar's component lambda; every other member lives in the companion as a static helper.
 */
class CodecUtil() : SharedInstance, ComponentFactory {
	/**
	 * The options argument is not stored, so the object is the same as one built with no
	 * arguments.
	 */
	constructor(options: Options) : this()

	/**
	 * Returns whatever the registrar lambda builds from the container, so the component's type is
	 * decided there, not here.
	 */
	override fun create(container: ComponentContainer): Any? {
		return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
	}

	/**
	 * Members carry JvmStatic or JvmField so Java callers reach them as CodecUtil.name instead of
	 * going through Companion.
	 */
	companion object {
		/** Writes a boolean to the [parcel]. */
		@JvmStatic
		fun writeBooleanField(parcel: Parcel, field: Int, value: Boolean) {
			// Booleans take the four-byte fixed slot. For field 3 the header is 3 or (4 shl 16) =
			// 262147, followed by 1 for true or 0 for false.
			writeFieldHeader(parcel, field, /* sizeField= */ 4)
			parcel.writeInt(if (value) 1 else 0)
		}

		/** Writes a float to the [parcel]. */
		@JvmStatic
		fun writeFloatField(parcel: Parcel, field: Int, value: Float) {
			// Floats use the same four-byte fixed header as ints and booleans.
			writeFieldHeader(parcel, field, /* sizeField= */ 4)
			parcel.writeFloat(value)
		}

		/** Writes an int to the [parcel]. */
		@JvmStatic
		fun writeIntField(parcel: Parcel, field: Int, value: Int) {
			writeFieldHeader(parcel, field, /* sizeField= */ 4)
			parcel.writeInt(value)
		}

		/** Writes a long to the [parcel]. */
		@JvmStatic
		fun writeLongField(parcel: Parcel, field: Int, value: Long) {
			// Longs declare 8 bytes in the header; field 2 gives 2 or (8 shl 16) = 524290.
			writeFieldHeader(parcel, field, /* sizeField= */ 8)
			parcel.writeLong(value)
		}

		/** Writes a [Bundle] to the [parcel]. */
		@JvmStatic
		fun writeBundle(
			parcel: Parcel,
			field: Int,
			value: Bundle?,
		) {
			// A null Bundle writes nothing, not even a header, so the field is absent from the
			// parcel; each nullable writer below follows the same rule.
			if (value == null) {
				return
			}
			// The order is header, then payload, then footer. The footer measures the bytes
			// written since the returned position, so a different order would record a wrong size.
			val start = writeFieldHeader(parcel, field)
			parcel.writeBundle(value)
			writeFieldFooter(parcel, start)
		}

		/** Writes a byte array to the [parcel]. */
		@JvmStatic
		fun writeByteArray(
			parcel: Parcel,
			field: Int,
			value: ByteArray?,
		) {
			// A null array is skipped entirely, while an empty array still produces a header and
			// footer.
			if (value == null) {
				return
			}
			val start = writeFieldHeader(parcel, field)
			parcel.writeByteArray(value)
			writeFieldFooter(parcel, start)
		}

		/**
		 * Writes an IBinder as a variable-size field; a null binder leaves the field out.
		 */
		@JvmStatic
		fun writeStrongBinder(
			parcel: Parcel,
			field: Int,
			value: IBinder?,
		) {
			if (value == null) {
				return
			}
			val start = writeFieldHeader(parcel, field)
			parcel.writeStrongBinder(value)
			writeFieldFooter(parcel, start)
		}

		/** Writes an int array to the [parcel]. */
		@JvmStatic
		fun writeIntArray(
			parcel: Parcel,
			field: Int,
			value: IntArray?,
		) {
			if (value == null) {
				return
			}
			val start = writeFieldHeader(parcel, field)
			parcel.writeIntArray(value)
			writeFieldFooter(parcel, start)
		}

		/** Writes a [Parcelable] to the [parcel]. */
		@JvmStatic
		fun writeParcelableField(
			parcel: Parcel,
			field: Int,
			value: Parcelable?,
			parcelableFlags: Int,
		) {
			if (value == null) {
				return
			}
			val start = writeFieldHeader(parcel, field)
			// The Parcelable writes itself with the caller's flags right after the header, with no
			// null marker of its own, since null was already filtered out.
			value.writeToParcel(parcel, parcelableFlags)
			writeFieldFooter(parcel, start)
		}

		/**
		 * Writes a String as a variable-size field; null leaves the field out, while an empty
		 * string still writes a header and footer.
		 */
		@JvmStatic
		fun writeStringField(
			parcel: Parcel,
			field: Int,
			value: String?,
		) {
			if (value == null) {
				return
			}
			val start = writeFieldHeader(parcel, field)
			parcel.writeString(value)
			writeFieldFooter(parcel, start)
		}

		@JvmStatic
		fun writeStringArray(
			parcel: Parcel,
			field: Int,
			value: Array<String?>?,
		) {
			if (value == null) {
				return
			}
			val start = writeFieldHeader(parcel, field)
			parcel.writeStringArray(value)
			writeFieldFooter(parcel, start)
		}

		@JvmStatic
		fun writeStringList(
			parcel: Parcel,
			field: Int,
			value: List<String?>?,
		) {
			if (value == null) {
				return
			}
			val start = writeFieldHeader(parcel, field)
			parcel.writeStringList(value)
			writeFieldFooter(parcel, start)
		}

		/**
		 * Writes a Parcelable array as one variable-size field holding the element count followed
		 * by one entry per element.
		 */
		@JvmStatic
		fun writeParcelableArray(
			parcel: Parcel,
			field: Int,
			value: Array<Parcelable?>?,
			parcelableFlags: Int,
		) {
			if (value == null) {
				return
			}
			val start = writeFieldHeader(parcel, field)
			val length = value.size
			// The count goes inside the field's payload, so the size that the footer records
			// includes it.
			parcel.writeInt(length)
			for (i in 0 until length) {
				val element = value[i]
				// A null element is recorded as a single zero int. A non-null element goes through
				// writeParcelable, which starts it with a length int.
				if (element == null) {
					parcel.writeInt(0)
				} else {
					writeParcelable(parcel, element, parcelableFlags)
				}
			}
			writeFieldFooter(parcel, start)
		}

		/**
		 * Uses the same layout as writeParcelableArray, but always writes elements with flags 0.
		 */
		@JvmStatic
		fun writeParcelableList(
			parcel: Parcel,
			field: Int,
			value: List<Parcelable?>?,
		) {
			if (value == null) {
				return
			}
			val start = writeFieldHeader(parcel, field)
			val length = value.size
			parcel.writeInt(length)
			for (i in 0 until length) {
				val element = value[i]
				if (element == null) {
					parcel.writeInt(0)
				} else {
					writeParcelable(parcel, element, /* parcelableFlags= */ 0)
				}
			}
			writeFieldFooter(parcel, start)
		}

		/**
		 * Writes a [Parcelable] to the [parcel], preceded by a marker and its size, without writing the field
		 * header.
		 */
		@JvmStatic
		fun writeParcelable(
			parcel: Parcel,
			value: Parcelable,
			parcelableFlags: Int,
		) {
			// start marks the length slot. It is first written as 1 and is overwritten once the
			// object's size is known.
			val start = parcel.dataPosition()
			parcel.writeInt(1)
			val objectStart = parcel.dataPosition()
			value.writeToParcel(parcel, parcelableFlags)
			val end = parcel.dataPosition()
			parcel.setDataPosition(start)
			// Fills the slot with the object's byte count (start 100, objectStart 104 and end 140
			// store 36), then seeks back to end so later writes go after the object.
			parcel.writeInt(end - objectStart)
			parcel.setDataPosition(end)
		}

		/**
		 * The fixed-size header holds the field id in the low 16 bits and the payload size in the
		 * high 16 bits. The id must fit in 16 bits, or its upper bits merge into the size half.
		 */
		private fun writeFieldHeader(
			parcel: Parcel,
			fieldId: Int,
			sizeField: Int,
		) {
			parcel.writeInt(fieldId or sizeField.shl(16))
		}

		@JvmStatic
		fun writeFieldHeader(
			parcel: Parcel,
			fieldId: Int,
		): Int {
			// -65536 is 0xFFFF0000, all ones in the high half. Instead of a size in the header, a
			// separate four-byte size int follows it.
			val sizeField =
				  -65536
			parcel.writeInt(fieldId or sizeField)
			// A placeholder for the payload size, filled in by writeFieldFooter; the returned
			// position is just past it, where the payload begins.
			parcel.writeInt(0)
			return parcel.dataPosition()
		}

		@JvmStatic
		fun writeFieldFooter(
			parcel: Parcel,
			startPosition: Int,
		) {
			// The payload size is the distance from the position writeFieldHeader returned to the
			// current end; 120 minus 100 gives 20.
			val currentPosition = parcel.dataPosition()
			val size = currentPosition - startPosition
			// The size slot is the four bytes just before startPosition, which is why
			// writeFieldHeader returns the position after its placeholder.
			parcel.setDataPosition(startPosition - 4) // Seek to field size
			parcel.writeInt(size)
			// Restores the end position so the next field is written after this one rather than
			// over its payload.
			parcel.setDataPosition(currentPosition)
		}

		@JvmStatic
		fun toIntExact(value: Long): Int {
			// Narrows by dropping the high 32 bits, then compares the widened result with the
			// input. 2147483648 becomes -2147483648, the round trip differs, and the check reports
			// "Out of range".
			val result =
				  value.toInt()
			Preconditions.checkArgument(result.toLong() == value, "Out of range: %s", value)
			return result
		}

		@JvmStatic
		fun clampToInt(value: Long): Int {
			// Saturates instead of wrapping: 3000000000 gives Integer.MAX_VALUE and -3000000000
			// gives Integer.MIN_VALUE, while in-range values pass through unchanged.
			return if (value > Integer.MAX_VALUE) {
				Integer.MAX_VALUE
			} else if (value < Integer.MIN_VALUE) {
				Integer.MIN_VALUE
			} else {
				value.toInt()
			}
		}

		/**
		 * Copies a collection into a new Object array sized from its reported size, but the
		 * iterator decides the final length: extra elements grow the array and missing ones shrink
		 * it.
		 */
		@JvmStatic
		fun toObjectArray(collection: Collection<*>): Array<Any?> {
			val size = collection.size
			if (size != 0) {
				val iterator = collection.iterator()
				if (iterator.hasNext()) {
					var array = arrayOfNulls<Any?>(size)
					var i = 0
					while (true) {
						// filled counts the elements stored so far, this one included, so it is
						// both the next index and the length to keep.
						val filled = i + 1
						array[i] = iterator.next()
						if (filled >= array.size) {
							if (!iterator.hasNext()) {
								return array
							}
							// Grow by half again when the collection has more elements than it reported.
							var newSize =
								  (filled * 3 + 1) ushr 1
							// Growth is filled * 3 / 2 rounded up, so 4 full slots grow to (13
							// ushr 1) = 6. When that calculation overflows to a value not above
							// filled, the size is capped at 2147483645, and an array already that
							// large throws OutOfMemoryError.
							if (newSize <= filled) {
								if (filled >= 2147483645) {
									throw OutOfMemoryError()
								}
								newSize = 2147483645
							}
							array = array.copyOf(newSize)
						} else if (!iterator.hasNext()) {
							// When there are fewer elements than reported, the array is cut to the
							// count actually seen; size 5 with 3 elements gives a length-3 array.
							return array.copyOf(filled)
						}
						i = filled
					}
				}
			}
			// Empty collections, including ones that report a size but yield nothing, all return
			// the one EMPTY_OBJECTS instance rather than a new array.
			return EMPTY_OBJECTS
		}

		/**
		 * Follows the Collection.toArray(T[]) contract. It fills a when a is large enough and
		 * otherwise allocates an array of a's component type. It then adjusts the length if the
		 * iterator yields more or fewer elements than size.
		 */
		@JvmStatic
		fun toTypedArray(
			collection: Collection<*>,
			a: Array<Any?>,
		): Array<Any?> {
			val size = collection.size
			if (size == 0) {
				// An empty collection still marks the end of data by nulling the first slot of a,
				// if a has one.
				if (a.size > 0) {
					a[0] = null
				}
				return a
			}
			val iterator = collection.iterator()
			if (!iterator.hasNext()) {
				if (a.size > 0) {
					a[0] = null
				}
				return a
			}
			@Suppress("UNCHECKED_CAST")
			var result =
				  if (size <= a.size) {
					a
				  } else {
					// Reflection keeps a's runtime component type, so a String array argument
					// gives a String array result rather than an Object array.
					java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<Any?>
				  }
			var i = 0
			while (true) {
				val filled = i + 1
				result[i] = iterator.next()
				if (filled >= result.size) {
					if (!iterator.hasNext()) {
						return result
					}
					var newSize =
						  (filled * 3 + 1) ushr 1
					if (newSize <= filled) {
						if (filled >= 2147483645) {
							throw OutOfMemoryError()
						}
						newSize = 2147483645
					}
					// After growth, result is no longer a, so any later trimming copies instead of
					// writing into the caller's array.
					result = result.copyOf(newSize)
				} else if (!iterator.hasNext()) {
					// When the elements fit into a with room to spare, the slot after the last
					// element is nulled and a itself is returned. Two elements in a length-4 array
					// leave a[2] null and a[3] untouched.
					if (result === a) {
						a[filled] = null
						return a
					}
					return result.copyOf(filled)
				}
				i = filled
			}
		}

		/**
		 * Returned by toObjectArray for every empty input, so callers may receive the same
		 * instance.
		 */
		@JvmField
		val EMPTY_OBJECTS =
			  arrayOfNulls<Any?>(0)

		@JvmStatic
		fun bytesToUpperHex(bytes: ByteArray): String {
			// Writes two characters per byte, high nibble first: byte -1 masks to 255 and gives
			// "FF", and byte 10 gives "0A".
			val result = StringBuilder(bytes.size * 2)
			for (i in bytes.indices) {
				result.append(UPPER_HEX_DIGITS[bytes[i].toInt().and(UNSIGNED_BYTE_MASK).ushr(4)])
				result.append(UPPER_HEX_DIGITS[bytes[i].toInt().and(UNSIGNED_BYTE_MASK).and(15)])
			}
			return result.toString()
		}

		@JvmStatic
		fun bytesToLowerHex(bytes: ByteArray): String {
			// Uses the same encoding as bytesToUpperHex, with lowercase digits written into a char
			// array through a running index; {0x01, 0xAB} gives "01ab".
			val result = CharArray(bytes.size * 2)
			var index = 0
			for (i in bytes.indices) {
				val unsigned = bytes[i].toInt() and UNSIGNED_BYTE_MASK
				result[index++] = LOWER_HEX_DIGITS[unsigned ushr 4]
				result[index++] = LOWER_HEX_DIGITS[unsigned and 15]
			}
			return result.concatToString()
		}

		@JvmStatic
		fun parseHexString(hexString: String): ByteArray {
			val length = hexString.length
			// An odd length is rejected up front, since every byte needs exactly two characters.
			if (length % 2 != 0) {
				throw IllegalArgumentException("Hex string has odd number of characters")
			}
			val result = ByteArray(length / 2)
			for (i in 0 until length step 2) {
				val substring = hexString.substring(i, i + 2)
				// Each two-character slice is parsed as base 16 and narrowed, so "ab" becomes 171
				// and then the byte -85. A slice that is not valid hex makes toInt throw
				// NumberFormatException.
				result[i / 2] = substring.toInt(16).toByte()
			}
			return result
		}

		/**
		 * Decodes hex like parseHexString, but one character at a time through Character.digit,
		 * with its own error for bad digits.
		 */
		@JvmStatic
		fun decodeHex(hexString: String): ByteArray {
			if (hexString.length % 2 != 0) {
				throw IllegalArgumentException("Expected a string of even length")
			}
			val size = hexString.length / 2
			val result = ByteArray(size)
			for (i in 0 until size) {
				val position = i + i
				val high = Character.digit(hexString[position], 16)
				val low = Character.digit(hexString[position + 1], 16)
				// Character.digit returns -1 for anything that is not a hex digit in either case,
				// and that is reported as "input is not hexadecimal".
				if (high == -1 || low == -1) {
					throw IllegalArgumentException("input is not hexadecimal")
				}
				// The high digit times 16 plus the low digit; "7f" is 7 * 16 + 15 = 127, and
				// values above 127 wrap to negative bytes.
				result[i] = (high * 16 + low).toByte()
			}
			return result
		}

		@JvmStatic
		fun isFipsCompatible(currentVersion: Int): Boolean {
			// For any version other than 1, the answer is true when FIPS is not required. When
			// FIPS is required, it is true only if Conscrypt reports a FIPS BoringSSL build.
			if (currentVersion != 1) {
				if (FipsUtil.fipsRequired()) {
					val available: Boolean? =
						try {
							// Finds Conscrypt by reflection and calls its static
							// isBoringSslFIPSBuild. Any exception, such as the class or method
							// being absent, is logged at INFO and treated as false.
							Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
								.invoke(null) as Boolean?
						} catch (e: Exception) {
							FipsUtil.logger.logp(
								Level.INFO,
								"com.google.crypto.tink.config.internal.TinkFipsUtil",
								"checkConscryptIsAvailableAndUsesFipsBoringSsl",
								"Conscrypt is not available or does not support checking for FIPS build.",
							)
							false
						}
					if (!available!!) {
						return false
					}
				}
				return true
			}
			// Version 1 is compatible only when FIPS mode is not required.
			return !FipsUtil.fipsRequired()
		}

		@JvmStatic
		fun indexToValue(index: Int): Int {
			// Maps indexes 0 to 13 to the values 1 to 14, that is, index plus one; every other
			// index, including negatives, gives 0.
			return when (index) {
				0 -> 1
				1 -> 2
				2 -> 3
				3 -> 4
				4 -> 5
				5 -> 6
				6 -> 7
				7 -> 8
				8 -> 9
				9 -> 10
				10 -> 11
				11 -> 12
				12 -> 13
				13 -> 14
				else -> 0
			}
		}

		@JvmStatic
		fun smallIndexToValue(index: Int): Int {
			// Works like indexToValue but covers only 0 to 9, mapping them to 1 to 10; anything
			// else gives 0.
			return when (index) {
				0 -> 1
				1 -> 2
				2 -> 3
				3 -> 4
				4 -> 5
				5 -> 6
				6 -> 7
				7 -> 8
				8 -> 9
				9 -> 10
				else -> 0
			}
		}

		/** Returns the peeked metadata, or null when there is none or it has no entries. */
		@JvmStatic
		fun parseMetadata(dataSource: ExtractorInput, readFrames: Boolean): Metadata? {
			// With readFrames false, the skipAllFrames predicate is passed to the peeker; with
			// true, no predicate is passed.
			val predicate: FramePredicate? = if (readFrames) null else TagDecoder.skipAllFrames
			val metadata = TagPeeker().peek(dataSource, predicate)
			// Metadata with zero entries is treated the same as no metadata.
			if (metadata != null && metadata.entries.size != 0) {
				return metadata
			}
			return null
		}

		/**
		 * Returns an ActiveTracker only when the flag gate is ready and this type's flag is on;
		 * every other case gives a NoopTracker.
		 */
		@JvmStatic
		fun createTracker(context: Context, type: Int): Tracker {
			if (FlagGate.isReady()) {
				// Types are shifted down by 2 before grouping. Type 4 is index 2 and uses
				// firstGroupFlag, type 7 is index 5 and uses singleTypeFlag, types 22 and 23 use
				// lateGroupFlag, and type 2 maps to no flag.
				val index = type - 2
				val flag: Flag? =
					if (index != 20 && index != 21) {
						when (index) {
							2, 3, 6, 7, 8 -> Flags.firstGroupFlag
							4, 9, 10, 11, 12, 13 -> Flags.secondGroupFlag
							5 -> Flags.singleTypeFlag
							else -> null
						}
					} else {
						Flags.lateGroupFlag
					}
				// A flag that is present but off also yields a NoopTracker.
				if (flag != null && flag.get()) {
					return ActiveTracker(context, type)
				}
			}
			return NoopTracker()
		}

		@JvmStatic
		fun createConfiguredTracker(context: Context, type: Int, code: Int, info: RequestInfo): Tracker {
			// Only an ActiveTracker is configured; a NoopTracker is returned as it came.
			val tracker = createTracker(context, type)
			if (tracker is ActiveTracker) {
				// begin is called before the code, label and extra are set.
				tracker.begin()
				tracker.setCode(code)
				tracker.setLabel(Labels.from(info.label))
				// setExtra is called only when Checks.isPresent accepts the extra; otherwise it is
				// skipped.
				if (Checks.isPresent(info.extra)) {
					tracker.setExtra(info.extra)
				}
			}
			return tracker
		}

		@JvmStatic
		fun setBackPressedDispatcherOwner(
			view: View,
			onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner,
		) {
			// Stores the owner as a view tag under the back-pressed dispatcher owner id, so code
			// that reads that tag from this view finds it.
			view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
		}

		@JvmStatic
		fun xorBytes(x: ByteArray, xOff: Int, y: ByteArray, yOff: Int, len: Int): ByteArray {
			// The bounds test subtracts len from the sizes instead of adding it to the offsets,
			// which keeps the comparison from overflowing. With x.size 10 and len 4, xOff can be
			// at most 6.
			if (x.size - len < xOff || y.size - len < yOff) {
				throw IllegalArgumentException(
					"That combination of buffers, offsets and length to xor " +
						  "result in out-of-bond accesses.",
				)
			}
			// Returns a new array of len bytes and leaves both inputs unchanged; 0x0F xor 0xFF
			// gives 0xF0.
			val result = ByteArray(len)
			for (i in 0 until len) {
				result[i] = (x[i + xOff].toInt() xor y[i + yOff].toInt()).toByte()
			}
			return result
		}

		/** Writes `x xor y` into [output], consuming [len] bytes from each buffer. */
		@JvmStatic
		fun xorInto(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, len: Int) {
			// All three buffers need at least len bytes remaining. The check runs before any byte
			// is read, so a failing call leaves every position where it was.
			if (len < 0 || x.remaining() < len || y.remaining() < len || output.remaining() < len) {
				throw IllegalArgumentException(
					"That combination of buffers, offsets and length to xor " +
						  "result in out-of-bond accesses.",
				)
			}
			for (i in 0 until len) {
				// Relative get and put move the positions of x, y and output forward by len each.
				output.put((x.get().toInt() xor y.get().toInt()).toByte())
			}
		}

		@JvmStatic
		@Throws(IOException::class, GeneralSecurityException::class)
		fun readKeysetHandle(reader: KeysetReader): KeysetHandle {
			val keyset: Keyset =
				try {
					// The input stream is closed in finally, so it is released whether parsing
					// succeeds or throws.
					Keyset.parseFrom(reader.input, ExtensionRegistry.emptyRegistry)
				} finally {
					reader.input.close()
				}
			// A keyset with no keys is rejected before any entry is built.
			if (keyset.keyCount() <= 0) {
				throw GeneralSecurityException("empty keyset")
			}
			// One entry is added per key in keyList order, so the entries list stays aligned by
			// index with the keyset's keys even when a key fails.
			val entries = ArrayList<KeyEntry?>(keyset.keyCount())
			for (keysetKey in keyset.keyList()) {
				try {
					val keyId = keysetKey.keyId()
					val idRequirement: Int? =
						  if (keysetKey.outputPrefixType() == OutputPrefixType.RAW) null else keyId
					val serialization =
						  ProtoKeySerialization.create(
							keysetKey.keyData().typeUrl(),
							keysetKey.keyData().value(),
							keysetKey.keyData().keyMaterialType(),
							keysetKey.outputPrefixType(),
							idRequirement,
						)
					val mutableRegistry = MutableSerializationRegistry.globalInstance
					// The global serialization registry must already hold a registry; otherwise
					// requireNonNull throws NullPointerException.
					val registry = mutableRegistry.registry.get()
					Objects.requireNonNull(registry)
					// The parser is looked up by serialization class together with the
					// serialization's objectId.
					val index = ParserIndex(ProtoKeySerialization::class.java, serialization.objectId)
					// Keys without a registered parser are kept as legacy keys.
					val key: Key =
						  if (!registry.parsers.containsKey(index)) {
							LegacyProtoKey(serialization)
						  } else {
							mutableRegistry.parseKey(serialization)
						  }
					// Only statusValue 1 to 3 (enabled, disabled, destroyed) pass. Any other value
					// throws, and the catch below turns the key into a null entry.
					val status = keysetKey.statusValue()
					if (status != 1 && status != 2 && status != 3) {
						throw GeneralSecurityException("Unknown key status")
					}
					entries.add(KeyEntry(key))
				} catch (e: GeneralSecurityException) {
					// Any GeneralSecurityException, whether from parsing or from the status check,
					// leaves a null placeholder instead of dropping the key or failing the whole
					// load.
					entries.add(null)
				}
			}
			// The keyset and the unmodifiable entry list are passed together, so the handle sees
			// entries in the keyset's order.
			return KeysetHandle(keyset, Collections.unmodifiableList(entries))
		}

		@JvmStatic
		fun callClearingIdentity(call: BinderCall): Any? {
			// Runs the call under the caller's binder identity first, and retries with the
			// identity cleared only when that throws SecurityException.
			return try {
				call.call()
			} catch (e: SecurityException) {
				// clearCallingIdentity returns a token that must go back to
				// restoreCallingIdentity. The finally block restores it even when the retry
				// throws, and that second exception propagates.
				val identity = Binder.clearCallingIdentity()
				try {
					call.call()
				} finally {
					Binder.restoreCallingIdentity(identity)
				}
			}
		}

		@JvmStatic
		fun getFirst(iterable: Iterable<*>, defaultValue: Any?): Any? {
			// The iterable must be an ItemSequence; any other Iterable makes the cast throw
			// ClassCastException.
			val iterator: ReadOnlyIterator = SequenceIterator(iterable as ItemSequence)
			// An empty sequence gives defaultValue; otherwise only the first element is read.
			if (iterator.hasNext()) {
				return iterator.next()
			}
			return defaultValue
		}

		/** Bytes from 0x80 to 0xBF continue a UTF-8 sequence; every other byte starts one. */
		@JvmStatic
		fun isNotContinuationByte(b: Byte): Boolean {
			// Bytes are signed, so 0x80 to 0xBF are -128 to -65. The test b > -65 is therefore
			// true for 0x00 to 0x7F and 0xC0 to 0xFF.
			return b > -65
		}

		@JvmStatic
		fun equal(a: Any?, b: Any?): Boolean {
			// The same reference, including both null, counts as equal. Otherwise a null a is
			// unequal, and a non-null a decides through equals.
			if (a !== b) {
				if (a == null) {
					return false
				}
				if (a != b) {
					return false
				}
			}
			return true
		}

		@JvmStatic
		fun asReadOnlyList(vararg values: Int): List<Int> {
			// No values give the shared empty list; any other count is wrapped as an IntArrayList
			// over the range 0 until size.
			return when (values.size) {
				0 -> Collections.emptyList()
				else -> IntArrayList(values, 0, values.size)
			}
		}

		@JvmStatic
		fun toIntArray(collection: Collection<*>): IntArray {
			// Copies the elements into an array first, so the loop runs over a fixed length.
			val values = collection.toTypedArray()
			val result = IntArray(values.size)
			for (i in values.indices) {
				val value = values[i]
				// A null element throws NullPointerException and a non-Number throws
				// ClassCastException. A Long is narrowed by toInt, so 4294967297 becomes 1.
				Objects.requireNonNull(value)
				result[i] = (value as Number).toInt()
			}
			return result
		}

		@JvmStatic
		@Throws(GeneralSecurityException::class)
		fun concatBytes(vararg chunks: ByteArray): ByteArray {
			var size = 0
			for (i in chunks.indices) {
				// Checks size plus the chunk size against Integer.MAX_VALUE by subtraction, so an
				// overflowing sum is never computed; going over the limit throws
				// GeneralSecurityException.
				if (size > Integer.MAX_VALUE - chunks[i].size) {
					throw GeneralSecurityException("exceeded size limit")
				}
				size += chunks[i].size
			}
			// With no chunks, size stays 0 and an empty array is returned.
			val res = ByteArray(size)
			var written = 0
			for (chunk in chunks) {
				// Each chunk is copied at the running offset, so chunks appear in argument order;
				// {1,2} and {3} give {1,2,3}.
				System.arraycopy(chunk, /* srcPos= */ 0, res, written, chunk.size)
				written += chunk.size
			}
			return res
		}

		@JvmStatic
		@Throws(MalformedDataException::class)
		fun checkContainerInput(condition: Boolean, message: String?) {
			if (!condition) {
				// Throws MalformedDataException with the message and no cause; a true condition
				// returns without effect.
				throw MalformedDataException.create(message, null)
			}
		}

		// Removes the elements after [end] that match [predicate], then every element from [start] up to [end].
		@JvmStatic
		fun removeIfInRange(
			list: MutableList<*>,
			predicate: Predicate,
			start: Int,
			end: Int,
		) {
			// Walks the tail from the last index down to end + 1 and removes matches. Going
			// backwards keeps the indices still to be visited stable.
			for (i in list.lastIndex downTo end + 1) {
				if (predicate.apply(list[i])) {
					list.removeAt(i)
				}
			}
			// Then removes indices end - 1 down to start without testing them, so the element at
			// end stays. [a,b,c,d,e,f] with start 1, end 3 and a predicate matching only f becomes
			// [a,d,e].
			for (i in (end - 1) downTo start) {
				list.removeAt(i)
			}
		}

		@JvmStatic
		@Throws(EOFException::class)
		fun readMetadataFrom(input: ExtractorInput, buffer: ByteArray, length: Int, allowEndOfInput: Boolean): Boolean =
			try {
				// Returns peekFully's own result when it completes.
				input.peekFully(buffer, 0, length, allowEndOfInput)
			} catch (eofException: EOFException) {
				// Reaching the end of input gives false only when the caller allowed it; otherwise
				// the EOFException is rethrown.
				if (!allowEndOfInput) {
					throw eofException
				}
				false
			}

		@JvmStatic
		fun readBigEndianInt(bytes: ByteArray): Int {
			val length = bytes.size
			// Fewer than four bytes fail the length check; longer arrays are read from their first
			// four bytes only.
			Preconditions.checkLength(length >= 4, length)
			// The first byte is not masked because shifting it left by 24 drops its sign-extended
			// bits, while the rest are masked to 0 to 255. {0x12,0x34,0x56,0x78} gives 0x12345678
			// and {0xFF,0,0,1} gives -16777215.
			return bytes[0].toInt().shl(24) or
				bytes[1].toInt().and(UNSIGNED_BYTE_MASK).shl(16) or
				bytes[2].toInt().and(UNSIGNED_BYTE_MASK).shl(8) or
				bytes[3].toInt().and(UNSIGNED_BYTE_MASK)
		}

		@JvmStatic
		fun computeFrameSize(sampleRateIndex: Int, sizeCode: Int): Int {
			// Only sampleRateIndex 0 to 2 with a non-negative sizeCode is accepted; everything
			// else returns -1.
			if (sampleRateIndex >= 0 && sampleRateIndex < 3 && sizeCode >= 0) {
				// The table index is sizeCode shifted right by one; bit 0 is added as padding only
				// in the 44100 case.
				val bitrateIndex = sizeCode shr 1
				// An index of 19 or more falls outside both 19-entry tables and returns -1.
				if (bitrateIndex < 19) {
					val sampleRate = SAMPLE_RATES_MPEG1[sampleRateIndex]
					// At 44100 the BITRATES_MPEG2 entry plus padding is doubled; sizeCode 5 gives
					// index 2 and padding 1, so (104 + 1) * 2 = 210.
					if (sampleRate == 44100) {
						val paddingBytes = sizeCode and 0x01
						val words = BITRATES_MPEG2[bitrateIndex] + paddingBytes
						return words + words
					}
					val bitrate = BITRATES_MPEG1[bitrateIndex]
					// At 32000 the BITRATES_MPEG1 entry is multiplied by 6, so sizeCode 4 gives 48
					// * 6 = 288; at 48000 it is multiplied by 4, giving 192.
					if (sampleRate == 32000) {
						return bitrate * 6
					}
					return bitrate * 4
				}
			}
			return -1
		}

		@JvmStatic
		fun readSeekTable(data: ParsableBytes): SeekTable {
			// Skips one byte before the 24-bit length of the block.
			data.skipBytes(1)
			val length = data.readUnsignedInt24()
			val positionOffset = data.position.toLong()
			// Each point takes 18 bytes: two 8-byte longs and 2 skipped bytes. Length 40 gives 2
			// points, and the 4 leftover bytes are skipped at the end.
			val pointCount = length / 18
			var sampleNumbers = LongArray(pointCount)
			var offsets = LongArray(pointCount)
			for (i in 0 until pointCount) {
				val sampleNumber = data.readLong()
				// A sample number of -1 marks a placeholder point that ends the table.
				if (sampleNumber == -1L) {
					// Cuts both arrays down to the points read so far, so the table holds i
					// points.
					sampleNumbers = Arrays.copyOf(sampleNumbers, i)
					offsets = Arrays.copyOf(offsets, i)
					break
				}
				sampleNumbers[i] = sampleNumber
				offsets[i] = data.readLong()
				data.skipBytes(2)
			}
			// Skips whatever part of the block was not consumed, measured from the position after
			// the length, so reading continues right after the block even when a placeholder ended
			// the loop early.
			val remainingBytes =
				  (positionOffset + length - data.position).toInt()
			data.skipBytes(remainingBytes)
			return SeekTable(sampleNumbers, offsets)
		}

		@JvmStatic
		fun wrapProvider(
			viewBindingFactory: ValueProvider,
		): LazyValue =
			ProviderWrapper(viewBindingFactory, 1)

		@JvmStatic
		fun memoize(delegate: Supplier): Supplier {
			// Suppliers that already memoize are returned unchanged, so repeated calls never stack
			// wrappers.
			if (delegate !is NonSerializableMemoizingSupplier && delegate !is MemoizingSupplier) {
				// Serializable delegates get a MemoizingSupplier and all others a
				// NonSerializableMemoizingSupplier.
				return if (delegate is Serializable) MemoizingSupplier(delegate) else NonSerializableMemoizingSupplier(delegate)
			}
			return delegate
		}

		/**
		 * Shared and mutable across callers; it starts null.
		 */
		@JvmField
		var sharedRegistry: Registry? = null
		/**
		 * Indexed by a nibble from 0 to 15, so each digit's position equals its value.
		 */
		@JvmField
		val LOWER_HEX_DIGITS =
			  charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
		@JvmField
		val UPPER_HEX_DIGITS =
			  charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
		@JvmField
		val sharedLookup = Lookup()
		@JvmField
		val objectCache = ObjectCache()
		@JvmField
		val stateLock = StateHolder()
		@JvmField
		val workerPool = WorkerPool(2)
		/**
		 * Starts null and can be reassigned by any caller, since it is a public var field.
		 */
		@JvmField
		var executor: Executor? = null
		/**
		 * Masks a sign-extended byte to 0 to 255; -1 and 0xFF gives 255.
		 */
		private const val UNSIGNED_BYTE_MASK: Int = 0xFF
		/**
		 * When one of these attribute id arrays is passed to obtainStyledAttributes, each
		 * attribute's position is the index used to read it back. Reordering or inserting entries
		 * shifts those indices for every reader.
		 */
		@JvmField
		val ALLOW_STACKING_ATTRS =
			  intArrayOf(R.attr.allowStacking)
		@JvmField
		val ACTION_BAR_ATTRS =
			  intArrayOf(
				  R.attr.background,
				  R.attr.backgroundSplit,
				  R.attr.backgroundStacked,
				  R.attr.contentInsetEnd,
				  R.attr.contentInsetEndWithActions,
				  R.attr.contentInsetLeft,
				  R.attr.contentInsetRight,
				  R.attr.contentInsetStart,
				  R.attr.contentInsetStartWithNavigation,
				  R.attr.customNavigationLayout,
				  R.attr.displayOptions,
				  R.attr.divider,
				  R.attr.elevation,
				  R.attr.height,
				  R.attr.hideOnContentScroll,
				  R.attr.homeAsUpIndicator,
				  R.attr.homeLayout,
				  R.attr.icon,
				  R.attr.indeterminateProgressStyle,
				  R.attr.itemPadding,
				  R.attr.logo,
				  R.attr.navigationMode,
				  R.attr.popupTheme,
				  R.attr.progressBarPadding,
				  R.attr.progressBarStyle,
				  R.attr.subtitle,
				  R.attr.subtitleTextStyle,
				  R.attr.title,
				  R.attr.titleTextStyle,
			  )
		@JvmField
		val LAYOUT_GRAVITY_ATTRS =
			  intArrayOf(
				  android.R.attr.layout_gravity,
			  )
		@JvmField
		val MIN_WIDTH_ATTRS =
			  intArrayOf(
				  android.R.attr.minWidth,
			  )

		@JvmField
		val ACTION_MODE_ATTRS =
			  intArrayOf(
				  R.attr.background,
				  R.attr.backgroundSplit,
				  R.attr.closeItemLayout,
				  R.attr.height,
				  R.attr.subtitleTextStyle,
				  R.attr.titleTextStyle,
			  )
		@JvmField
		val ALERT_DIALOG_ATTRS =
			  intArrayOf(
				  android.R.attr.layout,
				  R.attr.buttonIconDimen,
				  R.attr.buttonPanelSideLayout,
				  R.attr.listItemLayout,
				  R.attr.listLayout,
				  R.attr.multiChoiceItemLayout,
				  R.attr.showTitle,
				  R.attr.singleChoiceItemLayout,
			  )
		@JvmField
		val IMAGE_VIEW_ATTRS =
			  intArrayOf(
				  android.R.attr.src,
				  R.attr.srcCompat,
				  R.attr.tint,
				  R.attr.tintMode,
			  )
		@JvmField
		val SEEK_BAR_ATTRS =
			  intArrayOf(
				  android.R.attr.thumb,
				  R.attr.tickMark,
				  R.attr.tickMarkTint,
				  R.attr.tickMarkTintMode,
			  )
		@JvmField
		val TEXT_APPEARANCE_ATTRS =
			  intArrayOf(
				  android.R.attr.textAppearance,
				  android.R.attr.drawableTop,
				  android.R.attr.drawableBottom,
				  android.R.attr.drawableLeft,
				  android.R.attr.drawableRight,
				  android.R.attr.drawableStart,
				  android.R.attr.drawableEnd,
			  )
		@JvmField
		val APPCOMPAT_TEXT_VIEW_ATTRS =
			  intArrayOf(
				  android.R.attr.textAppearance, //	 0
				  R.attr.autoSizeMaxTextSize, //	 1
				  R.attr.autoSizeMinTextSize, //	 2
				  R.attr.autoSizePresetSizes, //	 3
				  R.attr.autoSizeStepGranularity, //	 4
				  R.attr.autoSizeTextType, //	 5
				  R.attr.drawableBottomCompat, //	 6
				  R.attr.drawableEndCompat, //	 7
				  R.attr.drawableLeftCompat, //	 8
				  R.attr.drawableRightCompat, //	 9
				  R.attr.drawableStartCompat, //	10
				  R.attr.drawableTint, //	11
				  R.attr.drawableTintMode, //	12
				  R.attr.drawableTopCompat, //	13
				  R.attr.emojiCompatEnabled, //	14
				  R.attr.firstBaselineToTopHeight, //	15
				  R.attr.fontFamily, //	16
				  R.attr.fontVariationSettings, //	17
				  R.attr.lastBaselineToBottomHeight, //	18
				  R.attr.lineHeight, //	19
				  R.attr.textAllCaps, //	20
				  R.attr.textLocale, //	21
			  )

		@JvmField
		val THEME_ATTRS =
			  intArrayOf(
				  android.R.attr.windowIsFloating,
				  android.R.attr.windowAnimationStyle,
				  R.attr.actionBarDivider,
				  R.attr.actionBarItemBackground,
				  R.attr.actionBarPopupTheme,
				  R.attr.actionBarSize,
				  R.attr.actionBarSplitStyle,
				  R.attr.actionBarStyle,
				  R.attr.actionBarTabBarStyle,
				  R.attr.actionBarTabStyle,
				  R.attr.actionBarTabTextStyle,
				  R.attr.actionBarTheme,
				  R.attr.actionBarWidgetTheme,
				  R.attr.actionButtonStyle,
				  R.attr.actionDropDownStyle,
				  R.attr.actionMenuTextAppearance,
				  R.attr.actionMenuTextColor,
				  R.attr.actionModeBackground,
				  R.attr.actionModeCloseButtonStyle,
				  R.attr.actionModeCloseContentDescription,
				  R.attr.actionModeCloseDrawable,
				  R.attr.actionModeCopyDrawable,
				  R.attr.actionModeCutDrawable,
				  R.attr.actionModeFindDrawable,
				  R.attr.actionModePasteDrawable,
				  R.attr.actionModePopupWindowStyle,
				  R.attr.actionModeSelectAllDrawable,
				  R.attr.actionModeShareDrawable,
				  R.attr.actionModeSplitBackground,
				  R.attr.actionModeStyle,
				  R.attr.actionModeTheme,
				  R.attr.actionModeWebSearchDrawable,
				  R.attr.actionOverflowButtonStyle,
				  R.attr.actionOverflowMenuStyle,
				  R.attr.activityChooserViewStyle,
				  R.attr.alertDialogButtonGroupStyle,
				  R.attr.alertDialogCenterButtons,
				  R.attr.alertDialogStyle,
				  R.attr.alertDialogTheme,
				  R.attr.autoCompleteTextViewStyle,
				  R.attr.borderlessButtonStyle,
				  R.attr.buttonBarButtonStyle,
				  R.attr.buttonBarNegativeButtonStyle,
				  R.attr.buttonBarNeutralButtonStyle,
				  R.attr.buttonBarPositiveButtonStyle,
				  R.attr.buttonBarStyle,
				  R.attr.buttonStyle,
				  R.attr.buttonStyleSmall,
				  R.attr.checkboxStyle,
				  R.attr.checkedTextViewStyle,
				  R.attr.colorAccent,
				  R.attr.colorBackgroundFloating,
				  R.attr.colorButtonNormal,
				  R.attr.colorControlActivated,
				  R.attr.colorControlHighlight,
				  R.attr.colorControlNormal,
				  R.attr.colorError,
				  R.attr.colorPrimary,
				  R.attr.colorPrimaryDark,
				  R.attr.colorSwitchThumbNormal,
				  R.attr.controlBackground,
				  R.attr.dialogCornerRadius,
				  R.attr.dialogPreferredPadding,
				  R.attr.dialogTheme,
				  R.attr.dividerHorizontal,
				  R.attr.dividerVertical,
				  R.attr.dropDownListViewStyle,
				  R.attr.dropdownListPreferredItemHeight,
				  R.attr.editTextBackground,
				  R.attr.editTextColor,
				  R.attr.editTextStyle,
				  R.attr.homeAsUpIndicator,
				  R.attr.imageButtonStyle,
				  R.attr.listChoiceBackgroundIndicator,
				  R.attr.listChoiceIndicatorMultipleAnimated,
				  R.attr.listChoiceIndicatorSingleAnimated,
				  R.attr.listDividerAlertDialog,
				  R.attr.listMenuViewStyle,
				  R.attr.listPopupWindowStyle,
				  R.attr.listPreferredItemHeight,
				  R.attr.listPreferredItemHeightLarge,
				  R.attr.listPreferredItemHeightSmall,
				  R.attr.listPreferredItemPaddingEnd,
				  R.attr.listPreferredItemPaddingLeft,
				  R.attr.listPreferredItemPaddingRight,
				  R.attr.listPreferredItemPaddingStart,
				  R.attr.panelBackground,
				  R.attr.panelMenuListTheme,
				  R.attr.panelMenuListWidth,
				  R.attr.popupMenuStyle,
				  R.attr.popupWindowStyle,
				  R.attr.radioButtonStyle,
				  R.attr.ratingBarStyle,
				  R.attr.ratingBarStyleIndicator,
				  R.attr.ratingBarStyleSmall,
				  R.attr.searchViewStyle,
				  R.attr.seekBarStyle,
				  R.attr.selectableItemBackground,
				  R.attr.selectableItemBackgroundBorderless,
				  R.attr.spinnerDropDownItemStyle,
				  R.attr.spinnerStyle,
				  R.attr.switchStyle,
				  R.attr.textAppearanceLargePopupMenu,
				  R.attr.textAppearanceListItem,
				  R.attr.textAppearanceListItemSecondary,
				  R.attr.textAppearanceListItemSmall,
				  R.attr.textAppearancePopupMenuHeader,
				  R.attr.textAppearanceSearchResultSubtitle,
				  R.attr.textAppearanceSearchResultTitle,
				  R.attr.textAppearanceSmallPopupMenu,
				  R.attr.textColorAlertDialogListItem,
				  R.attr.textColorSearchUrl,
				  R.attr.toolbarNavigationButtonStyle,
				  R.attr.toolbarStyle,
				  R.attr.tooltipForegroundColor,
				  R.attr.tooltipFrameBackground,
				  R.attr.viewInflaterClass,
				  R.attr.windowActionBar,
				  R.attr.windowActionBarOverlay,
				  R.attr.windowActionModeOverlay,
				  R.attr.windowFixedHeightMajor,
				  R.attr.windowFixedHeightMinor,
				  R.attr.windowFixedWidthMajor,
				  R.attr.windowFixedWidthMinor,
				  R.attr.windowMinWidthMajor,
				  R.attr.windowMinWidthMinor,
				  R.attr.windowNoTitle,
			  )

		@JvmField
		val CHECKABLE_ATTRS =
			  intArrayOf(
				  android.R.attr.checkMark,
				  R.attr.checkMarkCompat,
				  R.attr.checkMarkTint,
				  R.attr.checkMarkTintMode,
			  )
		@JvmField
		val COMPOUND_BUTTON_ATTRS =
			  intArrayOf(
				  android.R.attr.button,
				  R.attr.buttonCompat,
				  R.attr.buttonTint,
				  R.attr.buttonTintMode,
			  )
		@JvmField
		val DRAWER_ARROW_ATTRS =
			  intArrayOf(
				  R.attr.arrowHeadLength,
				  R.attr.arrowShaftLength,
				  R.attr.barLength,
				  R.attr.color,
				  R.attr.drawableSize,
				  R.attr.gapBetweenBars,
				  R.attr.spinBars,
				  R.attr.thickness,
			  )
		@JvmField
		val ELEVATION_ATTRS =
			  intArrayOf(
				  R.attr.elevation,
			  )
		@JvmField
		val LINEAR_LAYOUT_ATTRS =
			  intArrayOf(
				  android.R.attr.gravity,
				  android.R.attr.orientation,
				  android.R.attr.baselineAligned,
				  android.R.attr.baselineAlignedChildIndex,
				  android.R.attr.weightSum,
				  R.attr.divider,
				  R.attr.dividerPadding,
				  R.attr.measureWithLargestChild,
				  R.attr.showDividers,
			  )
		@JvmField
		val LIST_POPUP_WINDOW_ATTRS =
			  intArrayOf(
				  android.R.attr.dropDownHorizontalOffset,
				  android.R.attr.dropDownVerticalOffset,
			  )
		@JvmField
		val MENU_GROUP_ATTRS =
			  intArrayOf(
				  android.R.attr.enabled,
				  android.R.attr.id,
				  android.R.attr.visible,
				  android.R.attr.menuCategory,
				  android.R.attr.orderInCategory,
				  android.R.attr.checkableBehavior,
			  )
		@JvmField
		val MENU_ITEM_ATTRS =
			  intArrayOf(
				  android.R.attr.icon,
				  android.R.attr.enabled,
				  android.R.attr.id,
				  android.R.attr.checked,
				  android.R.attr.visible,
				  android.R.attr.menuCategory,
				  android.R.attr.orderInCategory,
				  android.R.attr.title,
				  android.R.attr.titleCondensed,
				  android.R.attr.alphabeticShortcut,
				  android.R.attr.numericShortcut,
				  android.R.attr.checkable,
				  android.R.attr.onClick,
				  R.attr.actionLayout,
				  R.attr.actionProviderClass,
				  R.attr.actionViewClass,
				  R.attr.alphabeticModifiers,
				  R.attr.contentDescription,
				  R.attr.iconTint,
				  R.attr.iconTintMode,
				  R.attr.numericModifiers,
				  R.attr.showAsAction,
				  R.attr.tooltipText,
			  )
		@JvmField
		val MENU_VIEW_ATTRS =
			  intArrayOf(
				  android.R.attr.windowAnimationStyle,
				  android.R.attr.itemTextAppearance,
				  android.R.attr.horizontalDivider,
				  android.R.attr.verticalDivider,
				  android.R.attr.headerBackground,
				  android.R.attr.itemBackground,
				  android.R.attr.itemIconDisabledAlpha,
				  R.attr.preserveIconSpacing,
				  R.attr.subMenuArrow,
			  )
		@JvmField
		val POPUP_WINDOW_ATTRS =
			  intArrayOf(
				  android.R.attr.popupBackground,
				  android.R.attr.popupAnimationStyle,
				  R.attr.overlapAnchor,
			  )
		@JvmField
		val BUTTON_BAR_LAYOUT_ATTRS =
			  intArrayOf(
				  R.attr.paddingBottomNoButtons,
				  R.attr.paddingTopNoTitle,
			  )
		@JvmField
		val SPINNER_ATTRS =
			  intArrayOf(
				  android.R.attr.entries,
				  android.R.attr.popupBackground,
				  android.R.attr.prompt,
				  android.R.attr.dropDownWidth,
				  R.attr.popupTheme,
			  )
		@JvmField
		val TEXT_APPEARANCE_COMPAT_ATTRS =
			  intArrayOf(
				  android.R.attr.textSize,
				  android.R.attr.typeface,
				  android.R.attr.textStyle,
				  android.R.attr.textColor,
				  android.R.attr.textColorHint,
				  android.R.attr.textColorLink,
				  android.R.attr.shadowColor,
				  android.R.attr.shadowDx,
				  android.R.attr.shadowDy,
				  android.R.attr.shadowRadius,
				  android.R.attr.fontFamily,
				  android.R.attr.textFontWeight,
				  R.attr.fontFamily,
				  R.attr.fontVariationSettings,
				  R.attr.textAllCaps,
				  R.attr.textLocale,
			  )
		@JvmField
		val TOOLBAR_ATTRS =
			  intArrayOf(
				  android.R.attr.gravity,
				  android.R.attr.minHeight,
				  R.attr.buttonGravity,
				  R.attr.collapseContentDescription,
				  R.attr.collapseIcon,
				  R.attr.contentInsetEnd,
				  R.attr.contentInsetEndWithActions,
				  R.attr.contentInsetLeft,
				  R.attr.contentInsetRight,
				  R.attr.contentInsetStart,
				  R.attr.contentInsetStartWithNavigation,
				  R.attr.logo,
				  R.attr.logoDescription,
				  R.attr.maxButtonHeight,
				  R.attr.menu,
				  R.attr.navigationContentDescription,
				  R.attr.navigationIcon,
				  R.attr.popupTheme,
				  R.attr.subtitle,
				  R.attr.subtitleTextAppearance,
				  R.attr.subtitleTextColor,
				  R.attr.title,
				  R.attr.titleMargin,
				  R.attr.titleMarginBottom,
				  R.attr.titleMarginEnd,
				  R.attr.titleMarginStart,
				  R.attr.titleMarginTop,
				  R.attr.titleMargins,
				  R.attr.titleTextAppearance,
				  R.attr.titleTextColor,
			  )
		@JvmField
		val VIEW_STUB_ATTRS =
			  intArrayOf(
				  android.R.attr.theme,
				  android.R.attr.focusable,
				  R.attr.paddingEnd,
				  R.attr.paddingStart,
				  R.attr.theme,
			  )
		@JvmField
		val VIEW_BACKGROUND_ATTRS =
			  intArrayOf(
				  android.R.attr.background,
				  R.attr.backgroundTint,
				  R.attr.backgroundTintMode,
			  )
		@JvmField
		val INCLUDE_ATTRS =
			  intArrayOf(android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId)
		@JvmField
		val RECYCLER_VIEW_ATTRS =
			  intArrayOf(
				  android.R.attr.orientation,
				  android.R.attr.clipToPadding,
				  android.R.attr.descendantFocusability,
				  R.attr.fastScrollEnabled,
				  R.attr.fastScrollHorizontalThumbDrawable,
				  R.attr.fastScrollHorizontalTrackDrawable,
				  R.attr.fastScrollVerticalThumbDrawable,
				  R.attr.fastScrollVerticalTrackDrawable,
				  R.attr.layoutManager,
				  R.attr.reverseLayout,
				  R.attr.spanCount,
				  R.attr.stackFromEnd,
			  )
		@JvmField
		val COORDINATOR_LAYOUT_ATTRS =
			  intArrayOf(
				  R.attr.keylines,
				  R.attr.statusBarBackground,
			  )
		@JvmField
		val COORDINATOR_CHILD_ATTRS =
			  intArrayOf(
				  android.R.attr.layout_gravity,
				  R.attr.layout_anchor,
				  R.attr.layout_anchorGravity,
				  R.attr.layout_behavior,
				  R.attr.layout_dodgeInsetEdges,
				  R.attr.layout_insetEdge,
				  R.attr.layout_keyline,
			  )
		@JvmField
		val MPEG_VERSIONS =
			  intArrayOf(
				  1,
				  2,
				  3,
				  6,
			  )
		/**
		 * Indexed by sampleRateIndex in computeFrameSize, which accepts only 0 to 2 to match these
		 * three entries.
		 */
		@JvmField
		val SAMPLE_RATES_MPEG1 = intArrayOf(48000, 44100, 32000)
		@JvmField
		val SAMPLE_RATES_MPEG2 = intArrayOf(24000, 22050, 16000)
		@JvmField
		val LAYER_CHANNELS = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)
		/**
		 * Created once, when the companion initializes, through the no-argument constructor.
		 */
		@JvmField
		val INSTANCE = CodecUtil()
		/**
		 * Nineteen entries, indexed by sizeCode shr 1 in computeFrameSize for the 32000 and 48000
		 * cases.
		 */
		@JvmField
		val BITRATES_MPEG1 =
			  intArrayOf(
				  32,
				  40,
				  48,
				  56,
				  64,
				  80,
				  96,
				  112,
				  128,
				  160,
				  192,
				  224,
				  256,
				  320,
				  384,
				  448,
				  512,
				  576,
				  640,
			  )
		/**
		 * Nineteen entries, used by computeFrameSize only at 44100, where the entry plus padding
		 * is doubled.
		 */
		@JvmField
		val BITRATES_MPEG2 =
			  intArrayOf(
				  69,
				  87,
				  104,
				  121,
				  139,
				  174,
				  208,
				  243,
				  278,
				  348,
				  417,
				  487,
				  557,
				  696,
				  835,
				  975,
				  1114,
				  1253,
				  1393,
			  )
	}
}
