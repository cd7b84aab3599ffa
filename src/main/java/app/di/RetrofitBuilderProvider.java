package app.di;

import java.util.List;

import api.UserAuthService;
import d20.c_2;
import d20.d_2;
import okhttp3.Interceptor;
import retrofit2.Retrofit;

public final class RetrofitBuilderProvider implements d_2 {
  /**
   * Unlike the Retrofit-taking providers, this receives an unbuilt builder plus the interceptor
   * list.
   */
  public static UserAuthService provide(Retrofit.Builder builder, List<Interceptor> interceptors) {
    return c_2.c(NetworkModule.INSTANCE.provideUserAuthService(builder, interceptors));
  }
}
