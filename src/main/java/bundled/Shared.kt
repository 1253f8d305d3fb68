package bundled

/** A type whose instance the program shares. */
interface SharedInstance

/** The program's shared object cache. */
class ObjectCache

/** The program's shared state. */
class StateHolder

/** A pool of [size] workers. */
class WorkerPool(val size: Int)
