package app.checklist;

public interface ActivityInjector {
  /**
   * The object from u1() in InjectableReviewListFragment is cast to this type.
   */
  void inject(ReviewListFragment fragment);
}
