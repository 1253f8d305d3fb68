/*
 * Two argument checks that throw IllegalArgumentException when their condition is false. One fills
 * a String.format template, where a null arg prints as "null"; the other names the length.
 */
package bundled

object Preconditions {
	/** Throws IllegalArgumentException with [arg] in the [template]'s %s when [condition] is false. */
	fun checkArgument(condition: Boolean, template: String, arg: Any?) {
		if (!condition) {
			throw IllegalArgumentException(template.format(arg))
		}
	}

	/** Throws IllegalArgumentException naming the [length] when [condition] is false. */
	fun checkLength(condition: Boolean, length: Int) {
		if (!condition) {
			throw IllegalArgumentException("Invalid length: $length")
		}
	}
}
