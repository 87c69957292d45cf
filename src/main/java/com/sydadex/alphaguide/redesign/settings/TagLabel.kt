package com.sydadex.alphaguide.redesign.settings

/**
 * Label shown on a hero card; HeroFeatureType.tagLabelRes maps it to text and colour.
 */
enum class TagLabel {
    NONE,
    POPULAR,
    NEW,
    REMINDER,
    FOR_YOU,
    NEEDS_ATTENTION,
    EMERGENCY
}
