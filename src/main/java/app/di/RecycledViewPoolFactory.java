package app.di;

import androidx.recyclerview.widget.RecyclerView;

import d20.c_2;
import d20.d_2;

/**
 * Takes no inputs; the RecycledViewPool comes from UiProvider.createRecycledViewPool.
 */
public final class RecycledViewPoolFactory implements d_2 {
  public static RecyclerView.RecycledViewPool provideRecycledViewPool() {
    return c_2.c(UiProvider.INSTANCE.createRecycledViewPool());
  }
}
