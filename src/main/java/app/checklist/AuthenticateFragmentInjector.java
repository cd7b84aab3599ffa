/*
 * Declares the single call that injects into an AuthenticateFragment.
 */
package app.checklist;

public interface AuthenticateFragmentInjector {
  void inject(AuthenticateFragment fragment);
}
