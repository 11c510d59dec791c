package com.fentero.liwumao.home.fragment.wave;

import static com.fentero.liwumao.home.HomeRun.await;
import static com.fentero.liwumao.home.HomeRun.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.fentero.liwumao.R;
import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.liwumao.remote.RemoteWaveRun;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Wave feed: lists from the server stand-in, a wave played on the toy. */
@RunWith(RobolectricTestRunner.class)
public class WaveJobsTest {
    private AppServer server;

    @Before
    public void setUp() {
        com.blankj.utilcode.util.Utils.init(HomeRun.app());
        server = AppServer.start().pointApp();
        server.addMember("author@example.com", "secret1", "Author");
    }

    @After
    public void tearDown() {
        RemoteWaveRun.closeAll();
        server.stop();
        ToyBluetooth.reset();
        RemoteWaveRun.drainMainThread();
    }

    @Test
    public void visitorsListPagesOfTenAndARowPlaysOnTheToy() {
        for (int i = 0; i < 12; i++) {
            server.addWave("author@example.com", "Wave " + i, new float[]{0.2f, 0.6f, 0.9f, 0.4f}, "Calm");
        }
        ToyDevice toy = HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:51", "LWM toy", 0x53));
        HomeActivity home = RemoteWaveRun.openHome();
        home.findViewById(R.id.home_tab_2).performClick();
        idle();
        WaveContentFragment recommended = (WaveContentFragment) HomeRun.fragment(home, "homeHOME_MODE_WAVE")
                .getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView list = recommended.getView().findViewById(R.id.wave_list);
        // a page holds 10; the list may already have loaded the last 2 (load more at the end)
        // the pull-to-refresh animation runs on the looper's clock
        await("the first page", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= 10;
        });
        assertTrue(server.calls("GET", "visitors-list").size() >= 1);
        assertTrue(list.getAdapter().getItemCount() == 10 || list.getAdapter().getItemCount() == 12);

        // a row opens the wave, its data comes down and plays on the toy
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        holder.itemView.performClick();
        Intent play = HomeRun.nextStarted();
        assertEquals(WavePlayActivity.class.getName(), play.getComponent().getClassName());
        WavePlayActivity screen = RemoteWaveRun.open(play);
        await("the wave's data", () -> screen.findViewById(R.id.wave_play_btn).isEnabled());
        toy.clearFrames();
        screen.findViewById(R.id.wave_play_btn).performClick();
        await("frames at the toy", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            ToyBluetooth.run(50);
            return !toy.nonEmptyFrames().isEmpty();
        });
    }
}
