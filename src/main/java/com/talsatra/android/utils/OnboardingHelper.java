package com.talsatra.android.utils;

import javax.inject.Inject;

/**
 * Injected into the home screen, which shows the onboarding instructions.
 */
public class OnboardingHelper {
  @Inject
  public OnboardingHelper() {
  }
}
