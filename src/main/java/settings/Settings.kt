package settings

/** The options that a CodecUtil is made with. */
class Options

/** The caller's request: its [label] and [extra], either of which may be missing. */
class RequestInfo(val label: String?, val extra: String?)
