/*
 * Shows a list of lottery prizes in a RecyclerView and lets the user delete a prize or change its
 * name or count from a row. Each bind attaches click handlers chosen by mode: one set changes the
 * shared list and refreshes the adapter, the other writes the prize, stamps the parent lottery's
 * update time and clears the database session. Edits go through an XPopup input dialog kept in
 * popupView, which the confirm callback dismisses once the input passes the checks. Changes are
 * announced through EventBus MessageEvents named by the two event fields, and isCount holds the
 * count range both numeric edits use.
 */
package cn.lordafen.luck.ui.lottery.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.model.greendao.LotteryPrizeDao;
import cn.lordafen.luck.ui.lottery.model.entity.Lottery;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.impl.InputConfirmPopupView;

import database.DatabaseManager;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import org.greenrobot.greendao.AbstractDao;

import util.ToastUtils;

public class LotteryPrizeAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, build dialogs, show toasts and reach the database session.
     */
    private Context context;
    /**
     * Name of the event posted after each database write; it is sent without a bundle.
     */
    private String lotteryUpdateEvent = "eventLotteryUpdate";
    /**
     * Name of the event posted after a local removal; its bundle carries the updated list under
     * the key lotteryPrizeList.
     */
    private String prizeUpdateEvent = "eventLotteryPrizeUpdate";
    /**
     * Held by reference as given to the constructor, so local edits change the caller's own list.
     */
    private List<LotteryPrize> prizes;
    /**
     * Compared with MODE_LOCAL and MODE_DATABASE in onBindViewHolder; any other value leaves rows
     * without click handlers.
     */
    private int mode;
    // MODE_LOCAL edits only the in-memory list, MODE_DATABASE writes changes to the database
    public static int MODE_LOCAL = 1;
    public static int MODE_DATABASE = 2;
    /**
     * The dialog most recently built; the confirm callbacks read this field when they run, so it
     * is assigned before show and one dialog is expected open at a time.
     */
    private InputConfirmPopupView popupView;

    public LotteryPrizeAdapter(Context context, List<LotteryPrize> lotteryPrizes, int mode) {
        this.context = context;
        this.prizes = lotteryPrizes;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new IViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lottery_prize, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IViewHolder iHolder = (IViewHolder) holder;
        LotteryPrize lotteryPrize = this.prizes.get(position);
        iHolder.tvLotteryPrizeName.setText(lotteryPrize.getLotteryPrizeName());
        iHolder.tvLotteryPrizeNum.setText(String.valueOf(lotteryPrize.getLotteryPrizeNum()));

        // Handlers are set again on every bind because holders are recycled; each lambda captures
        // the prize at this position, so a reused row never acts on the prize it showed before.
        if (MODE_LOCAL == this.mode) {
            iHolder.llDeleteLotteryPrize.setOnClickListener(view -> {
                removeLocalPrize(lotteryPrize, view);
            });
            iHolder.tvLotteryPrizeName.setOnClickListener(view -> {
                editPrizeName(lotteryPrize, view);
            });
            iHolder.tvLotteryPrizeNum.setOnClickListener(view -> {
                editPrizeNum(lotteryPrize, view);
            });
        } else if (MODE_DATABASE == this.mode) {
            iHolder.llDeleteLotteryPrize.setOnClickListener(view -> {
                deletePrizeFromDb(lotteryPrize, view);
            });
            iHolder.tvLotteryPrizeName.setOnClickListener(view -> {
                editPrizeNameInDb(lotteryPrize, iHolder,  view);
            });
            iHolder.tvLotteryPrizeNum.setOnClickListener(view -> {
                editPrizeNumInDb(lotteryPrize, iHolder, view);
            });
        }

    }

    @Override
    public int getItemCount() {
        return this.prizes.size();
    }

    class IViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_delete_lottery_prize)
        LinearLayout llDeleteLotteryPrize;
        @BindView(R.id.tv_lottery_prize_name)
        TextView tvLotteryPrizeName;
        @BindView(R.id.tv_lottery_prize_num)
        TextView tvLotteryPrizeNum;

        public IViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding comes after super so itemView is set; it fills the three fields through the
            // generated binding class, which throws if a view id is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    private void removeLocalPrize(LotteryPrize lotteryPrize, View view) {
        // Removes the prize from the shared list, then refreshes every row, since the positions
        // after the removed one shift.
        this.prizes.remove(lotteryPrize);
        this.notifyDataSetChanged();
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setEventName(this.prizeUpdateEvent);
        Bundle bundle = new Bundle();
        // The cast needs the list given to the constructor to be an ArrayList at run time;
        // otherwise ClassCastException is thrown here, after the item is already removed.
        bundle.putParcelableArrayList("lotteryPrizeList", (ArrayList<? extends Parcelable>) this.prizes);
        messageEvent.setBundle(bundle);
        EventBus.getDefault().post(messageEvent);
    }

    private void editPrizeName(LotteryPrize lotteryPrize, View view) {
        // A touch outside closes the dialog without saving, while back does not close it; dismiss
        // is called only after a non-empty name is stored.
        this.popupView = new XPopup.Builder(this.context)
             .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .autoFocusEditText(true)
                .asInputConfirm("修改名称", null, lotteryPrize.getLotteryPrizeName(), "名称", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String inputText) {
                        // When StringUtils.isEmpty(inputText) holds, a toast is shown and the prize is left
                        // unchanged.
                        if (StringUtils.isEmpty(inputText)) {
                            ToastUtils.show(context,"名称不能为空");
                        } else {
                            // Only the in-memory object changes; nothing is saved or posted in
                            // this mode.
                            lotteryPrize.setLotteryPrizeName(inputText);
                            notifyDataSetChanged();
                            popupView.dismiss();
                        }
                    }
                });
        popupView.show();
    }

    private void editPrizeNum(LotteryPrize lotteryPrize, View view) {
        this.popupView = new XPopup.Builder(this.context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .autoFocusEditText(true)
                .asTypedInputConfirm("数量", null, String.valueOf(lotteryPrize.getLotteryPrizeNum()), "数量", InputType.TYPE_CLASS_NUMBER, (String inputText) -> {
                    // Empty text gets its own toast; other text goes to isCount, which shows a
                    // range toast and returns false, so no value is stored and dismiss is not
                    // called.
                    if (StringUtils.isEmpty(inputText)) {
                        ToastUtils.show(this.context,"数量不能为空");
                    } else if (isCount(this.context, inputText)) {
                        // Parsing succeeds here because isCount has just accepted the text, so the
                        // value is 1 through 1000.
                        lotteryPrize.setLotteryPrizeNum(Integer.parseInt(inputText));
                        this.notifyDataSetChanged();
                        this.popupView.dismiss();
                    }
                });
        popupView.show();
    }

    /**
     * True for a count of 1 to 1000, the range the prize screens accept; otherwise their toast is
     * shown (a number too long for an int is over 1000 too).
     */
    public static boolean isCount(Context context, String inputText) {
        int count;
        try {
            count = Integer.parseInt(inputText);
        } catch (NumberFormatException e) {
            // Text that fails to parse takes the largest int, so the upper-bound check below
            // rejects it.
            count = Integer.MAX_VALUE;
        }
        // Traced: "0" gives 0 and the first toast, "1001" the second toast, and "1000" passes both
        // checks and returns true.
        if (count <= 0) {
            ToastUtils.show(context, "奖品数量需大于0");
            return false;
        }
        if (count > 1000) {
            ToastUtils.show(context, "奖品数量不能大于1000");
            return false;
        }
        return true;
    }

    private void deletePrizeFromDb(LotteryPrize lotteryPrize, View view) {
        AbstractDao<LotteryPrize, Long> lotteryPrizeDao = DatabaseManager.getInstance().getDaoSession(this.context).getLotteryPrizeDao();
        // The list built here is not assigned or read.
        lotteryPrizeDao.queryBuilder().where(LotteryPrizeDao.Properties.ParentLotteryId.eq(lotteryPrize.getParentLotteryId()))
                .orderDesc(LotteryPrizeDao.Properties.OrderIndex)
                .list();

        // Deletes the row by its primary key; the prize object and this.prizes are left unchanged.
        lotteryPrizeDao.deleteByKey(lotteryPrize.getLotteryPrizeId());

        AbstractDao<Lottery, Long> lotteryDao = DatabaseManager.getInstance().getDaoSession(this.context).getLotteryDao();
        // The parent lottery must exist, because its load result is used on the next line; its
        // update time becomes the current epoch milliseconds.
        Lottery lottery = lotteryDao.load(lotteryPrize.getParentLotteryId());
        lottery.setUpdateTime(new Date().getTime());
        lotteryDao.update(lottery);
        DatabaseManager.getInstance()
                .clearSession();

        // Posted only after the delete and the timestamp update are written, and without a bundle;
        // the adapter's own list is not refreshed here.
        EventBus.getDefault().post(new MessageEvent(this.lotteryUpdateEvent));
    }

    private void editPrizeNameInDb(LotteryPrize lotteryPrize, IViewHolder iViewHolder, View view) {
        this.popupView = new XPopup.Builder(this.context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .autoFocusEditText(true)
                .asInputConfirm("修改名称", null, lotteryPrize.getLotteryPrizeName(), "名称", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String inputText) {
                        if (StringUtils.isEmpty(inputText)) {
                            ToastUtils.show(context,"名称不能为空");
                        } else {
                            // The object is changed before update, so the DAO writes the new name
                            // to the prize's row.
                            lotteryPrize.setLotteryPrizeName(inputText);

                            DatabaseManager.getInstance().getDaoSession(context).getLotteryPrizeDao().update(lotteryPrize);

                            // The parent lottery is loaded and stamped with the current time, the
                            // same as after a delete.
                            AbstractDao<Lottery, Long> lotteryDao = DatabaseManager.getInstance().getDaoSession(context).getLotteryDao();
                            Lottery lottery = lotteryDao.load(lotteryPrize.getParentLotteryId());
                            lottery.setUpdateTime(new Date().getTime());
                            lotteryDao.update(lottery);
                            // The session is cleared only after both writes have been made.
                            DatabaseManager.getInstance().clearSession();

                            // The event follows the writes and the session clear, so a listener
                            // reading the database finds the new name.
                            EventBus.getDefault().post(new MessageEvent(lotteryUpdateEvent));
                            iViewHolder.tvLotteryPrizeName.requestLayout();
                            popupView.dismiss();
                        }
                    }
                });
        popupView.show();
    }

    private void editPrizeNumInDb(LotteryPrize lotteryPrize, IViewHolder iViewHolder, View view) {
        this.popupView = new XPopup.Builder(this.context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .autoFocusEditText(true)
                .asTypedInputConfirm("数量", null, String.valueOf(lotteryPrize.getLotteryPrizeNum()), "数量", InputType.TYPE_CLASS_NUMBER, (String inputText) -> {
                    if (StringUtils.isEmpty(inputText)) {
                        ToastUtils.show(this.context,"数量不能为空");
                    } else if (isCount(this.context, inputText)) {
                        // The same empty and range checks as the local count edit apply; a number
                        // reaches the database only after isCount accepts it.
                        lotteryPrize.setLotteryPrizeNum(Integer.parseInt(inputText));

                        DatabaseManager.getInstance().getDaoSession(context).getLotteryPrizeDao().update(lotteryPrize);

                        AbstractDao<Lottery, Long> lotteryDao = DatabaseManager.getInstance().getDaoSession(context).getLotteryDao();
                        // Marks the parent lottery as changed by setting its update time to now
                        // before writing it back.
                        Lottery lottery = lotteryDao.load(lotteryPrize.getParentLotteryId());
                        lottery.setUpdateTime(new Date().getTime());
                        lotteryDao.update(lottery);
                        DatabaseManager.getInstance().clearSession();

                        // Posted after both rows are written, without a bundle, like the name
                        // edit.
                        EventBus.getDefault().post(new MessageEvent(lotteryUpdateEvent));
                        iViewHolder.tvLotteryPrizeNum.requestLayout();
                        this.popupView.dismiss();
                    }
                });
        popupView.show();
    }

}
