/*
 * Declares one void method that receives a PlanRecommendationsBridgeActivity to inject.
 */
package com.telretec.triple.view;

public interface PlanRecommendationsBridgeInjector {

    void injectPlanRecommendationsBridgeActivity(PlanRecommendationsBridgeActivity activity);

}
