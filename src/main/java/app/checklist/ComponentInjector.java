package app.checklist;

public interface ComponentInjector {
  /**
   * The object from generatedComponent() in InjectableUserItineraryListFragment is cast to this type.
   */
  void inject(UserItineraryListFragment fragment);
}
