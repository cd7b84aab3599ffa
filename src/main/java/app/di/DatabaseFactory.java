package app.di;

import android.content.Context;

import com.telretec.triple.persistence.room.TripleDatabase;

import d20.c_2;
import d20.d_2;

/**
 * Returns the TripleDatabase type that every repository and DAO factory here takes.
 */
public final class DatabaseFactory implements d_2 {
  public static TripleDatabase provideDatabase(Context context) {
    return c_2.c(DatabaseModule.instance.provideDatabase(context));
  }
}
