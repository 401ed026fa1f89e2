package com.talsatra.android.ui.compose.settings

/**
 * Parameter for passcode settings.
 */
data class PasscodeState(
  val passcodeEnabled: Boolean = false,
  val passcodeSet: Boolean = false,
  val passcodeSummaryRes: Int? = null,
)
