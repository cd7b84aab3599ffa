package app.checklist;

public interface UserReviewListFragmentInjector {
  /**
   * The object from generatedComponent() in InjectableUserReviewListFragment is cast to this type.
   */
  void inject(UserReviewListFragment fragment);
}
