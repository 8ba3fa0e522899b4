package com.zenvador.learnjapaneselanguage;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app as a user would: runs LaunchScreen under Robolectric, which opens MainActivity,
 * prints what Home shows and writes a picture of it to the path given as the first argument.
 */
public class LaunchApp {

    public static void main(String[] args) {
        // LaunchScreen runs under JUnit and receives no arguments, so the output path is passed as
        // a system property. It defaults to screen.png.
        System.setProperty("screen.png", args.length > 0 ? args[0] : "screen.png");
        Result result = JUnitCore.runClasses(LaunchScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exits with 1 if any test failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
