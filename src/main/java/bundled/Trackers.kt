/*
 * Trackers that createTracker hands out, along with flags, a readiness gate and a presence check.
 * ActiveTracker keeps its context and type, the time of begin(), and the last code, label and
 * extra set on it; each setter overwrites the one before. Every flag starts true and can be
 * changed through its value.
 */
package bundled

import android.content.Context
import android.os.SystemClock

/** What CodecUtil's createTracker makes. */
interface Tracker

/** A tracker that records nothing. */
class NoopTracker : Tracker

/** Records when it began, and the code, label and extra set on it. */
class ActiveTracker(val context: Context, val type: Int) : Tracker {
	/** The elapsed realtime of begin(), or 0 before it. */
	var beganAt = 0L
		private set
	var code = 0
		private set
	var label: String? = null
		private set
	var extra: String? = null
		private set

	fun begin() {
		// Milliseconds since boot, counting deep sleep, so wall-clock changes do not move the
		// start time.
		beganAt = SystemClock.elapsedRealtime()
	}

	fun setCode(code: Int) {
		this.code = code
	}

	fun setLabel(label: String) {
		this.label = label
	}

	fun setExtra(extra: String?) {
		this.extra = extra
	}
}

/** A flag; get() gives its value. */
class Flag(var value: Boolean) {
	fun get() = value
}

/** The flags that let trackers record, with the program's own defaults: on. */
object Flags {
	val firstGroupFlag = Flag(true)
	val secondGroupFlag = Flag(true)
	val singleTypeFlag = Flag(true)
	val lateGroupFlag = Flag(true)
}

object FlagGate {
	/** Whether the flags can be read: they are the program's own defaults, so they always can. */
	fun isReady() = true
}

object Checks {
	/** Whether [value] is there: not null and not empty. */
	fun isPresent(value: String?) = !value.isNullOrEmpty()
}
