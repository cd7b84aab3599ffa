package app.logic;

import app.featuretoggle.FeatureToggleGateway;

public final class ReceiverInjector {
  public static void setFeatureDecisions(RewardProgramDialog instance, FeatureToggleGateway featureDecisions) {
    instance.featureDecisions = featureDecisions;
  }

  /**
   * rewardProgramLogic takes a RemoteStringResolver; the setter keeps the field's name.
   */
  public static void setRewardProgramLogic(RewardProgramDialog instance, RemoteStringResolver rewardProgramLogic) {
    instance.rewardProgramLogic = rewardProgramLogic;
  }
}
