package app.checklist;

public interface PresenterInjector {
  /**
   * The object from u1() in InjectablePlaceSearchFragment is cast to this type.
   */
  void inject(PlaceSearchFragment fragment);
}
