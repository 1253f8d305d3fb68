package service

/** The program's shared service lookup. */
class Lookup

/** Holds the [monitor] that guards the services' shared state. */
object ServiceLock {
	val monitor = Any()
}

/** The caller's binder call. */
fun interface BinderCall {
	fun call(): Any?
}
