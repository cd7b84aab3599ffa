/*
 * Sets a RewardProgramDialog's feature toggle gateway and remote string resolver by writing the
 * fields directly, without checks. Either one may be set first.
 */
package app.logic;

import app.featuretoggle.FeatureToggleGateway;

public final class ReceiverInjector {
  public static void setFeatureDecisions(RewardProgramDialog instance, FeatureToggleGateway featureDecisions) {
    instance.featureDecisions = featureDecisions;
  }

  public static void setRemoteStringResolver(RewardProgramDialog instance, RemoteStringResolver remoteStringResolver) {
    instance.remoteStringResolver = remoteStringResolver;
  }
}
