/*
 * Returns a RecyclerView.RecycledViewPool from UiProvider with no inputs; null throws
 * NullPointerException instead of being injected.
 */
package app.di;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Preconditions;

public final class RecycledViewPoolFactory {
  public static RecyclerView.RecycledViewPool provideRecycledViewPool() {
    return Preconditions.checkNotNullFromProvides(UiProvider.INSTANCE.createRecycledViewPool());
  }
}
