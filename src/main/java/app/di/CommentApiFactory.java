/*
 * Creates the CommunityApi service from the shared Retrofit through NetworkModule; a null result
 * throws NullPointerException.
 */
package app.di;

import api.CommunityApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class CommentApiFactory {
  public static CommunityApi provideCommentApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCommunityApi$triple(retrofit));
  }
}
