package com.sydadex.alphaguide.endofterm

/**
 * The three steps of the return checklist, in order.
 */
enum class StepId {
    STEP1,
    STEP2,
    STEP3
}
