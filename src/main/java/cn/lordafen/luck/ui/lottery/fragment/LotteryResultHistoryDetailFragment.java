/*
 * Lists the results of one run of a lottery, read-only. newInstance packs the lottery id and the
 * run's start time, and onCreateView reads them back. It titles the toolbar with the formatted
 * start time, sets up the list with a divider, and then calls loadResults, which selects the
 * LotteryResult rows matching both values and hands them to the adapter.
 */
package cn.lordafen.luck.ui.lottery.fragment;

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
import cn.lordafen.luck.ui.lottery.adapter.LotteryResultAdapter;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryResult;

import database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import helper.DividerHelper;

import base.BaseFragment;

import time.TimeFormatter;

/**
 * 抽奖的其中一组历史记录详情页面
 */
public class LotteryResultHistoryDetailFragment extends BaseFragment {
    /**
     * lotteryId and startTime together pick the rows: one lottery and one run of it.
     */
    private Long lotteryId;
    private Long startTime;
    /**
     * The list the adapter renders; loadResults refills it in place.
     */
    private List<LotteryResult> results = new ArrayList<>();
    private LotteryResultAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 获取数据
     */
    private void loadResults() {
        // Highest OrderIndex first. The session is cleared right after the query, and results is
        // cleared before it is filled, so a view created again shows each row once.
        List<LotteryResult> lotteryResultList = DatabaseManager.getInstance().getDaoSession(activity).getLotteryResultDao().queryBuilder()
                .where(LotteryResultDao.Properties.ParentLotteryId.eq(lotteryId), LotteryResultDao.Properties.StartTime.eq(startTime))
                .orderDesc(LotteryResultDao.Properties.OrderIndex)
                .list();
        //释放缓存
        DatabaseManager.getInstance().clearSession();

        results.clear();
        for (LotteryResult lotteryResult : lotteryResultList) {
            results.add(lotteryResult);
        }
        // Required because results changed after the adapter was attached.
        adapter.notifyDataSetChanged();
    }

    /**
     * 创建历史详情页面
     *
     * @param lotteryId 抽奖id
     * @param startTime 查看详情的历史时间
     * @return LotteryResultHistoryDetailFragment
     */
    public static LotteryResultHistoryDetailFragment newInstance(Long lotteryId, Long startTime) {
        // Both values are unboxed by putLong, so neither may be null.
        Bundle bundle = new Bundle();
        bundle.putLong("lotteryId", lotteryId);
        bundle.putLong("startTime", startTime);
        LotteryResultHistoryDetailFragment fragment = new LotteryResultHistoryDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lottery_result_list, container, false);
        ButterKnife.bind(this, view);

        // Bundle.getLong returns 0 for a missing key, which would match no run.
        lotteryId = getArguments().getLong("lotteryId");
        startTime = getArguments().getLong("startTime");

        initToolbar(view, R.id.toolbar);

        toolbar.setTitle(TimeFormatter.format(startTime));

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is created before loadResults, which calls notifyDataSetChanged on it.
        adapter = new LotteryResultAdapter(activity, results);
        recyclerView.addItemDecoration(DividerHelper.createDivider(activity));
        recyclerView.setAdapter(adapter);

        loadResults();

        return view;
    }
}
