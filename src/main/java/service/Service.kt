/*
 * A lookup class and a single-method binder call that returns any value.
 */
package service

/** The program's shared service lookup. */
class Lookup

/** The caller's binder call. */
fun interface BinderCall {
	fun call(): Any?
}
