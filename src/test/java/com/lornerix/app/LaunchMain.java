package com.lornerix.app;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start command's main(): runs AppLauncher through JUnit (exec-maven-plugin, test class path). */
public final class LaunchMain {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println("launch " + (r.wasSuccessful() ? "OK" : "FAILED"));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
