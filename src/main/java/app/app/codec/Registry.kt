package app.codec

/** The registry that callers may share through [CodecUtil.sharedRegistry]. */
class Registry
