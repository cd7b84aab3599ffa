package app.di;

import api.CommunityApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * CommunityApi comes from NetworkModule using the supplied Retrofit.
 */
public final class CommentApiFactory implements d_2 {
  public static CommunityApi provideCommentApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideCommunityApi(retrofit));
  }
}
