// Stand-in for React Native: the developer settings screen (developer support is off in this app).
package com.facebook.react.devsupport;

import android.app.Activity;

public class DevSettingsActivity extends Activity {
}
