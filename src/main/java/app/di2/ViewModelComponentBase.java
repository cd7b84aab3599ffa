/*
 * Hilt ViewModel component base that also exposes the entry point HiltViewModelFactory uses to
 * obtain ViewModel factories.
 */
package app.di2;

public abstract class ViewModelComponentBase implements
    dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
