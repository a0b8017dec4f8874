package com.bradador.safeview.ui.general.task

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a screen on a phone.
 */
@Preview(showBackground = true, device = "id:pixel_4")
annotation class DevicePreviews
