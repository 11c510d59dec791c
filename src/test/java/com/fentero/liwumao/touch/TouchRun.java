package com.fentero.liwumao.touch;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fentero.liwumao.R;
import com.fentero.liwumao.hello.HelloActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.stubs.toy.ToyDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support for the touch and custom screens: from the launcher to the home screen, a toy
 * connected, then the Play tab's tile; and the level frames the toy received.
 */
public final class TouchRun {
    /** TX640A on the V2 protocol: three custom panels (suck, vibrate, flap). */
    public static final int TX640A = 0x48;

    private TouchRun() {
    }

    /** Launcher, "continue without a toy", toy connected, then the Play tab's tile named title. */
    public static <T extends Activity> T openFromPlayTab(ToyDevice toy, String title) {
        HelloActivity hello = HomeRun.launch();
        hello.findViewById(R.id.guide_txt).performClick();
        Activity home = HomeRun.open(HomeRun.nextStarted());
        HomeRun.connectToy(toy);
        HomeRun.idle();
        GridView grid = findGrid(home.getWindow().getDecorView(), title);
        if (grid == null) {
            throw new AssertionError("no Play tab tile " + title);
        }
        int position = tilePosition(grid, title);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Intent next;
        while ((next = HomeRun.nextStarted()) != null) {
            if (next.getComponent() != null && !next.getComponent().getClassName().endsWith("HomeActivity")) {
                return HomeRun.open(next);
            }
        }
        throw new AssertionError("the tile " + title + " started no screen");
    }

    private static GridView findGrid(View root, String title) {
        if (root instanceof GridView && root.isShown() && tilePosition((GridView) root, title) >= 0) {
            return (GridView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) root).getChildAt(i), title);
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    private static int tilePosition(AdapterView<?> grid, String title) {
        if (grid.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            StringBuilder texts = new StringBuilder();
            HomeRun.collectTexts(grid.getAdapter().getView(i, null, (ViewGroup) grid), texts);
            if (texts.toString().contains(title)) {
                return i;
            }
        }
        return -1;
    }

    public static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The levels (byte 5) of the non-empty level frames the toy received. */
    public static List<Integer> levels(ToyDevice toy) {
        List<Integer> out = new ArrayList<>();
        for (byte[] f : toy.nonEmptyFrames()) {
            if (f.length == 6) {
                out.add(f[5] & 0xFF);
            }
        }
        return out;
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
