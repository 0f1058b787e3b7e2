/*
 * Lists the distinct draw start times of one lottery, newest first, and deletes that lottery's
 * older results each time the list loads. newInstance packs the lottery id and name into the
 * fragment arguments. onCreateView reads them back, binds the list, gives the adapter the shared
 * lotteryResults list and then calls refreshHistory. refreshHistory refills that same list from a
 * raw query and notifies the adapter. Each listed entry carries only the parent lottery id and a
 * start time.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.model.greendao.LotteryResultDao;
import cn.lordafen.luck.ui.lottery.adapter.LotteryResultHistoryAdapter;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryResult;

import database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import helper.DividerHelper;

import base.BaseFragment;

public class LotteryResultHistoryFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<LotteryResult> lotteryResults = new ArrayList<>();
    private Long lotteryId;
    private LotteryResultHistoryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lottery_result_history, container, false);
        ButterKnife.bind(this, view);
        // getArguments is dereferenced directly, so the fragment has to be built through
        // newInstance or otherwise given arguments.
        lotteryId = getArguments().getLong("lotteryId");
        initToolbar(view, R.id.toolbar);
        toolbar.setTitle(getArguments().getString("lotteryName"));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(DividerHelper.createDivider(context));

        // The adapter keeps the lotteryResults list object itself, so refreshHistory only changes
        // it in place and calls notifyDataSetChanged.
        adapter = new LotteryResultHistoryAdapter(context, lotteryResults, this);
        recyclerView.setAdapter(adapter);

        refreshHistory();

        return view;
    }

    // Loads the start times of the latest 30 draws of this lottery
    private void refreshHistory() {
        // Cleared first, so a view created again does not show every row twice.
        lotteryResults.clear();
        LotteryResultDao dao = DatabaseManager.getInstance().getDaoSession(context).getLotteryResultDao();
        // Grouping by start_time folds all results of one draw into a single row, so five winners
        // drawn at the same time show up once.
        String sql = "select start_time as startTime from luck_lottery_result where parent_lottery_id = " + lotteryId + " group by start_time order by start_time desc limit 30 offset 0";
        Cursor cursor = dao.getDatabase().rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                LotteryResult result = new LotteryResult();
                result.setParentLotteryId(lotteryId);
                result.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
                lotteryResults.add(result);
            }

            // Rows come newest first, so the last entry holds the oldest kept start time. With
            // only 12 distinct times it is the oldest of all, and the delete below removes
            // nothing.
            Long last = this.lotteryResults.get(cursor.getCount() - 1).getStartTime();

            // Deletes this lottery's results older than that start time, which are the draws
            // beyond the 30 newest.
            dao.queryBuilder().where(
                    LotteryResultDao.Properties.ParentLotteryId.eq(lotteryId),
                    LotteryResultDao.Properties.StartTime.lt(last)
            ).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        // Reached on both paths, including when the query returned no rows and nothing was
        // deleted.
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    public static LotteryResultHistoryFragment newInstance(Long lotteryId, String lotteryName) {
        Bundle bundle = new Bundle();
        // putLong unboxes lotteryId, so a null id throws NullPointerException here.
        bundle.putLong("lotteryId", lotteryId);
        bundle.putString("lotteryName", lotteryName);
        LotteryResultHistoryFragment fragment = new LotteryResultHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
