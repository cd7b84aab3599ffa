/*
 * Builds the database object from the context; the DAO and repository factories here that take a
 * database depend on it.
 */
package app.di;

import android.content.Context;

import com.telretec.triple.persistence.room.TripleDatabase;

import dagger.internal.Preconditions;

public final class DatabaseFactory {
  public static TripleDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}
