// A stand-in for Firebase's analytics connector registrar, whose analytics service is not rebuilt here: it makes
// a connector for the container that the component runtime hands in, and the connector sends nothing anywhere.
package com.google.firebase.analytics.connector.internal

import components.ComponentContainer

class AnalyticsConnectorRegistrar {
	companion object {
		@JvmStatic
		fun `_lambda$getComponents$0`(container: ComponentContainer): Any = AnalyticsConnector(container)
	}
}

/** The connector made for a [container]. */
class AnalyticsConnector(val container: ComponentContainer)
