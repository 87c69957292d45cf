package com.sydadex.alphaguide.onboarding

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * CameraX analyzer that decodes QR codes with ML Kit and hands every non-empty result list to
 * onBarcodeScanned. Each frame is closed once ML Kit has finished with it.
 */
class BarCodeAnalyser(
    private val onBarcodeScanned: (barCodeList: List<Barcode>) -> Unit
) : ImageAnalysis.Analyzer {

    // Made on the first frame: a device without a camera never starts ML Kit.
    private val scanner by lazy {
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()
        )
    }

    @ExperimentalGetImage
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            imageProxy.close()
            return
        }
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) {
                    onBarcodeScanned(barcodes)
                }
            }
            .addOnCompleteListener { imageProxy.close() }
    }
}
