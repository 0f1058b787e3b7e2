/*
 * Plays two full rounds on the seeded lottery with a reset after each, then opens the history
 * screen. It checks that there is one row per distinct start time, newest first, and that tapping
 * the top row lists that round's results with the last drawn first. The expected start times are
 * read back from the DAO, so the test needs no fixed clock.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import static cn.lordafen.luck.ui.lottery.fragment.LotteryUi.*;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.model.greendao.LotteryResultDao;
import time.TimeFormatter;

/**
 * The draw history of 年会抽奖 (toolbar 记录): one row a saved round, newest first; a row opens the
 * round's results.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryHistoryTest {

    @Test
    public void listsSavedRoundsNewestFirstAndTheirResults() {
        UiDriver ui = openSeeded();
        ui.menu(R.id.action_to_result_history);
        assertEquals(LotteryResultHistoryFragment.class, ui.top().getClass());
        // Before any round the history list is empty.
        assertEquals(0, ((RecyclerView) ui.view(R.id.recycler_view)).getAdapter().getItemCount());
        ui.activity.onBackPressed();
        UiDriver.idle();

        List<String> lastRound = null;
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 5; i++) {
                // Five draws exhaust the five people, which ends the round and saves it.
                draw(ui);
            }
            RecyclerView results = (RecyclerView) ui.view(R.id.recycler_view);
            // Keeps the draw order of the latest round to compare with its detail screen.
            lastRound = rows(results, R.id.tv_lottery_people_name);
            ui.click(R.id.ll_lottery_reset);
            // Moves the clock two seconds so the next round's start time differs; rounds are
            // counted here by distinct start time.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
        List<Long> starts = new ArrayList<>();
        // Ordered newest first; distinct keeps the first occurrence of each value, so starts stays
        // newest first.
        for (Object start : db(ui).getLotteryResultDao().queryBuilder()
                .orderDesc(LotteryResultDao.Properties.StartTime).list().stream()
                .map(r -> r.getStartTime()).distinct().toArray()) {
            starts.add((Long) start);
        }
        assertEquals(2, starts.size());
        assertEquals(10, db(ui).getLotteryResultDao().count());

        ui.menu(R.id.action_to_result_history);
        RecyclerView sessions = (RecyclerView) ui.view(R.id.recycler_view);
        List<String> expected = new ArrayList<>();
        for (Long start : starts) {
            expected.add("开始时间：" + TimeFormatter.format(start));
        }
        assertEquals(expected, rows(sessions, R.id.tv_lottery_result_start_time));

        // The newest round: its five results, the last drawn first.
        ui.click(sessions.getChildAt(0));
        assertEquals(LotteryResultHistoryDetailFragment.class, ui.top().getClass());
        assertEquals(TimeFormatter.format(starts.get(0)),
                UiDriver.find(ui.top().requireView(), Toolbar.class).getTitle().toString());
        Collections.reverse(lastRound);
        assertEquals(lastRound, rows((RecyclerView) ui.view(R.id.recycler_view), R.id.tv_lottery_people_name));
    }
}
