/*
 * Component view whose single inject method takes a LocationFilterFragment.
 */
package app.dialog;

public interface LocationFilterComponent {
  void inject(LocationFilterFragment fragment);
}
