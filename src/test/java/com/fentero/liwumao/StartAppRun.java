package com.fentero.liwumao;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fentero.liwumao.home.HomeRun;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_ble_library.manager.BleManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn -q test -Dtest=StartAppRun): starts the app in its host,
 * Robolectric, with the server and toy stand-ins running. Robolectric creates the Application the
 * manifest names; this launches the manifest's MAIN/LAUNCHER activity as Android would and prints
 * what the screen shows, then lets the start screen find and connect the toy and prints the screen
 * it opens. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppRun {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        // before the Application is created: its start already calls the server
        server = AppServer.start().pointApp();
    }

    @Test
    public void start() {
        try {
            Application app = HomeRun.app();
            System.out.println("== Application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
            ToyBluetooth.phoneReady();
            ToyDevice toy = ToyDevice.v2("C0:00:00:00:00:01", "LWM toy", 0x53);

            Intent launcher = HomeRun.launcherIntent();
            Activity start = HomeRun.launch();
            print("== Launcher: " + launcher.getComponent().getClassName(), start);

            toy.inRange();

            BleManager ble = BleManager.getInstance();
            for (int i = 0; i < 100 && !ble.isBleConnected(); i++) {
                ToyBluetooth.run(100);
            }
            print("== After the scan (toy " + (toy.isConnected() ? "connected" : "not connected") + ")", start);

            Intent next = HomeRun.nextStarted();
            if (next != null) {
                Activity home = HomeRun.open(next);
                HomeRun.await("home screen", () -> true);
                print("== Opened: " + next.getComponent().getClassName(), home);
            }
        } finally {
            server.stop();
            HomeRun.reset();
        }
    }

    private static void print(String header, Activity activity) {
        StringBuilder texts = new StringBuilder();
        HomeRun.collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println(header);
        System.out.print(texts);
    }
}
