/*
 * A factory interface that builds a component from the container the runtime passes to it.
 */
package components

/** Makes a component from what its [ComponentContainer] holds. */
interface ComponentFactory {
	fun create(container: ComponentContainer): Any?
}

/** What the component runtime hands a factory. */
interface ComponentContainer
