/*
 * An IOException for bad container data, made only through create, which hands the message and
 * cause, either of which may be null, to IOException.
 */
package bundled

import java.io.IOException

/** Thrown on malformed container input. */
class MalformedDataException private constructor(message: String?, cause: Throwable?) : IOException(message, cause) {
	companion object {
		fun create(message: String?, cause: Throwable?) = MalformedDataException(message, cause)
	}
}
