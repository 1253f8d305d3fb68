/*
 * Holds one process-wide FIPS switch that callers set through required and read through
 * fipsRequired().
 */
package bundled

import java.util.logging.Logger

/** The program's FIPS setting: off unless the program sets [required]. */
object FipsUtil {
	var required = false

	val logger: Logger = Logger.getLogger(FipsUtil::class.java.name)

	fun fipsRequired() = required
}
