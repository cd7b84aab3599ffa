/*
 * Contract that HiltFragmentInjectBase casts its generated component to, in order to fill a
 * MainMenuFragment.
 */
package app.mainmenu;

public interface FragmentInjector2 {
    void inject(final MainMenuFragment mainMenuFragment);
}
