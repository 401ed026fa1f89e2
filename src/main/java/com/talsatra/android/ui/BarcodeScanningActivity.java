package com.talsatra.android.ui;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.DataSyncStateRepository;

import javax.inject.Inject;

/**
 * The app's barcode scanning screen (zxing's capture screen), started by the barcode field.
 */
public class BarcodeScanningActivity extends CaptureActivity {
  @Inject
  DataSyncStateRepository dataSyncStateRepository;

  @Inject
  AccountsProvider accountsProvider;
}
