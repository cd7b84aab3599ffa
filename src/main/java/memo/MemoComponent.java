/*
 * Declares one call, inject, that receives an InputTextDialog fragment.
 */
package memo;

public interface MemoComponent {
  void inject(InputTextDialog fragment);
}
