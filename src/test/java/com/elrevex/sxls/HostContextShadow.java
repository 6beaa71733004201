/*
 * Changes two ContextImpl behaviours in Robolectric. Service intents are validated only when the
 * application's targetSdkVersion is 21 or above. removeStickyBroadcast deletes the entry under the
 * intent's action from the instrumentation's stickyIntents map, which it reads by reflection.
 */
package com.elrevex.sxls;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Robolectric refuses implicit service intents whatever the app targets; Android allows them below
 * API 21, which this app targets (manifest), so the host lets them through as the device would.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostContextShadow extends ShadowContextImpl {
	@Override
	protected void validateServiceIntent(Intent service) {
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 21) {
			super.validateServiceIntent(service);
		}
	}

	/** Android drops a removed sticky broadcast; Robolectric keeps every sticky intent (by action). */
	@Implementation
	protected void removeStickyBroadcast(Intent intent) {
		// Only the action is matched; the intent's extras and data play no part, and an action not
		// stored changes nothing.
		Map<String, Intent> sticky = ReflectionHelpers.getField(
				Shadow.extract(ShadowInstrumentation.getInstrumentation()), "stickyIntents");
		sticky.remove(intent.getAction());
	}
}
