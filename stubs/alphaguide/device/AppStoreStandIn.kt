// Stand-in for the app store (Google Play's in-app update and review services, which this device does not
// have): Play Core's own fakes, handed out by Koin. FakeAppUpdateManager answers "no update" until a test
// makes one available; FakeReviewManager gives a review flow that completes without a dialog.
package alphaguide.device

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appStoreStandInModule = module {
    single<AppUpdateManager> { FakeAppUpdateManager(androidContext()) }
    single<ReviewManager> { FakeReviewManager(androidContext()) }
}
