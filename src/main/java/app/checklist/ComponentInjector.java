package app.checklist;

public interface ComponentInjector {
  /**
   * The object from u1() in InjectableUserItineraryListFragment is cast to this type.
   */
  void inject(UserItineraryListFragment fragment);
}
