/*
 * Implements FitWindowsViewGroup.OnFitSystemWindowsListener with a constructor and a callback that
 * each log a severe message naming their own signature and then throw a RuntimeException with that
 * same text.
 */
package androidx.appcompat.app;

import android.graphics.Rect;

import androidx.appcompat.widget.FitWindowsViewGroup;

import java.util.logging.Logger;

class AppCompatDelegateImpl$4 implements FitWindowsViewGroup.OnFitSystemWindowsListener {
    /**
     * The impl argument is unused. Because construction always throws, no listener object of this
     * class can be obtained to register.
     */
    public AppCompatDelegateImpl$4(AppCompatDelegateImpl impl) {
        Logger.getLogger("[R8]")
                .severe(
                        "Shaking error: Missing method in"
                            + " androidx.appcompat.app.AppCompatDelegateImpl$4: void"
                            + " <init>(androidx.appcompat.app.AppCompatDelegateImpl)");
        throw new RuntimeException(
                "Shaking error: Missing method in"
                        + " androidx.appcompat.app.AppCompatDelegateImpl$4: void"
                        + " <init>(androidx.appcompat.app.AppCompatDelegateImpl)");
    }

    /**
     * The rect is never inspected; each call logs and then throws instead of adjusting anything.
     */
    @Override
    public void onFitSystemWindows(Rect rect) {
        Logger.getLogger("[R8]")
                .severe(
                        "Shaking error: Missing method in"
                            + " androidx.appcompat.app.AppCompatDelegateImpl$4: void"
                            + " onFitSystemWindows(android.graphics.Rect)");
        throw new RuntimeException(
                "Shaking error: Missing method in"
                        + " androidx.appcompat.app.AppCompatDelegateImpl$4: void"
                        + " onFitSystemWindows(android.graphics.Rect)");
    }
}
