package cn.lordafen.luck.ui.rotary;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import component.AppComponent;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.MainApplication;
import cn.lordafen.luck.model.greendao.TurnTableOptionDao;
import cn.lordafen.luck.ui.rotary.entity.TurnTable;
import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;
import cn.lordafen.luck.ui.rotary.fragment.TurnTableFragment;
import cn.lordafen.luck.ui.rotary.view.WheelOfFortuneView;

import database.DatabaseManager;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import loader.Loader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.RotaryPresenter;

import prize.Prize;

import util.PreferenceUtils;

/**
 * This is the turntable screen. It loads the current turntable's active options into the wheel,
 * shows the drawn option, and reloads on turntable events from the event bus.
 */
public class RotaryFragment extends HiltFragmentBase implements RotaryPresenter.RotaryView, Toolbar.OnMenuItemClickListener, WheelOfFortuneView.OnPrizeDrawListener {

    private View rootView;

    @BindView(R.id.wheelOfFortuneView)
    WheelOfFortuneView wheelOfFortuneView;
    @BindView(R.id.tvTurntableResult)
    TextView tvTurntableResult;
    @BindView(R.id.tvTurntableTitle)
    TextView tvTurntableTitle;
    @BindView(R.id.tvOptionIntroduction)
    TextView tvOptionIntroduction;
    private Toolbar toolbar;
    @BindColor(R.color.toolbarTextColor)
    int toolbarTextColor;
    private String turntableShapeEvent="eventUpdateTurntableShape";
    private String currentTurntableEvent="eventUpdateCurrentTurntable";
    private Long turntableId;
    RotaryPresenter presenter;

    private Loader loader;


    @Override
    public void release() {
        super.release();

        // This detaches from the presenter that was attached during prepare.
        presenter.detach(this);
    }

    @Override
    public void refresh() {
        super.refresh();

    }

    @Override
    public void onPrepareFailed() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rotary, container, false);

        ButterKnife.bind(this, rootView);

        toolbar =  rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("转盘");
        toolbar.inflateMenu(R.menu.menu_turntable);
        toolbar.setOnMenuItemClickListener(this);
        //初始化数据
        //先从数据库查询当前转盘id是多少，然后再通过id查询具体的转盘信息和所有选项
        if(this.presenter.isReady()){
            loadCurrentTurntable();
        }else{
            this.presenter.prepare(this);
        }

        // EventBus throws if this same instance registers twice; onDestroyView unregisters it
        // before another onCreateView.
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_turntable_setting:
                getNavigator().startFragment(new TurnTableFragment());
                break;
        }
        // Every item click is reported as consumed, including ids not handled above.
        return true;
    }

    private int[] prizeIconResIds=new int[]{R.drawable.trophy_gold,R.drawable.trophy_sliver};

    /**
     * Type "1" with path "1" gives the first trophy, and type "1" with any other path gives the
     * second. Every other type falls back to the first.
     */
    private Bitmap getIconBitmap(String iconType, String iconPath){
        Resources res;
        int rid;
        if("1".equals(iconType)){
            //图标
            //目前使用的图标都在项目内
            if("1".equals(iconPath)){
                res = getResources();
                rid = prizeIconResIds[0];
            }else{
                res = getResources();
                rid = prizeIconResIds[1];
            }

        }else{
            //其他类型使用默认图标
            res = getResources();
            rid = prizeIconResIds[0];
        }
        return BitmapFactory.decodeResource(res,rid);
    }

    /**
     * Only options with status 0 are shown, and totalWeight is their sum: weights 1, 2 and 3 give
     * 6. An empty option list still calls setPrizes, with total 0.
     */
    private void loadTurntable(Long turntableId){
        TurnTable turntable = DatabaseManager.getInstance()
                .getDaoSession(context).getTurnTableDao().load(turntableId);
        List<Prize> prizes = new ArrayList<>();
        int totalWeight=0;
        if(turntable!=null){

            tvTurntableTitle.setText(turntable.getTurntableTitle());
            List<TurnTableOption> options = DatabaseManager.getInstance()
                    .getDaoSession(context).getTurnTableOptionDao().queryBuilder()
                    .where(TurnTableOptionDao.Properties.ParentTurntableId.eq(turntableId)
                            ,TurnTableOptionDao.Properties.Status.eq(0))
                    .list();
            for(TurnTableOption option:options){
                totalWeight+=option.getWeight();
                Prize prize = new Prize();
                prize.setName(option.getTurntableOptionName());
                prize.setTextColor(option.getTurntableOptionNameTextColor());
                prize.setIntroduction(option.getIntroduction());
                // A malformed colour string makes parseColor throw, which aborts the whole load.
                prize.setColor(Color.parseColor(option.getColorString()));
                prize.setWeight(option.getWeight());
                prize.setIcon(getIconBitmap(option.getIconType(),option.getIconPath()));
                prizes.add(prize);
            }
            wheelOfFortuneView.setPrizes(prizes,totalWeight);
        }else{
            //不存在，创建默认选项
            prizes.add(new Prize("一等奖", Color.parseColor("#F8A038"), 1, BitmapFactory.decodeResource(getResources(), prizeIconResIds[0]),"我是一等奖"));
            prizes.add(new Prize("二等奖", Color.parseColor("#48F890"), 1, BitmapFactory.decodeResource(getResources(), prizeIconResIds[0]),"我是二等奖"));
            prizes.add(new Prize("三等奖", Color.parseColor("#4890F8"), 1, BitmapFactory.decodeResource(getResources(), prizeIconResIds[1]),"我是三等奖"));
            wheelOfFortuneView.setPrizes(prizes,3);
        }
    }

    /**
     * The id falls back to 1 when no current turntable was saved.
     */
    private void loadCurrentTurntable(){
        //获取当前活动的轮盘id
        turntableId = PreferenceUtils.getPreferences(context, "current_turntable").getLong("turntableId", 1l);
        //根据轮盘id去加载轮盘的选项
        loadTurntable(turntableId);

        // The draw listener is bound only after the first load.
        bindWheelListener();
    }

    private void bindWheelListener(){
        //绑定奖品抽取结束的回调事件
        wheelOfFortuneView.setOnPrizeDrawListener(this);
    }

    /**
     * Fragment可见时刷新菜单
     * @param isVisibleToUser true用户可见      false用户不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Activity activity = getActivity();
        if (isVisibleToUser && activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent messageEvent) {
        // This switches the current turntable. It clears the last result, saves the id
        // synchronously with commit, then reloads.
        if(this.turntableShapeEvent.equals(messageEvent.getEventName())){
            tvTurntableResult.setText("...");
            tvOptionIntroduction.setText("");
            // A missing key reads as 0.
            Long turntableId = messageEvent.getBundle().getLong("turntableId");
            this.turntableId = turntableId;
            //设置当前活动轮盘
            SharedPreferences.Editor currentTurntable = PreferenceUtils.getEditor(context, "current_turntable");
            currentTurntable.putLong("turntableId",turntableId);
            currentTurntable.commit();
            //加载相应的轮盘提示字段
            loadTurntable(turntableId);
        }
        // An edited turntable reloads only if it is the one on screen. The field is null before
        // the first load, so equals is false then.
        if(this.currentTurntableEvent.equals(messageEvent.getEventName())){
            Long eventTurntableId = messageEvent.getBundle().getLong("turntableId");
            if(eventTurntableId.equals(this.turntableId)){
                //与当前页面一致
                tvTurntableResult.setText("...");
                tvOptionIntroduction.setText("");
                loadTurntable(turntableId);
            }
        }
    }

    @Override
    public void onPrepared(int count) {
        loadCurrentTurntable();
    }

    @Override
    public void onPrizeDrawn(Prize prize) {
        //已抽取的奖品
        tvTurntableResult.setText(prize.getName());
        tvOptionIntroduction.setText(prize.getIntroduction());

        // Each draw creates a new Loader and replaces the previous reference.
        AppComponent application = (MainApplication) getContext().getApplicationContext();
        loader = new Loader(this.getActivity(),application.getConfig());
        loader.load();
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
