package app.di;

import app.fenvoria.FenvoRiaRepository;
import app.fenvoria.FenvoRiaRepositoryImpl;
import dagger.internal.Preconditions;

/**
 * Takes a FenvoRiaRepositoryImpl and returns a FenvoRiaRepository from
 * UiProvider.provideRepository.
 */
public final class ShortcutFactory {
  public static FenvoRiaRepository provideShortcut(FenvoRiaRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(UiProvider.INSTANCE.provideRepository(repository));
  }
}
