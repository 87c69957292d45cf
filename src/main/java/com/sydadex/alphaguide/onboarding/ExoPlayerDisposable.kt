/*
 * Releases the given ExoPlayer when a Compose disposable effect leaves composition, freeing the
 * player.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

private class ExoPlayerDisposable(
    private val exoPlayer: ExoPlayer
) : DisposableEffectResult {

    override fun dispose() {
        exoPlayer.release()
    }

}
