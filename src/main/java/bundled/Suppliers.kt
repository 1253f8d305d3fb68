/*
 * Value sources, plus wrappers that ask their source once through Kotlin's lazy, whose default
 * synchronized mode makes concurrent first calls share a single delegate call. If the delegate
 * throws, nothing is kept and the next get() asks again.
 */
package bundled

import java.io.Serializable

/** The caller's source of a value. */
fun interface Supplier {
	fun get(): Any?
}

/** Asks its delegate once, on the first get(), and returns that value from then on; serialized, it keeps the value. */
class MemoizingSupplier(delegate: Supplier) : Supplier, Serializable {
	private val value by lazy { delegate.get() }

	override fun get() = value
}

/** Asks its delegate once, on the first get(), and returns that value from then on. */
class NonSerializableMemoizingSupplier(delegate: Supplier) : Supplier {
	private val value by lazy { delegate.get() }

	override fun get() = value
}

/** The caller's source of a value. */
fun interface ValueProvider {
	fun get(): Any?
}

/** A value made on first use. */
interface LazyValue {
	val value: Any?
}

/** A [LazyValue] whose value comes from [provider] on first use and is kept; [kind] is kept as given. */
class ProviderWrapper(provider: ValueProvider, val kind: Int) : LazyValue {
	/**
	 * kind plays no part in making the value.
	 */
	override val value by lazy { provider.get() }
}
