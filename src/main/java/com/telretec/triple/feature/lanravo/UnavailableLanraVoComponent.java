package com.telretec.triple.feature.lanravo;

/**
 * Whatever generatedComponent() returns in UnavailableLanraVoInjectBase must implement this, or the cast fails.
 */
public interface UnavailableLanraVoComponent {
    void injectUnavailableLanraVoActivity(UnavailableLanraVoActivity unavailableLanraVoActivity);
}
