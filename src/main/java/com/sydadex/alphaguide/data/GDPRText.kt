package com.sydadex.alphaguide.data

/**
 * The GDPR texts sent by the backend, looked up by their title.
 */
data class GDPRText(val items: List<GDPRItem>) {

    /** The body of the item with this title, or null when the backend sent none. */
    fun get(title: GDPRTitle): String? = items.firstOrNull { it.title == title.title }?.body

    enum class GDPRTitle(val title: String) {
        GDPR_CONSENT_SENT_PROCESS("GDPR_CONSENT_SENT_PROCESS"),
        GDPR_CONSENT_STORE_LOCALLY("GDPR_CONSENT_STORE_LOCALLY"),
        GDPR_CONSENT_STORE_LOCALLY_TITLE("GDPR_CONSENT_STORE_LOCALLY_TITLE"),
        GDPR_PERSONAL_DATA_PAGE("GDPR_PERSONAL_DATA_PAGE")
    }
}
