/*
 * Holds four composable lambdas, each created once and kept as an object field, so callers can
 * reuse the same instance on every composition instead of building a new one. One draws a
 * back-arrow icon. The other three take a LazyItemScope and render the developer, notifications
 * and diagnostics sections, which lets them serve as lazy-list item content.
 */
package com.talsatra.android.ui.compose.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsSettingsScreen {
    internal val lambda_1 =
        composableLambdaInstance(
            1678717922,
            false,
        ) @Composable {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "Back",
            )
        }
    /**
     * The LazyItemScope parameter is ignored; it only gives the lambda the shape a lazy-list item
     * body needs.
     */
    internal val lambda_2 =
        composableLambdaInstance(
            -851292052,
            false,
        ) @Composable { _: LazyItemScope ->
            DeveloperSection()
        }
    internal val lambda_3 =
        composableLambdaInstance(
            1743809818,
            false,
        ) @Composable { _: LazyItemScope ->
            NotificationsSection()
        }
    internal val lambda_4 =
        composableLambdaInstance(
            2135006948,
            false,
        ) @Composable { _: LazyItemScope ->
            DiagnosticsSection()
        }
}
