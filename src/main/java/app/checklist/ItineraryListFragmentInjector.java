package app.checklist;

public interface ItineraryListFragmentInjector {
  /**
   * The object from generatedComponent() in InjectableItineraryListFragment is cast to this type.
   */
  void inject(ItineraryListFragment fragment);
}
