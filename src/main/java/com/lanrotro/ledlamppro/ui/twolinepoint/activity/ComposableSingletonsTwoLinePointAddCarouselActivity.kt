package com.lanrotro.ledlamppro.ui.twolinepoint.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.colorBEBEC0

// Section header shown above the DIY effects in the grid
internal val lambda1: @Composable LazyGridItemScope.() -> Unit = {
    Text(
        stringResource(R.string.effect_diy),
        modifier = Modifier.padding(start = 20.dp),
        color = colorBEBEC0
    )
}

// Section header shown above the built-in effects in the grid
internal val lambda2: @Composable LazyGridItemScope.() -> Unit = {
    Text(
        stringResource(R.string.effect_internal),
        modifier = Modifier.padding(start = 20.dp),
        color = colorBEBEC0
    )
}
