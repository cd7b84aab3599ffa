package app.checklist;

public interface ReviewListFragmentInjector {
  /**
   * The object from generatedComponent() in InjectableReviewListFragment is cast to this type.
   */
  void inject(ReviewListFragment fragment);
}
