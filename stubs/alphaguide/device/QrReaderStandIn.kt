// Stand-in for the device's camera and QR reader (CameraX preview + ML Kit barcode scanning), written for this
// build: the Robolectric host has no camera and ML Kit's decoder is native code. A scanner screen on show opens
// the reader; a code held in front of the camera (show) reaches each open reader as its text, as ML Kit hands
// over a barcode's raw value. Called on the main thread.
package alphaguide.device

object QrReaderStandIn {
    private val readers = LinkedHashSet<(String) -> Unit>()

    /** Opens the reader for a scanner on screen: [onCode] gets the text of each code shown until it is closed. */
    fun open(onCode: (String) -> Unit): AutoCloseable {
        readers.add(onCode)
        return AutoCloseable { readers.remove(onCode) }
    }

    /** Whether a scanner on screen has the camera open. */
    val isOpen: Boolean get() = readers.isNotEmpty()

    /** Holds a QR code with [text] in front of the camera. */
    fun show(text: String) = readers.toList().forEach { it(text) }
}
