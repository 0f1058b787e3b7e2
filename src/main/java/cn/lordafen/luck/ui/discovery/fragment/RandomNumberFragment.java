/*
 * Screen that draws a batch of random integers from a user-chosen range and shows them in a
 * five-column grid. On creation the views are bound and the adapter is attached to the
 * randomNumbers list. A first-ever visit fills the grid with defaults, and the last saved inputs
 * are put back into the fields. Each tap on the start button reads and corrects the inputs,
 * generates the numbers unless distinct values cannot fit the range, and writes the inputs to the
 * "SP" preferences so the next visit shows them again.
 */
package cn.lordafen.luck.ui.discovery.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.discovery.adapter.RandomNumAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import base.BaseFragment;

import com.blankj.utilcode.util.StringUtils;

import util.ToastUtils;

/**
 *  随机数
 */

public class RandomNumberFragment extends BaseFragment {
    /**
     * These view fields are filled in by ButterKnife.bind in onCreateView and must not be used
     * before it runs.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ed_random_max)
    EditText edRandomMax;
    @BindView(R.id.ed_random_min)
    EditText edRandomMin;
    @BindView(R.id.ed_random_num)
    EditText edRandomNum;
    @BindView(R.id.cb_random_repeat)
    CheckBox cbRandomRepeat;
    @BindView(R.id.rg_random_order)
    RadioGroup rgRandomOrder;
    @BindView(R.id.btn_random_start)
    Button btnRandomStart;

    /**
     * Created in onCreateView over randomNumbers; generateRandomNumbers calls notifyDataSetChanged
     * on it, so it must exist before any generation.
     */
    private RandomNumAdapter adapter;
    /**
     * Numbers shown in the grid; each generation clears and refills this same list in place rather
     * than replacing it.
     */
    List<Integer> randomNumbers = new ArrayList<>();

    /**
     * Fills randomNumbers with numsIntInput values in [minIntInput, maxIntInput] and refreshes the
     * grid; if min exceeds max it only shows a toast and leaves the grid as it was. repeatClick
     * allows duplicates; orderSelected 0 keeps draw order, 1 sorts ascending and any other value
     * sorts descending. Without repeats the caller must make sure the range holds at least
     * numsIntInput values, since the draw loop runs until it has that many distinct ones.
     */
    private void generateRandomNumbers(int minIntInput, int maxIntInput, int numsIntInput, boolean repeatClick, int orderSelected) {
        //如果左边数值大于右边
        if (minIntInput > maxIntInput) {
            ToastUtils.show(context,"左边数值不能大于右边");
        } else {
            randomNumbers.clear();
            Random random = new Random();
            List<Integer> nums = new ArrayList<>();
            if (repeatClick) {
                for (int i = 0 ; i < numsIntInput; i ++) {
                    // The nextInt bound is the count of values in the range: min 1, max 99 gives
                    // nextInt(99) in 0..98, shifted to 1..99.
                    int number = random.nextInt(maxIntInput - minIntInput + 1) + minIntInput;
                    nums.add(number);
                }
                int size = nums.size();
                Integer temp[] = new Integer[size];
                nums.toArray(temp);
                if (orderSelected == 0) {
                    for (int i = 0; i < size; i++) {
                        randomNumbers.add(temp[i]);
                    }
                } else if (orderSelected == 1){
                    // Bubble sort, ascending: each pass moves the largest remaining value to the
                    // end, so the inner bound shrinks by one per pass; e.g. [5, 2, 8] becomes [2,
                    // 5, 8] after the first pass.
                    for (int i = 0; i < size; i++) {
                        for (int j = 0; j < size - 1 - i; j ++) {
                            if (temp[j] > temp[j + 1]) {
                                int tmp = temp[j];
                                temp[j] = temp[j + 1];
                                temp[j + 1] = tmp;
                            }
                        }
                    }
                    for (int i = 0; i < size; i++) {
                        randomNumbers.add(temp[i]);
                    }
                } else {
                    // Same bubble sort with the comparison reversed, giving descending order.
                    for (int i = 0; i < size; i++) {
                        for (int j = 0; j < size - 1 - i; j ++) {
                            if (temp[j] < temp[j + 1]) {
                                //交换位置
                                int tmp = temp[j];
                                temp[j] = temp[j + 1];
                                temp[j + 1] = tmp;
                            }
                        }
                    }

                    for (int i = 0; i < size; i++) {
                        randomNumbers.add(temp[i]);
                    }
                }
            } else {
                int i = 0;
                // i advances only when a new value is added, so duplicates are redrawn; the loop
                // ends once numsIntInput distinct values exist.
                while (i < numsIntInput) {
                    int number = random.nextInt(maxIntInput - minIntInput + 1) + minIntInput;
                    if(!nums.contains(number)) {
                        nums.add(number);
                        i ++;
                    }
                }
                int size = nums.size();
                Integer temp[] = new Integer[size];
                nums.toArray(temp);
                if (orderSelected == 0) {
                    for (int j = 0; j < size; j++) {
                        randomNumbers.add(temp[j]);
                    }
                } else if (orderSelected == 1) {
                    // Reuses the draw counter i as the outer sort index, as its draw value is no
                    // longer needed.
                    for (i = 0; i < size; i++) {
                        for (int j = 0; j < size - 1 - i; j ++) {
                            if (temp[j] > temp[j + 1]) {
                                //交换位置
                                int tmp = temp[j];
                                temp[j] = temp[j + 1];
                                temp[j + 1] = tmp;
                            }
                        }
                    }
                    for (int j = 0; j < size; j++) {
                        randomNumbers.add(temp[j]);
                    }
                } else {
                    for (i = 0; i < size; i++) {
                        for (int j = 0; j < size - 1 - i; j ++) {
                            if (temp[j] < temp[j + 1]) {
                                //交换位置
                                int tmp = temp[j];
                                temp[j] = temp[j + 1];
                                temp[j + 1] = tmp;
                            }
                        }
                    }
                    for (int j = 0; j < size; j++) {
                        randomNumbers.add(temp[j]);
                    }
                }
            }
            // The adapter is told once, after the list is fully rebuilt.
            adapter.notifyDataSetChanged();
        }
    }

    // 判断是否第一次使用
    private void initDefaultsOnFirstStart() {
        // Same private "SP" file as restoreInputs and saveInputs; every key is prefixed with the
        // class name.
        SharedPreferences prefs = getActivity().getSharedPreferences("SP", Context.MODE_PRIVATE);
        boolean firstStart = prefs.getBoolean("RandomNumberFragment_initFirstStart", true);
        // Only the first visit generates here: 10 numbers from 1..99, repeats allowed, in draw
        // order; later visits do not generate in this method.
        if (firstStart) {
           int dmin = 1;
           int dmax = 99;
           int dnum = 10;
           boolean drepeatClick = true;
           int dorderSelected = 0;
            //第一次使用
            generateRandomNumbers(dmin, dmax, dnum, drepeatClick, dorderSelected);
            // Save the state
            SharedPreferences.Editor editor = prefs.edit();
            // commit writes synchronously, so the cleared flag is stored before the method
            // returns.
            editor.putBoolean("RandomNumberFragment_initFirstStart", false);
            editor.commit();
        }
    }

    // 回显保存的输入
    private void restoreInputs() {
        SharedPreferences prefs = getActivity().getSharedPreferences("SP", Context.MODE_PRIVATE);

        // Until the inputs are first saved, the fields show the defaults 1, 99 and 10; a saved 0
        // is shown as 0.
        final int savedMin = prefs.getInt("RandomNumberFragment_edRandomMin", 0);
        if (!prefs.contains("RandomNumberFragment_edRandomMin")) {
            edRandomMin.setText(String.valueOf(1));
        } else {
            edRandomMin.setText(String.valueOf(savedMin));
        }

        final int savedMax = prefs.getInt("RandomNumberFragment_edRandomMax", 0);
        if (!prefs.contains("RandomNumberFragment_edRandomMax")) {
            edRandomMax.setText(String.valueOf(99));
        } else {
            edRandomMax.setText(String.valueOf(savedMax));
        }

        final int savedNum = prefs.getInt("RandomNumberFragment_edRandomNum", 0);
        if (!prefs.contains("RandomNumberFragment_edRandomNum")) {
            edRandomNum.setText(String.valueOf(10));
        } else {
            edRandomNum.setText(String.valueOf(savedNum));
        }

        // The repeat box defaults to checked when nothing was saved.
        final Boolean savedRepeat = prefs.getBoolean("RandomNumberFragment_cbRandomRepeatBl", true);
        cbRandomRepeat.setChecked(savedRepeat);

        // Order is stored as the index of the checked button within the group; the group is
        // cleared, then the child at that index is checked. Every child must be a RadioButton
        // because each is cast; an index past the last child leaves none checked, which the click
        // handler reads as 0.
        final int savedOrder = prefs.getInt("RandomNumberFragment_rgRandomOrder", 0);
        rgRandomOrder.clearCheck();
        int count=rgRandomOrder.getChildCount();
        for (int i = 0; i <count; i++) {
            RadioButton radioButton = (RadioButton) rgRandomOrder.getChildAt(i);
            if (i == savedOrder) {
                rgRandomOrder.check(radioButton.getId());
            }
        }
    }

    // 保存输入
    private void saveInputs(int min, int max, int num, boolean repeat, int order) {
        // Writes all five values in one commit. It is called after every tap with the corrected
        // values, e.g. a count of 50 is stored as 30 and an empty min as 1, even when generation
        // was refused.
        SharedPreferences prefs = getActivity().getSharedPreferences("SP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("RandomNumberFragment_edRandomMin", min);
        editor.putInt("RandomNumberFragment_edRandomMax", max);
        editor.putInt("RandomNumberFragment_edRandomNum", num);
        editor.putBoolean("RandomNumberFragment_cbRandomRepeatBl", repeat);
        editor.putInt("RandomNumberFragment_rgRandomOrder", order);
        editor.commit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_random_number, container, false);
        ButterKnife.bind(this, v);
        initToolbar(v, R.id.toolbar);
        toolbar.setTitle("随机数");//写在View后

        // Five columns; with the count capped at 30 the grid holds at most six rows.
        GridLayoutManager grid = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(grid);
        adapter = new RandomNumAdapter(getActivity(), randomNumbers);
        // The adapter must be attached before initDefaultsOnFirstStart below, since generation
        // notifies it.
        recyclerView.setAdapter(adapter);

        //第一次进行的默认操作
        initDefaultsOnFirstStart();
        //回显保存的输入
        restoreInputs();

        btnRandomStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults used when a field is empty or negative: min 1, max 99, count 1.
                int minIntInput = 1;
                int maxIntInput = 99;
                int numsIntInput = 1;
                if (StringUtils.isEmpty(edRandomMin.getText().toString()) || Integer.parseInt(edRandomMin.getText().toString()) < 0 ) {
                    // 输入无效时使用默认值
                } else {
                    minIntInput = Integer.parseInt(edRandomMin.getText().toString());
                }
                if (StringUtils.isEmpty(edRandomMax.getText().toString()) || Integer.parseInt(edRandomMax.getText().toString()) < 0 ) {
                    // 输入无效时使用默认值
                } else {
                    maxIntInput = Integer.parseInt(edRandomMax.getText().toString());
                }
                if (StringUtils.isEmpty(edRandomNum.getText().toString()) || Integer.parseInt(edRandomNum.getText().toString()) < 0 ) {
                    // 输入无效时使用默认值
                } else {
                    // The count is capped at 30; e.g. 45 becomes 30.
                    if (Integer.parseInt(edRandomNum.getText().toString()) > 30) {
                        numsIntInput = 30;
                    } else {
                        numsIntInput = Integer.parseInt(edRandomNum.getText().toString());
                    }
                }

                //是否重复
                boolean repeatClick = cbRandomRepeat.isChecked();

                //顺序
                int orderSelected = 0;
                // The order index is the position of the first checked button, or 0 if none is
                // checked.
                int count=rgRandomOrder.getChildCount();
                for (int i = 0; i <count; i++) {
                    RadioButton radioButton = (RadioButton) rgRandomOrder.getChildAt(i);
                    if (radioButton.isChecked()) {
                        orderSelected = i;
                        break;
                    }
                }

                //取不重复，且随机数个数大于范围内所有数总和
                if (!repeatClick && maxIntInput - minIntInput + 1 < numsIntInput) {
                    ToastUtils.show(getActivity(), "取值范围不足取不重复的随机数");
                } else {
                    generateRandomNumbers(minIntInput, maxIntInput, numsIntInput, repeatClick, orderSelected);
                }

                //保存以备回显
                saveInputs(minIntInput, maxIntInput, numsIntInput, repeatClick, orderSelected);
            }
        });

        return v;
    }
}
