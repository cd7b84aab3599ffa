package app.checklist;

public interface ViewInjector {
  /**
   * The object from generatedComponent() in InjectableUserReviewListFragment is cast to this type.
   */
  void inject(UserReviewListFragment fragment);
}
