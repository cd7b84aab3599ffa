/*
 * Declares one call, inject, that receives a MemoDialogFragment.
 */
package memo;

public interface MemoListener {
  void inject(MemoDialogFragment fragment);
}
