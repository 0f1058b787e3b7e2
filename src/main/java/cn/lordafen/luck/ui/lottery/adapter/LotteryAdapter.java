/*
 * Shows saved lotteries in a RecyclerView and handles their row actions. Each bind fills a row
 * from a LotteryVo and chooses click behaviour from the edit flag. Outside edit mode, tapping the
 * row asks the host fragment's navigator to open the lottery's detail fragment. In edit mode the
 * tap is swallowed and a delete badge appears. Deleting goes through a confirm popup that removes
 * the lottery and every row tied to it, then posts an EventBus event instead of changing the
 * adapter's own list.
 */
package cn.lordafen.luck.ui.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.model.greendao.DaoSession;
import cn.lordafen.luck.model.greendao.LotteryPeopleDao;
import cn.lordafen.luck.model.greendao.LotteryPrizeDao;
import cn.lordafen.luck.model.greendao.LotteryResultDao;
import cn.lordafen.luck.ui.lottery.fragment.LotteryFragment;
import cn.lordafen.luck.ui.lottery.model.vo.LotteryVo;

import database.DatabaseManager;

import event.MessageEvent;

import java.util.List;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.greenrobot.eventbus.EventBus;

import time.TimeFormatter;

public class LotteryAdapter extends RecyclerView.Adapter {
    private List<LotteryVo> lotteries;
    private Context context;

    /**
     * Event name posted after a delete. The adapter never removes the deleted item from lotteries,
     * so its row stays until whatever handles this event refreshes the list.
     */
    private String updateEvent = "eventLotteryListUpdate";
    /**
     * Fixed for the adapter's lifetime; it is unboxed in onBindViewHolder, so it must not be null.
     */
    private Boolean editMode;
    /**
     * Fragment whose navigator opens the detail page.
     */
    private BaseFragment host;

    public LotteryAdapter(Context context, List<LotteryVo> lotterys, Boolean editMode, BaseFragment host) {
        this.context = context;
        this.lotteries = lotterys;
        this.editMode = editMode;
        this.host = host;
    }

    class IViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_delete_x)
        LinearLayout llDeleteX;
        @BindView(R.id.ll_delete_lottery)
        LinearLayout llDeleteLottery;
        @BindView(R.id.tv_lottery_name)
        TextView tvLotteryName;
        @BindView(R.id.tv_lottery_update_time)
        TextView tvLotteryUpdateTime;
        @BindView(R.id.tv_lottery_prizes_string)
        TextView tvLotteryPrizesString;
        @BindView(R.id.tv_lottery_people_num)
        TextView tvLotteryPeopleNum;
        @BindView(R.id.ll_to_lottery_detail)
        LinearLayout llToLotteryDetail;


        public IViewHolder(@NonNull View itemView) {
            super(itemView);
//            初始化每一个控件
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public int getItemCount() {
        return lotteries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IViewHolder iViewHolder = ((IViewHolder)holder);
        // The listeners below capture this lottery, so each one acts on the item bound at this
        // moment.
        LotteryVo lottery = lotteries.get(position);
        //        将数据绑定
        iViewHolder.tvLotteryName.setText(lottery.getLotteryName());
        iViewHolder.tvLotteryUpdateTime.setText(TimeFormatter.format(lottery.getUpdateTime()));
        iViewHolder.tvLotteryPrizesString.setText(lottery.getLotteryPrizesString());
        iViewHolder.tvLotteryPeopleNum.setText(String.valueOf(lottery.getLotteryPeopleNum()));

        // Both branches set a listener on the row container because holders are reused; without
        // the no-op listener, an edit-mode row could keep a detail-opening listener from an
        // earlier bind.
        if(editMode) {
//            展示X
            iViewHolder.llDeleteX.setVisibility(View.VISIBLE);
//            取消父级点击
            iViewHolder.llToLotteryDetail.setOnClickListener((v)->{
                ignoreClick(v);
            });
        } else {
//            隐藏X掉
            iViewHolder.llDeleteX.setVisibility(View.GONE);
//            打开详细页面Fragment
            iViewHolder.llToLotteryDetail.setOnClickListener((v)-> {
                openLotteryDetail(lottery, v);
            });
        }
//        删除抽奖
        iViewHolder.llDeleteLottery.setOnClickListener((v)-> {
            // This delete listener is set whatever the mode; only the badge visibility differs
            // between modes.
            confirmDeleteLottery(lottery, v);
        });
    }

    /**
     * Pushes a LotteryFragment built only from the lottery's id and name onto the host's
     * navigator; the clicked view is not used.
     */
    private void openLotteryDetail(LotteryVo lottery, View v) {
//        点击了，设置打开LotteryFragment
        host.getNavigator().startFragment(LotteryFragment.newInstance(lottery.getLotteryId(), lottery.getLotteryName()));

    }

    /**
     * Nothing is deleted until the user confirms; the cancel listener is null, so cancelling just
     * closes the popup.
     */
    private void confirmDeleteLottery(LotteryVo lottery, View v) {
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asConfirm("删除抽奖", "确定删除?", "取消", "确定", new OnConfirmListener() {
                    // The steps run as separate statements in this order: the lottery row is
                    // deleted by key, then the prize, people and result rows whose ParentLotteryId
                    // equals that id, and finally the event is posted.
                    // executeDeleteWithoutDetachingEntities runs a plain SQL delete and leaves
                    // already-loaded entities in the greenDAO session cache.
                    @Override
                    public void onConfirm() {
//                        真正执行删除
                        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession(context);
//                        删除LotteryX
                        daoSession.getLotteryDao().deleteByKey(lottery.getLotteryId());
//                        删除LotteryPrize
                        daoSession.getLotteryPrizeDao().queryBuilder()
                                .where(LotteryPrizeDao.Properties.ParentLotteryId.eq(lottery.getLotteryId()))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
//                        删除LotteryPeople
                        daoSession.getLotteryPeopleDao().queryBuilder()
                                .where(LotteryPeopleDao.Properties.ParentLotteryId.eq(lottery.getLotteryId()))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
//                        删除LotteryResult
                        daoSession.getLotteryResultDao().queryBuilder()
                                .where(LotteryResultDao.Properties.ParentLotteryId.eq(lottery.getLotteryId()))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
//                        通知消息
                        EventBus.getDefault().post(new MessageEvent(updateEvent));
                    }
                }, null, false)
                .show();
    }


    /**
     * Installed in edit mode so that a row tap does nothing, while still replacing any earlier
     * listener on a recycled holder.
     */
    private static void ignoreClick(View v) {
//        nothing

    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
//        使用layoutinflater将每个布局映射为view
        LayoutInflater from = LayoutInflater.from(context);
//        再将view转化为ViewHolder
        View view = from.inflate(R.layout.item_lottery_layout, parent, false);
        return new IViewHolder(view);
    }
}
