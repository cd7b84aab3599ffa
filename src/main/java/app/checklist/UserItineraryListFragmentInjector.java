package app.checklist;

public interface UserItineraryListFragmentInjector {
  /**
   * The object from generatedComponent() in InjectableUserItineraryListFragment is cast to this type.
   */
  void inject(UserItineraryListFragment fragment);
}
