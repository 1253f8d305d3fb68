/*
 * Checks that CodecUtil returns an ActiveTracker carrying the requested type for the listed types,
 * and a NoopTracker for other types or when Flags.singleTypeFlag is off. It also checks that
 * configured trackers carry their start time, code, label and extra.
 */
package app.codec

import bundled.ActiveTracker
import bundled.Flags
import bundled.NoopTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.RequestInfo

/** Making and configuring trackers by type and flags. */
@RunWith(RobolectricTestRunner::class)
class TrackerTest {
	private val context = RuntimeEnvironment.getApplication()

	@Test
	fun listedTypesGetActiveTrackers() {
		for (type in intArrayOf(4, 6, 7, 22)) {
			assertEquals(type, (CodecUtil.createTracker(context, type) as ActiveTracker).type)
		}
		// Type 3 is not in the list above, so it falls back to a NoopTracker.
		assertTrue(CodecUtil.createTracker(context, 3) is NoopTracker)
	}

	@Test
	fun flagThatIsOffGivesNoopTracker() {
		Flags.singleTypeFlag.value = false
		try {
			assertTrue(CodecUtil.createTracker(context, 7) is NoopTracker)
		} finally {
			// The flag is shared global state, so it is restored even if the assertion fails,
			// because the other tests expect it on.
			Flags.singleTypeFlag.value = true
		}
	}

	@Test
	fun configuredTrackerHasCodeLabelAndExtra() {
		val tracker = CodecUtil.createConfiguredTracker(context, 7, 42, RequestInfo("label", "extra")) as ActiveTracker
		assertTrue(tracker.beganAt > 0)
		assertEquals(42, tracker.code)
		assertEquals("label", tracker.label)
		assertEquals("extra", tracker.extra)
		// A null label comes back as an empty string, and an empty extra comes back as null.
		val bare = CodecUtil.createConfiguredTracker(context, 7, 1, RequestInfo(null, "")) as ActiveTracker
		assertEquals("", bare.label)
		assertNull(bare.extra)
		assertTrue(CodecUtil.createConfiguredTracker(context, 3, 1, RequestInfo("label", "extra")) is NoopTracker)
	}
}
