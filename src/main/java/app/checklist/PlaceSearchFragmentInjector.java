package app.checklist;

public interface PlaceSearchFragmentInjector {
  /**
   * The object from generatedComponent() in InjectablePlaceSearchFragment is cast to this type.
   */
  void inject(PlaceSearchFragment fragment);
}
