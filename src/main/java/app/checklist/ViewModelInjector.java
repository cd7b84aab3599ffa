package app.checklist;

public interface ViewModelInjector {
  /**
   * The object from u1() in InjectableItineraryListFragment is cast to this type.
   */
  void inject(ItineraryListFragment fragment);
}
