/*
 * Collects a lottery's participant names in memory before anything is stored, and reports each
 * change over EventBus. newInstance packs the id, name and starting list into the arguments, and
 * onCreateView reads them back. It builds an adapter in delete mode over the shared peopleList and
 * then copies the starting list into it. Names come from the edit box or from the clipboard text,
 * one name per line, and are always added at the front of the list. After each addition the whole
 * list is posted under the tag "eventLotteryPeopleUpdate". This fragment does not subscribe to
 * that event itself.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.lottery.adapter.LotteryPeopleAdapter;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPeople;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.lxj.xpopup.XPopup;

import base.BaseFragment;

import com.blankj.utilcode.util.StringUtils;
import limit.LimitChecker;

import util.ToastUtils;

public class LotteryPeopleFragment extends BaseFragment implements View.OnClickListener {

  private Long lotteryId;
  private LotteryPeopleAdapter adapter;
  @BindView(R.id.et_lottery_people_name)
  EditText etLotteryPeopleName;
  @BindView(R.id.tv_add_from_clipboard)
  TextView tvAddFromClipboard;
  @BindView(R.id.tv_add_people)
  TextView tvAddPeople;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.tv_order_info)
  TextView tvOrderInfo;
  /**
   * Event name placed on every posted MessageEvent; subscribers match on this exact string to pick
   * up the updated list.
   */
  private String eventTag = "eventLotteryPeopleUpdate";
  /**
   * Passed to the adapter by reference, so additions show up once notifyDataSetChanged is called;
   * the newest entries sit at the front.
   */
  private List<LotteryPeople> peopleList = new ArrayList<LotteryPeople>();

  /**
   * Puts the name at index 0 without notifying the adapter, so callers must refresh it; adding "A"
   * then "B" gives [B, A].
   */
  private void addPerson(String name) {
    LotteryPeople people = new LotteryPeople();
    people.setLotteryPeopleName(name);
    peopleList.add(0, people);
  }

  /**
   * Needs the arguments built by newInstance, with the list stored under "lotteryPeopleList"; the
   * adapter must already exist because it is notified at the end.
   */
  private void restorePeople() {
    //唯一要做的就是把传进来的数据复制到这里
    List<LotteryPeople> people = getArguments().getParcelableArrayList("lotteryPeopleList");
    for (LotteryPeople lotteryPeople : people) {
      peopleList.add(lotteryPeople);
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
   * lotteryId is unboxed by putLong, so it must not be null, and peopleList must really be an
   * ArrayList because of the cast below.
   */
  public static LotteryPeopleFragment newInstance(Long lotteryId, String lotteryName, List<LotteryPeople> peopleList) {
    LotteryPeopleFragment lotteryPeopleFragment = new LotteryPeopleFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("lotteryId", lotteryId);
    bundle.putString("lotteryName", lotteryName);
    bundle.putParcelableArrayList("lotteryPeopleList", (ArrayList<? extends Parcelable>) peopleList);
    lotteryPeopleFragment.setArguments(bundle);
    return lotteryPeopleFragment;
  }

  /**
   * 实现了 View.OnClickListener 接口
   *
   * @param v 传入控件
   */
  @Override
  public void onClick(View v) {
    // Created on every click and declared final so that the confirm callback can fill and post
    // them after the dialog closes.
    final MessageEvent messageEvent = new MessageEvent();
    final Bundle bundle = new Bundle();
    switch (v.getId()) {
      //从剪切板导入
      case R.id.tv_add_from_clipboard:
        ClipboardManager cManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cManager != null) {
          ClipData clipData = cManager.getPrimaryClip();
          // Only the first clip item is read; any further items are ignored.
          if (clipData != null && clipData.getItemCount() > 0) {
            final ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
              // 非文本剪贴内容没有文字，按空内容处理
              CharSequence text = item.getText();
              // Trimming first keeps leading and trailing blank lines from producing empty names;
              // for example "  Ann \n\n Bob\r\n" becomes "Ann \n\n Bob", which the split below
              // turns into ["Ann", "Bob"], while spaces inside a line such as "Ann Lee" are kept.
              String str = text == null ? "" : text.toString().trim();
              if (StringUtils.isEmpty(str)) {
                ToastUtils.show(getContext(), "粘贴板内容为空");
              } else {
                //将文字内容文字转化为字符串数组
                // Blank lines, carriage returns and spaces at line breaks go with the breaks.
                final String[] lines = str.split("\\s*\n\\s*");
                // Builds a short preview for the dialog by joining the names with commas and
                // cutting at 10 characters: ["Alice","Bob","Carol"] gives "Alice,Bob,Carol", which
                // is 15 characters and is shown as "Alice,Bob,...".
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
                // Nothing is added until the user confirms; the cancel listener is null, so
                // cancelling leaves the list untouched.
                new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .asConfirm("从粘贴板导入", finalString, "取消", "确定", new OnConfirmListener() {
                      @Override
                      public void onConfirm() {
                        // Each line is put at the front in turn, so the pasted names end up in
                        // reverse order ahead of the existing ones: lines [A, B] on top of [X]
                        // give [B, A, X].
                        for (int j = 0; j < lines.length; j++) {
                          addPerson(lines[j]);
                        }
                        messageEvent.setEventName(eventTag);
                        // The bundle carries the whole current list, not only the new names, so a
                        // receiver can replace its own copy.
                        bundle.putParcelableArrayList("lotteryPeopleList", (ArrayList<? extends Parcelable>) peopleList);
                        messageEvent.setBundle(bundle);
                        EventBus.getDefault().post(messageEvent);
                        etLotteryPeopleName.setText("");
                        adapter.notifyDataSetChanged();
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
        // If checkLimit returns false, the click ends with nothing added; the count passed in is
        // the size before this addition.
        LimitChecker limitChecker = new LimitChecker(getContext(),this);
        if (!limitChecker.checkLimit("create_lottery_people", peopleList.size(), 5)) {
          return;
        }
        // The raw text is checked without trimming, so a name made only of spaces passes and is
        // stored as typed.
        if (StringUtils.isEmpty(etLotteryPeopleName.getText().toString())) {
          ToastUtils.show(context, "名字不能为空");
        } else {
          addPerson(etLotteryPeopleName.getText().toString());
          messageEvent.setEventName(eventTag);
          bundle.putParcelableArrayList("lotteryPeopleList", (ArrayList<? extends Parcelable>) peopleList);
          messageEvent.setBundle(bundle);
          EventBus.getDefault().post(messageEvent);
          etLotteryPeopleName.setText("");

          adapter.notifyDataSetChanged();
        }
        break;
    }

  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Uses the same layout as LotteryPeopleUpdateFragment; the two screens differ only in adapter
    // mode, data source and the visibility of tvOrderInfo.
    View view = inflater.inflate(R.layout.fragment_lottery_people, container, false);
    // Binding has to happen before any @BindView field is touched below.
    ButterKnife.bind(this, view);

    initToolbar(view, R.id.toolbar);
    String lotteryName = getArguments().getString("lotteryName");
    lotteryId = getArguments().getLong("lotteryId");
    toolbar.setTitle(lotteryName);

    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    // The adapter shares peopleList and must be created before restorePeople, which fills that
    // list and notifies this adapter.
    adapter = new LotteryPeopleAdapter(context, peopleList, LotteryPeopleAdapter.MODE_DELETE);
    recyclerView.setAdapter(adapter);

    restorePeople();
    setClickListeners();
    // The order hint stays hidden here; this in-memory list offers no drag sorting.
    tvOrderInfo.setVisibility(View.INVISIBLE);
    return view;
  }
}
