// Stand-in for the system's binding of Room's MultiInstanceInvalidationService (test host): binding it hands over the
// real service's binder, where Robolectric would connect with no component and no binder (which Room rejects).
package com.lanrotro.elcloudgallery.sim

import android.content.Intent
import android.content.ServiceConnection
import androidx.room.MultiInstanceInvalidationService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class RoomInvalidationShadow : ShadowContextImpl() {
    @Implementation
    override fun bindService(intent: Intent, serviceConnection: ServiceConnection, flags: Int): Boolean {
        if (intent.component?.className == MultiInstanceInvalidationService::class.java.name) {
            // Room binds from a worker thread; the service's binder needs no context, so it is made directly.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.component, MultiInstanceInvalidationService().onBind(intent))
        }
        return super.bindService(intent, serviceConnection, flags)
    }
}
