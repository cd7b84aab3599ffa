package app.di;

import app.fenvoria.FenvoRiaRepository;
import app.fenvoria.FenvoRiaRepositoryImpl;
import d20.c_2;
import d20.d_2;

/**
 * Takes a FenvoRiaRepositoryImpl and returns a FenvoRiaRepository from
 * UiProvider.provideRepository.
 */
public final class ShortcutFactory implements d_2 {
  public static FenvoRiaRepository provideShortcut(FenvoRiaRepositoryImpl repository) {
    return c_2.c(UiProvider.INSTANCE.provideRepository(repository));
  }
}
