package com.telretec.triple.feature.lanravo;

/**
 * Whatever generatedComponent() returns in LanraVoInjectBase must implement this, or the cast fails.
 */
public interface LanraVoActivityComponent {
    void injectLanraVoActivity(LanraVoActivity lanraVoActivity);
}
