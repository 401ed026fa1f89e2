/*
 * Builds settings-screen rows with Compose Material: a titled section column, a clickable text row
 * and a row with a switch. Each row is a ListItem that shows its summary line only when the
 * summary is not blank. When the summary is blank, the title gets titlePadding instead. Each row
 * adds a Divider below itself unless showDivider is false. The switch row keeps its own saved
 * checked state, resyncs it from the caller's checked argument and reports each toggle through
 * onCheckedChange.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.talsatra.android.ui.compose.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.talsatra.android.R

@Composable
fun Section(@StringRes titleRes: Int, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The positional arguments are vertical arrangement Top and horizontal alignment Start, so the
    // heading is placed first and the content rows stack under it.
    Column(modifier = modifier, Arrangement.Top, Alignment.Start) {
        Text(
            text = stringResource(id = titleRes),
            modifier = StyleConstants.sectionPadding,
            color = colorResource(id = R.color.app_primary_color),
            fontSize = StyleConstants.titleFontSize,
            fontWeight = FontWeight.SemiBold,
        )
        content.invoke()
    }
}

@Composable
fun TextPreference(
    title: String,
    summary: String = "",
    enabled: Boolean = true,
    showDivider: Boolean = true,
    onClick: () -> Unit = {},
) {
    // With no summary, the title is the only text in the item and gets titlePadding; otherwise it
    // uses an empty Modifier.
    val titlePaddingModifier = if (summary.isBlank()) StyleConstants.titlePadding else Modifier
    // Only the summary dims when disabled; the title keeps its default color.
    val secondaryTextColor = if (enabled) Color.Gray else Color.LightGray
    // clickable with enabled = false leaves the row in place but ignores taps, so onClick never
    // fires while disabled.
    ListItem(
        modifier = Modifier.clickable(enabled = enabled) { onClick.invoke() },
        secondaryText = {
            if (!summary.isBlank()) {
                Text(
                    text = summary,
                    modifier = StyleConstants.preferenceSummaryTextPadding,
                    color = secondaryTextColor,
                )
            }
        }, text = { Text(
            text = title,
            modifier = titlePaddingModifier,
        ) }
    )

    if (showDivider) {
        Divider()
    }
}

@Composable
fun BooleanPreference(
    title: String,
    summary: String = "",
    checked: Boolean,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    onCheckedChange: (isChecked: Boolean) -> Unit,
) {
    // The initial value is read only on first composition and is kept across recomposition and
    // saved-state restore, which is why the LaunchedEffect below must push later changes of
    // checked into it.
    var isChecked by rememberSaveable { mutableStateOf(checked) }
    // Keep the local state in sync when the caller changes the checked value
    LaunchedEffect(checked) { isChecked = checked }

    val titlePaddingModifier = if (summary.isBlank()) StyleConstants.titlePadding else Modifier
    val secondaryTextColor = if (enabled) Color.Gray else Color.LightGray
    ListItem(
        modifier = if (enabled) {
            // The row click and the switch's own callback both flip the local state and then pass
            // the new value on. For example, a row showing false becomes true, and onCheckedChange
            // receives true.
            Modifier.clickable(
                onClick = {
                    isChecked = !isChecked
                    onCheckedChange.invoke(isChecked)
                },
            )
        } else {
            // A disabled row gets no click handling, and the switch below is disabled too, so the
            // value cannot change from the user's side.
            Modifier
        },
        secondaryText = {
            if (!summary.isBlank()) {
                Text(
                    text = summary,
                    modifier = StyleConstants.preferenceSummaryTextPadding,
                    color = secondaryTextColor,
                )
            }
        },
        trailing = {
            val switchColors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(id = R.color.app_primary_color),
                checkedTrackColor = colorResource(id = R.color.app_accent_color_selected),
                uncheckedTrackColor = Color.Gray,
            )
            Switch(
                checked = isChecked,
                onCheckedChange = {
                    isChecked = !isChecked
                    onCheckedChange.invoke(isChecked)
                },
                modifier = Modifier.testTag("boolean_preference_switch"),
                enabled = enabled,
                colors = switchColors,
            )
        },
    ) {
        Text(
            text = title,
            modifier = titlePaddingModifier,
        )
    }

    // The divider is emitted after the ListItem as a sibling, so it lands in whatever layout the
    // caller places this row in.
    if (showDivider) {
        Divider()
    }
}
