package com.telretec.triple.feature.lanravo;

/**
 * Whatever u1() returns in LanraVoInjectBase must implement this, or the cast fails.
 */
public interface LanraVoActivityComponent {
    void injectLanraVoActivity(LanraVoActivity lanraVoActivity);
}
