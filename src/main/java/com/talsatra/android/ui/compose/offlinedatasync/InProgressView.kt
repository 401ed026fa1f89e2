/*
 * Draws a full-screen, centered "syncing" screen: a spinner above a bold heading and a body-text
 * line. InProgressView stacks these in a Column with TEXT_BOTTOM_PADDING spacers between them.
 * Each line goes through SyncText, which looks up the string resource and centers the text across
 * the full width. The header font family is used for the heading and the content font family for
 * the body line; a null family keeps the one from the passed style.
 */
package com.talsatra.android.ui.compose.offlinedatasync

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.talsatra.android.R

@Composable
fun InProgressView(contentFontFamily: FontFamily?, headerFontFamily: FontFamily?) {
    // The test tag is on the Column rather than on the indicator, so a test lookup by that tag
    // matches the whole centered block.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(DataSyncScreenConstants.COLUMN_PADDING)
            .testTag(InProgressViewTags.CIRCULAR_INDICATOR),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = colorResource(R.color.app_primary_dark_color))
        Spacer(modifier = Modifier.height(DataSyncScreenConstants.TEXT_BOTTOM_PADDING))
        // The heading style is built here with only size and bold weight set, not taken from the
        // theme typography like the body line.
        SyncText(
            R.string.syncing_data,
            TextStyle(fontSize = DataSyncScreenConstants.DATA_SYNC_HEADING_FONT_SIZE, fontWeight = FontWeight.Bold),
            headerFontFamily
        )
        Spacer(modifier = Modifier.height(DataSyncScreenConstants.TEXT_BOTTOM_PADDING))
        SyncText(R.string.syncing_network_details, MaterialTheme.typography.body1, contentFontFamily)
    }
}

/**
 * Both lines share this helper so they center the same way; fillMaxWidth lets TextAlign.Center
 * center the text across the screen width rather than within the text's own width.
 */
@Composable
private fun SyncText(textResId: Int, style: TextStyle, fontFamily: FontFamily?) {
    Text(
        text = stringResource(textResId),
        modifier = Modifier.fillMaxWidth(),
        fontFamily = fontFamily,
        textAlign = TextAlign.Center,
        style = style
    )
}
