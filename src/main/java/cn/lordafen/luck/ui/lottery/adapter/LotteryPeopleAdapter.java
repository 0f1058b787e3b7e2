/*
 * Lists the people of a lottery and lets each one be renamed or deleted, in one of two modes fixed
 * at construction. In MODE_DELETE the actions touch only the in-memory list: a removal posts the
 * updated list in a Bundle over EventBus, and a rename only redraws. In MODE_EDIT the actions
 * write to the greenDAO database, stamp the parent lottery's update time and post a refresh event.
 * In both modes, renames go through an input popup held in a shared field, and that popup rejects
 * empty names.
 */
package cn.lordafen.luck.ui.lottery.adapter;

import android.content.Context;
import android.os.Bundle;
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
import cn.lordafen.luck.model.greendao.LotteryDao;
import cn.lordafen.luck.model.greendao.LotteryPeopleDao;
import cn.lordafen.luck.ui.lottery.model.entity.Lottery;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPeople;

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

import util.ToastUtils;

public class LotteryPeopleAdapter extends RecyclerView.Adapter {
    /**
     * onBindViewHolder compares these values with the constructor's mode; any other value leaves
     * rows without click handling.
     */
    public static int MODE_DELETE = 1;
    public static int MODE_EDIT = 2;

    private List<LotteryPeople> people;
    private Context context;
    private int mode;
//    编辑Poup
    private InputConfirmPopupView popup;
    /**
     * Posted with the edited list attached after an in-memory removal.
     */
    private String peopleUpdateEvent = "eventLotteryPeopleUpdate";
    /**
     * Posted with no data after any database change to a person.
     */
    private String lotteryUpdateEvent = "eventLotteryUpdate";

    public LotteryPeopleAdapter(Context context, List<LotteryPeople> people, int mode) {
        this.context = context;
        this.people = people;
        this.mode = mode;
    }

    //编辑时删除
    private void removePersonFromList(LotteryPeople person, View v) {
        // remove(Object) drops the first element equal to person and does nothing if no element
        // matches.
        people.remove(person);
        // The whole list is redrawn because every position after the removed item has shifted.
        notifyDataSetChanged();
        MessageEvent event = new MessageEvent();
        event.setEventName(peopleUpdateEvent);
        Bundle bundle = new Bundle();
        // The raw cast requires people to be an ArrayList at runtime, or it throws
        // ClassCastException.
        bundle.putParcelableArrayList("lotteryPeopleList", (ArrayList) people);
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }
    //编辑时重命名
    private void renamePerson(LotteryPeople person, View v) {
        //修改的弹窗
        popup = new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .autoFocusEditText(true)
                .asInputConfirm("修改名称", null, person.getLotteryPeopleName(), "名称", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        //修改文字
                        if(StringUtils.isEmpty(text)) {
                            // An empty name only shows a toast; this code calls dismiss only after
                            // a non-empty name.
                            ToastUtils.show(context, "名称不能为空");
                        } else {
                            // Only the in-memory object changes; in this mode nothing is saved and
                            // no event is posted.
                            person.setLotteryPeopleName(text);
                            notifyDataSetChanged();
                            // Reads the popup field at confirm time, so it refers to the popup
                            // created most recently by either rename method.
                            popup.dismiss();
                        }
                    }
                });
        popup.show();
    }
    //管理模式——从数据库删除
    private void deletePersonFromDatabase(LotteryPeople person, View v) {
        LotteryPeopleDao lotteryPeopleDao = DatabaseManager.getInstance().getDaoSession(context).getLotteryPeopleDao();
        lotteryPeopleDao.queryBuilder()
                .where(LotteryPeopleDao.Properties.ParentLotteryId.eq(person.getParentLotteryId()))
                .orderDesc(LotteryPeopleDao.Properties.OrderIndex).list();
        // Deletes the person's row by primary key. The in-memory list is not touched here, so the
        // row stays visible until the list is refreshed by whatever handles the event.
        lotteryPeopleDao.deleteByKey(person.getLotteryPeopleId());

        //        更新一下Lottery数据
        LotteryDao lotteryDao = DatabaseManager.getInstance().getDaoSession(context).getLotteryDao();
        // The parent lottery is reloaded by ParentLotteryId, and its update time is set to the
        // current epoch milliseconds before it is written back.
        Lottery lottery = lotteryDao.load(person.getParentLotteryId());
        lottery.setUpdateTime(new Date().getTime());
//        写回
        lotteryDao.update(lottery);

        //        更新列表
        EventBus.getDefault().post(new MessageEvent(lotteryUpdateEvent));
    }
    //管理模式——从数据库重命名
    private void renamePersonInDatabase(LotteryPeople person, View v) {
        //        修改的弹窗
        popup = new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .autoFocusEditText(true)
                .asInputConfirm("修改名称", null, person.getLotteryPeopleName(), "名称", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
//                        修改文字
                        if(StringUtils.isEmpty(text)) {
                            ToastUtils.show(context, "名称不能为空");
                        } else {
                            // In this mode the rename is saved: the person row is updated, then
                            // the parent lottery's update time is refreshed and the refresh event
                            // is posted, the same steps a delete takes.
                            person.setLotteryPeopleName(text);
                            DatabaseManager.getInstance().getDaoSession(context).getLotteryPeopleDao().update(person);
//                        更新一下Lottery数据
                            LotteryDao lotteryDao = DatabaseManager.getInstance().getDaoSession(context).getLotteryDao();
                            Lottery lottery = lotteryDao.load(person.getParentLotteryId());
                            lottery.setUpdateTime(new Date().getTime());
//                        写回
                            lotteryDao.update(lottery);

//                        更新列表
                            EventBus.getDefault().post(new MessageEvent(lotteryUpdateEvent));
                            popup.dismiss();
                        }
                    }
                });
        popup.show();

    }



    @Override
    public int getItemCount() {
        return people.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IViewHolder iViewHolder = ((IViewHolder)holder);
//        获取某个item的值
        LotteryPeople person = people.get(position);
//        绑定名称
        iViewHolder.tvLotteryPeopleName.setText(person.getLotteryPeopleName());
        // Listeners are set on every bind, so a recycled holder always acts on the person at its
        // current position.
        if (MODE_DELETE == mode) {
            iViewHolder.llDeleteLotteryPeople.setOnClickListener((v)->{
                removePersonFromList(person, v);
            });
            iViewHolder.llUpdate.setOnClickListener((v)-> {
                renamePerson(person, v);
            });
        } else if (MODE_EDIT == mode) {
            iViewHolder.llDeleteLotteryPeople.setOnClickListener((v)->{
                deletePersonFromDatabase(person, v);
            });
            iViewHolder.llUpdate.setOnClickListener((v)-> {
                renamePersonInDatabase(person, v);
            });
        } else {
            return;
        }

    }

    /**
     * All rows share one layout, so viewType is unused.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.item_lottery_people_layout, parent, false);
        return new IViewHolder(view);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the row through
     * LotteryPeopleAdapter$IViewHolder_ViewBinding.
     */
    class IViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_delete_lottery_people)
        LinearLayout llDeleteLotteryPeople;
        @BindView(R.id.tv_lottery_people_name)
        TextView tvLotteryPeopleName;
        @BindView(R.id.ll_update)
        LinearLayout llUpdate;


        public IViewHolder(@NonNull View itemView) {
            super(itemView);
//            初始化每一个控件
            ButterKnife.bind(this, itemView);
        }
    }
}
