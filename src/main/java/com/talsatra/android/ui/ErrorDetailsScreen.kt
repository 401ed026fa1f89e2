package com.talsatra.android.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.talsatra.android.R

/**
 * Composable lambdas stored as values so they can be passed where an icon slot is expected.
 */
internal val errorDetailsBackIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back")
}

/**
 * Tinted white from resources, while the back icon keeps the default content tint.
 */
internal val errorDetailsShareIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Share,
        contentDescription = "Share",
        tint = colorResource(id = R.color.white)
    )
}
