/*
 * Declares an empty class with no members or behaviour.
 */
package com.sydadex.alphaguide.redesign

public final /* synthetic */ class ExternalSyntheticApiModelOutline0 {
}
