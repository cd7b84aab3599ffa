package app.checklist;

public interface ViewInjector {
  /**
   * The object from u1() in InjectableUserReviewListFragment is cast to this type.
   */
  void inject(UserReviewListFragment fragment);
}
