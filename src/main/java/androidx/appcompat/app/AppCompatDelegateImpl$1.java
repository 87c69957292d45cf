/*
 * Supplies a Thread.UncaughtExceptionHandler in which every member, the constructor included,
 * writes a severe log record and then throws a RuntimeException carrying the same text. As a
 * result, no instance can be created through this constructor, and none of its methods returns
 * normally.
 */
package androidx.appcompat.app;

import java.util.logging.Logger;

class AppCompatDelegateImpl$1 implements Thread.UncaughtExceptionHandler {
    /**
     * The handler argument is never read or stored, and the class keeps no state.
     */
    public AppCompatDelegateImpl$1(Thread.UncaughtExceptionHandler handler) {
        Logger.getLogger("[R8]")
                .severe(
                        "Shaking error: Missing method in androidx.appcompat.app.AppCompatDelegateImpl$1:"
                                + " void <init>(java.lang.Thread$UncaughtExceptionHandler)");
        // Logging happens before the throw, so the record is written even if a caller catches the
        // exception.
        throw new RuntimeException(
                "Shaking error: Missing method in androidx.appcompat.app.AppCompatDelegateImpl$1:"
                        + " void <init>(java.lang.Thread$UncaughtExceptionHandler)");
    }

    /**
     * Declared to return a boolean, but the throw below means callers never receive a value.
     */
    public final boolean shouldWrapException(Throwable e) {
        Logger.getLogger("[R8]")
                .severe(
                        "Shaking error: Missing method in androidx.appcompat.app.AppCompatDelegateImpl$1:"
                                + " boolean shouldWrapException(java.lang.Throwable)");
        throw new RuntimeException(
                "Shaking error: Missing method in androidx.appcompat.app.AppCompatDelegateImpl$1:"
                        + " boolean shouldWrapException(java.lang.Throwable)");
    }

    /**
     * The thread and throwable are ignored; any call ends in the exception below.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Logger.getLogger("[R8]")
                .severe(
                        "Shaking error: Missing method in androidx.appcompat.app.AppCompatDelegateImpl$1:"
                                + " void uncaughtException(java.lang.Thread,java.lang.Throwable)");
        throw new RuntimeException(
                "Shaking error: Missing method in androidx.appcompat.app.AppCompatDelegateImpl$1:"
                        + " void uncaughtException(java.lang.Thread,java.lang.Throwable)");
    }
}
