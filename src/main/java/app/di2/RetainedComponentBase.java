/*
 * Abstract Hilt activity-retained component base. It adds the entry points Hilt uses to build
 * activity components and to reach the retained lifecycle.
 */
package app.di2;

public abstract class RetainedComponentBase implements
    dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
