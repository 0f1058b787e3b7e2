/*
 * Edits the participant list of a lottery that is already stored in the database through greenDAO.
 * A name from the edit box, or each line of the clipboard text, becomes a LotteryPeople row with
 * this lottery as parent, and the lottery's updateTime is bumped. After each insert batch an event
 * tagged "eventLotteryUpdate" is posted. This fragment subscribes to that event on the main
 * thread, so its own subscriber reloads peopleList from the database in descending orderIndex.
 * Dragging rows reorders peopleList, and when the drag ends a Handler message rewrites every row's
 * orderIndex and reloads. The EventBus registration in onCreateView is paired with unregistering
 * in onDestroyView.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.model.db.SQLiteConstant;
import cn.lordafen.luck.model.greendao.LotteryDao;
import cn.lordafen.luck.model.greendao.LotteryPeopleDao;
import cn.lordafen.luck.ui.lottery.adapter.LotteryPeopleAdapter;
import cn.lordafen.luck.ui.lottery.model.entity.Lottery;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPeople;

import database.DatabaseManager;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

import helper.OrderIndexHelper;

import base.BaseFragment;

import com.blankj.utilcode.util.StringUtils;
import limit.LimitChecker;

import util.ToastUtils;

import com.lxj.xpopup.XPopup;

public class LotteryPeopleUpdateFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Read from the arguments in onCreateView; used both as the parent id of inserted rows and as
   * the query filter in reloadPeople.
   */
  private Long lotteryId;
  private LotteryPeopleAdapter adapter;
  @BindView(R.id.et_lottery_people_name)
  EditText etLotteryPeopleName;
  @BindView(R.id.tv_add_people)
  TextView tvAddPeople;
  @BindView(R.id.tv_add_from_clipboard)
  TextView tvAddFromClipboard;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.tv_order_info)
  TextView tvOrderInfo;
  /**
   * Posted after inserts and matched in getEventMessage, so each insert round-trips through
   * EventBus back into reloadPeople.
   */
  private String eventTag = "eventLotteryUpdate";
  /**
   * Mirrors this lottery's rows, sorted by orderIndex from high to low; the adapter reads the same
   * list object.
   */
  private List<LotteryPeople> peopleList = new ArrayList<LotteryPeople>();
  /**
   * The what code that marks a "write new order" message for reorderHandler.
   */
  private static int reorderMessage = 1;
  /**
   * Created lazily in onMove, on the UI thread; Handler(Callback) binds to the creating thread's
   * looper, so the database rewrite runs there after the drag ends.
   */
  private Handler reorderHandler;

  /**
   * Inserts one row with the same millisecond for its create and update times, and with the next
   * order index from OrderIndexHelper. It then loads the parent lottery to bump its updateTime, so
   * a lottery row with lotteryId must already exist. peopleList and the adapter are left alone;
   * callers post the event that triggers the reload.
   */
  private void insertPerson(String name) {
    AbstractDao lotteryPeopleDao = DatabaseManager.getInstance().getDaoSession(context).
        getLotteryPeopleDao();
    LotteryPeople people = new LotteryPeople();
    people.setLotteryPeopleName(name);
    long createTime = new Date().getTime();
    people.setParentLotteryId(lotteryId);
    people.setCreateTime(createTime);
    people.setUpdateTime(createTime);
    people.setOrderIndex(OrderIndexHelper.getNextOrderIndex(SQLiteConstant.LUCK_LOTTERY_PEOPLE.getMyTable(), lotteryPeopleDao));
    lotteryPeopleDao.insert(people);
    LotteryDao lotteryDao = DatabaseManager.getInstance().getDaoSession(context).getLotteryDao();
    Lottery lottery = lotteryDao.load(lotteryId);
    lottery.setUpdateTime(new Date().getTime());
    lotteryDao.update(lottery);
  }

  /**
   * Clears the list and refills it with the rows whose parentLotteryId equals lotteryId, highest
   * orderIndex first, then redraws the list.
   */
  private void reloadPeople() {
    peopleList.clear();
    AbstractDao lotteryPeopleDao = DatabaseManager.getInstance().getDaoSession(context).
        getLotteryPeopleDao();
    List<LotteryPeople> people = lotteryPeopleDao.queryBuilder()
        .where(LotteryPeopleDao.Properties.ParentLotteryId
        .eq(lotteryId)).orderDesc(LotteryPeopleDao.Properties.OrderIndex).list();
    for (LotteryPeople eachPeople : people) {
      peopleList.add(eachPeople);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * 设置各子项点击事件，统一集中处理
   */
  private void setClickListeners() {
    tvAddPeople.setOnClickListener(this);
    tvAddFromClipboard.setOnClickListener(this);
  }

  /**
   * Unlike LotteryPeopleFragment, no list is passed in; the people are always read from the
   * database.
   */
  public static LotteryPeopleUpdateFragment newInstance(Long lotteryId, String lotteryName) {
    LotteryPeopleUpdateFragment lotteryPeopleFragment = new LotteryPeopleUpdateFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("lotteryId", lotteryId);
    bundle.putString("lotteryName", lotteryName);
    lotteryPeopleFragment.setArguments(bundle);
    return lotteryPeopleFragment;
  }

  /**
   * Rows can be dragged up or down; the RIGHT swipe flag has no effect because
   * isItemViewSwipeEnabled returns false, and onSwiped is empty.
   */
  private void setupDragSorting() {
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT) {

      @Override
      public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        recyclerView.getAdapter().notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        Collections.swap(peopleList, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // The handler appears only after the first real move, so a press and release with no
        // movement writes nothing; after that, every drag end rewrites the order.
        if (reorderHandler == null) {
          reorderHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
              if (msg.what == reorderMessage) {
                // Indexes run from the list size down to 1; for three rows, top to bottom get 3,
                // 2, 1, which matches the descending sort, so the reload keeps the dragged order.
                long arrayIndex = peopleList.size();
                AbstractDao lotteryPeopleDao = DatabaseManager.getInstance().getDaoSession(getContext()).getLotteryPeopleDao();
                for (LotteryPeople people : peopleList) {
                  people.setOrderIndex(arrayIndex);
                  // Each row is updated on its own, which costs one database write per participant
                  // on every drag end.
                  lotteryPeopleDao.update(people);
                  --arrayIndex;
                }
                reloadPeople();
              }
              return true;
            }
          });
        }
        return true;
      }

      @Override
      public boolean isItemViewSwipeEnabled() {
        // Swiping is turned off, so only dragging reaches this callback.
        return false;
      }

      @Override
      public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Posting a message defers the rewrite until after clearView returns;
        // Message.obtain(message) sends a copy that carries the same what.
        if (reorderHandler != null) {
          Message message = new Message();
          message.what = reorderMessage;
          reorderHandler.sendMessage(Message.obtain(message));
        }
      }

      @Override
      public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

      }
    });
    itemTouchHelper.attachToRecyclerView(recyclerView);
  }

  /**
   * Runs on the main thread; only events carrying this fragment's tag reload the list, and other
   * MessageEvents are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getEventMessage(MessageEvent message) {
    if (eventTag.equals(message.getEventName())) {
      reloadPeople();
    }
  }

  /**
   * 实现了 View.OnClickListener 接口
   *
   * @param v 传入控件
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      //从剪切板导入
      case R.id.tv_add_from_clipboard:
        // Same parsing and preview as in LotteryPeopleFragment, but on confirm each line becomes a
        // stored row instead of an in-memory entry.
        ClipboardManager cManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cManager != null) {
          ClipData clipData = cManager.getPrimaryClip();
          if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
              // 非文本剪贴内容没有文字，按空内容处理
              CharSequence text = item.getText();
              String str = text == null ? "" : text.toString().trim();
              if (StringUtils.isEmpty(str)) {
                ToastUtils.show(getContext(), "粘贴板内容为空");
              } else {
                //将文字内容文字转化为字符串数组
                // Blank lines, carriage returns and spaces at line breaks go with the breaks.
                final String[] lines = str.split("\\s*\n\\s*");
                StringBuilder peopleString = new StringBuilder();
                for (int i = 0; i < lines.length; ++i) {
                  peopleString.append(lines[i]);
                  if (i != (lines.length - 1)) {
                    peopleString.append(",");
                  }
                }
                String finalString = null;
                if (peopleString.toString().length() > 10) {
                  finalString = peopleString.toString().substring(0, 10) + "...";
                } else {
                  finalString = peopleString.toString();
                }
                new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .asConfirm("从粘贴板导入", finalString, "取消", "确定", new OnConfirmListener() {
                      @Override
                      public void onConfirm() {
                        // Each line is inserted separately, and each insert fetches its own next
                        // order index, so later lines get the later indexes.
                        for (int j = 0; j < lines.length; j++) {
                          insertPerson(lines[j]);
                        }

                        // A single event follows the whole batch, so the list reloads once however
                        // many names were pasted.
                        EventBus.getDefault().post(new MessageEvent(eventTag));
                        etLotteryPeopleName.setText("");
                      }
                    }, null, false)
                    .show();
              }
            }
          }
        }
        break;
      //添加人名
      case R.id.tv_add_people:
        // The count passed in is the number of rows loaded for this lottery; when checkLimit
        // returns false, nothing is inserted.
        LimitChecker limitChecker = new LimitChecker(getContext(),this);
        if (!limitChecker.checkLimit("create_lottery_people", peopleList.size(), 5)) {
          return;
        }
        if (StringUtils.isEmpty(etLotteryPeopleName.getText().toString())) {
          ToastUtils.show(context, "名字不能为空");
        } else {
          // The text is stored as typed; only a completely empty box is rejected above.
          insertPerson(etLotteryPeopleName.getText().toString());

          EventBus.getDefault().post(new MessageEvent(eventTag));
          etLotteryPeopleName.setText("");
        }
        break;
    }

  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_lottery_people, container, false);
    ButterKnife.bind(this, view);
    EventBus.getDefault().register(this);

    initToolbar(view, R.id.toolbar);
    String lotteryName = getArguments().getString("lotteryName");
    lotteryId = getArguments().getLong("lotteryId");
    toolbar.setTitle(lotteryName);

    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    // Edit mode on the same shared list; the list is filled by reloadPeople right after.
    adapter = new LotteryPeopleAdapter(context, peopleList, LotteryPeopleAdapter.MODE_EDIT);
    recyclerView.setAdapter(adapter);

    // The adapter must exist before this, because reloadPeople notifies it; drag sorting is
    // attached only after the data is in place.
    reloadPeople();
    setClickListeners();
    setupDragSorting();
    // The order hint is shown on this screen, where rows can be dragged.
    tvOrderInfo.setVisibility(View.VISIBLE);
    return view;
  }

  @Override
  public void onDestroyView() {
    // Undoes the EventBus registration made in onCreateView, which registers again.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }
}
