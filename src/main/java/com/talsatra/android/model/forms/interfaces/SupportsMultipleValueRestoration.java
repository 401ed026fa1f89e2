package com.talsatra.android.model.forms.interfaces;

import com.talsatra.android.model.forms.ComponentCreator;

/**
 * A component whose value is rebuilt from all of its stored requests, replayed oldest first, not
 * from the newest alone.
 */
public interface SupportsMultipleValueRestoration extends ComponentCreator.SupportsValueRestoration {
}
