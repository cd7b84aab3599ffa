/*
 * Abstract Hilt singleton component base. In one type it gathers the application configurer, the
 * providers of app initializers, startup tasks, the event sink and the worker factory, and the
 * injectors of four broadcast receivers. It also adds the entry points Hilt uses for its
 * fragment-context fix and for building activity-retained and service components.
 */
package app.di2;

import cards.injection.AppInitializerProvider;
import cards.injection.WorkerFactoryProvider;
import cards.injection.EventSinkProvider;
import cards.injection.StartupTaskProvider;

import sms.NotificationRejectReceiverInjector;
import sms.AwarenessFenceReceiverInjector;
import sms.IntentChooserResultReceiverInjector;
import sms.ShareResultReceiverInjector;

public abstract class SingletonComponentBase implements
    ApplicationConfigurer,
    AppInitializerProvider,
    StartupTaskProvider,
    EventSinkProvider,
    WorkerFactoryProvider,
    ShareResultReceiverInjector,
    AwarenessFenceReceiverInjector,
    IntentChooserResultReceiverInjector,
    NotificationRejectReceiverInjector,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
