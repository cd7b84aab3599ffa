package jalteno.marketing;

/**
 * Takes the InduceMarketingDialog whose members are to be injected.
 */
public interface InduceMarketingDialogInjector {
    void inject(InduceMarketingDialog dialog);
}
