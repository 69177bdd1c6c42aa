/*
 * Lets the user review and edit a set of trend search conditions that arrive as one string, and
 * hands the re-encoded string back when its meaning has changed. onCreate reads the key, code and
 * page extras and wires the three tab buttons. showActionTypeDialog then parses code into the
 * shared conditions list before the ConditionAdapter is created. Each token is T or F, then '#'
 * and a parameter id, optionally followed by '_min/max' where N stands for Integer.MAX_VALUE, and
 * tokens are joined by '&'. On the back key, encodeConditions sorts and re-encodes the list, old
 * and new strings are compared after parseAllConditions, and only a difference sets RESULT_OK with
 * the new string under key together with the page.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.EquationCriteriaBuilder;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdvancedConditionActivity extends ParentActivity {

    /**
     * Incoming condition string; parsed in onCreate and kept as the baseline for the back-key
     * comparison.
     */
    String code = "";
    String updatedCode = "";
    /**
     * Name of the extra the edited string is returned under, taken from the caller's own "key"
     * extra.
     */
    String key = "";
    ListView conditionListView;
    ConditionAdapter conditionAdapter;
    /**
     * Static, so the latest back-key comparison stays readable after this activity finishes; it is
     * recomputed on every back press.
     */
    public static boolean isModified = false;
    MainButton indexButton;
    MainButton volumeButton;
    MainButton basicButton;
    /**
     * 1 selects the volume tab, 0 and any other value select basic; it is passed back unchanged in
     * the result intent.
     */
    int page = 0;
    /**
     * Working list edited on this screen; sortConditions reorders it in place when back is
     * pressed.
     */
    List<Condition> conditions = new ArrayList<>();

    /**
     * Parameter ids whose parsed conditions are disabled in getActionType. The values are
     * autoboxed Integers, so contains matches the boxed P98ID by value. The defaults built in the
     * else branch of showActionTypeDialog do not consult this list.
     */
    List grayParameterIds = new ArrayList<>(Arrays.asList(9, 10, 11, 12, 13, 20, 21, 22, 23, 37,
            38, 39, 40, 41, 42, 43, 44, 53, 54));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Outside the US market the list drops 53 and 54; this must run before
        // showActionTypeDialog, which reads the list through getActionType.
        if (!Quadetec.isUsMarket()) {
            grayParameterIds = Arrays.asList(9, 10, 11, 12, 13, 20, 21, 22, 23, 37, 38,
                    39, 40, 41, 42, 43, 44);
        }

        Bundle bundle = getIntent().getExtras();

        // Without extras, key and code stay empty strings and page stays 0.
        if (bundle != null) {
            key = bundle.getString("key");
            code = bundle.getString("code");
            page = bundle.getInt("page");
        }

        setContentView(LayoutIds.advancedconditionactivity);

        indexButton = (MainButton) findViewById(ResourceIds2.index);
        volumeButton = (MainButton) findViewById(ResourceIds2.volume);
        basicButton = (MainButton) findViewById(ResourceIds2.basic);
        indexButton.setOnClickListener(new ButtonTabClickListener(this));
        volumeButton.setOnClickListener(new ButtonTabClickListener(this));
        basicButton.setOnClickListener(new ButtonTabClickListener(this));

        if (Quadetec.isTrend()) {
            indexButton
                    .setBackgroundResource(DrawableResources.earlylearner_baseline_butoon);
            volumeButton
                    .setBackgroundResource(DrawableResources.earlylearner_baseline_butoon);
            basicButton
                    .setBackgroundResource(DrawableResources.earlylearner_baseline_butoon);
        }
        // indexButton's selected state is never set here.
        switch (page) {
            case 0:
                basicButton.setSelected(true);
                volumeButton.setSelected(false);
                break;
            case 1:
                basicButton.setSelected(false);
                volumeButton.setSelected(true);
                break;
            default:
                basicButton.setSelected(true);
                volumeButton.setSelected(false);
                break;
        }

        conditionListView = (ListView) findViewById(ResourceIds2.listView1);
        if (Quadetec.isTrend()) {
            conditionListView.setBackgroundColor(Color.BLACK);
        }

        // Fills conditions before the adapter is created and attached.
        showActionTypeDialog(code);

        conditionAdapter = new ConditionAdapter(this, this);
        conditionListView.setAdapter(conditionAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        /* 自選選字提示用*/
        if (!Quadetec.trendEnabled) {
            // The static trendEnabled flag is set right after the dialog is shown, so later
            // resumes in the same process skip it; with setCancelable(false) the dialog closes
            // only through its OK button.
            CustomDialogBuilder builder = new CustomDialogBuilder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(LayoutIds.adv_dialog, null);
            builder.setCustomView(view);
            builder.setNegativeButton(getResources().getString(Q98StringIds.eq_alertok),
                    new DialogOkClickListener(this));
            /*不可關閉*/
            builder.setCancelable(false);
            builder.create().show();

            Quadetec.trendEnabled = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Sorts the caller's list in place, so the activity's own conditions list ends up in
     * comparator order.
     */
    private void sortConditions(List conditions) {
        Collections.sort(conditions, new ConditionOrderComparator(this));
    }

    /**
     * Joins encodeCondition output with '&', with no leading or trailing separator; an empty list
     * gives "". For example, tokens T#3 and F#5 give T#3&F#5.
     */
    private String encodeConditions(List conditions) {
        sortConditions(conditions);
        String code = "";
        for (int i = 0; i < conditions.size(); i++) {
            if (code.length() == 0)
                code = encodeCondition((Condition) conditions.get(i));
            else
                code += "&" + encodeCondition((Condition) conditions.get(i));
        }
        return code;
    }

    /**
     * Shows no dialog: it clears conditions and rebuilds them from parmcode. When the token count
     * equals the number of TrendSearchCriterion values, each token is parsed in order; otherwise
     * the code is ignored and one unchecked default is built per criterion. An empty string splits
     * into one empty token, so it takes the default branch unless the enum has exactly one value.
     */
    private void showActionTypeDialog(String parmcode) {

        // Clearing keeps repeated calls from appending a second copy.
        conditions.clear();
        String[] conditionArray = parmcode.split("&");
        TrendSearchCriterion[] criterion = TrendSearchCriterion.values();

        //如果conditionArray元素剛好等於cirterion顯示資料庫資料
        if (conditionArray.length == criterion.length) {
            // A count mismatch discards every token, including well-formed ones.
            for (String s : conditionArray) {
                conditions.add(getActionType(s));
            }
        } else {
            final int SIZE = criterion.length;

            for (int i = 0; i < SIZE; ++i) {
                Condition c = new Condition(this);
                // The ordinal is stored as the parameter id; encodeCondition indexes
                // TrendSearchCriterion.values() with condition.getId().
                c.setParameterId(criterion[i].ordinal());

                if (criterion[i].hasRange()) {
                    // Index 0 supplies the minimum and index 2 the maximum; index 1 is not read
                    // here.
                    int[] ranges = criterion[i].getRange();
                    c.setMinValue(ranges[0]);
                    c.setMaxValue(ranges[2]);
                }

                c.setChecked(false);
                c.setCategory(criterion[i].getCategory());
                c.setMarked(criterion[i].isMarked());
                if (Quadetec.isUsMarket()) {
                    c.setTitle(criterion[i].getLabel(this));
                } else {
                    c.setTitle(criterion[i].getLabel(this));
                }
                conditions.add(c);
            }
        }
    }

    /**
     * Parses one token. The flag comes before '#'. With '_' present, the id lies between '#' and
     * '_', the minimum between '_' and '/', and the maximum after '/'; without '_', everything
     * after '#' is the id. For example, T#31_5/N gives checked, id 31, min 5, max
     * Integer.MAX_VALUE, category 1 and marked. A token with no '#', or with '_' but no '/', makes
     * substring throw, and a non-numeric id throws NumberFormatException.
     */
    private Condition getActionType(String criteria) {
        Condition o = new Condition(this);

        int tPos = criteria.indexOf("#");
        int uPos = criteria.indexOf("_");
        int maxPos = criteria.indexOf("/");

        // Only an exact "T" counts as checked; any other flag leaves the condition unchecked.
        o.setChecked(criteria.substring(0, tPos).equals("T"));
        Integer P98ID = 0;

        if (uPos != -1) {
            P98ID = Integer.valueOf(criteria.substring(tPos + 1, uPos));
            o.setParameterId(P98ID);

            String min = criteria.substring(uPos + 1, maxPos);
            if (min.equals("N")) {
                o.setMinValue(Integer.MAX_VALUE);
            } else {
                o.setMinValue(Integer.valueOf(min));
            }

            String max = criteria.substring(maxPos + 1);
            if (max.equals("N")) {
                o.setMaxValue(Integer.MAX_VALUE);
            } else {
                o.setMaxValue(Integer.valueOf(max));
            }
        } else {
            P98ID = Integer.valueOf(criteria.substring(tPos + 1));
            o.setParameterId(P98ID);
        }

        // Ids 30 and above go to category 1, the rest to category 0.
        if (P98ID > 29) {
            o.setCategory(1);
        } else {
            o.setCategory(0);
        }

        // ids in the gray list are shown as unavailable
        if (grayParameterIds.contains(P98ID)) {
            Log.e("Avery", "gray-parmId:" + P98ID);
            o.setEnabled(false);
        } else {
            Log.e("Avery", "black-parmId:" + P98ID);
            o.setEnabled(true);
        }

        if (P98ID == 31 || P98ID == 32) {
            o.setMarked(true);
        } else {
            o.setMarked(false);
        }
        return o;
    }

    /**
     * Inverse of getActionType: writes T or F, then '#' and getId(), then '_min/max' with
     * Integer.MAX_VALUE written as N. getId() indexes TrendSearchCriterion.values(), so it must be
     * a valid ordinal or the array access throws.
     */
    private String encodeCondition(Condition condition) {

        final String isMeetTheTrend = condition.isChecked() ? "T" : "F";
        final String p98Id = "#" + condition.getId();

        String result;

        TrendSearchCriterion c = TrendSearchCriterion.values()[condition.getId()];
        // The range part is written when the criterion defines a range or the maximum is positive.
        // For example, an unchecked id 7 with no criterion range, min 0 and max 10 becomes
        // F#7_0/10, while max 0 gives just F#7.
        if (c.getRange() != null || condition.getMaxValue() > 0) {
            String n = "_" + (condition.getMinValue() == Integer.MAX_VALUE ? "N" : condition.getMinValue());
            String max = "/" + (condition.getMaxValue() == Integer.MAX_VALUE ? "N" : condition.getMaxValue());
            result = isMeetTheTrend + p98Id + n + max;

        } else {
            result = isMeetTheTrend + p98Id;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always reported as consumed and the activity finishes itself, so the framework's
        // default back handling never runs.
        boolean consumed = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Also reorders conditions in place before encoding.
            updatedCode = encodeConditions(conditions);

            // Both strings pass through parseAllConditions with 0 before comparing, so only
            // differences that survive that conversion count as a modification.
            String code_ = EquationCriteriaBuilder.parseAllConditions(code, 0);
            String updated_code = EquationCriteriaBuilder.parseAllConditions(updatedCode, 0);
            Log.e("Avery", "orignize_code=" + code_);
            Log.e("Avery", "update_code=" + updated_code);
            if (!code_.equals(updated_code)) {
                isModified = true;
            } else {
                isModified = false;
            }

            // With no change, setResult is not called and the caller receives the default
            // RESULT_CANCELED with no data.
            if (isModified) {
                Intent intent = new Intent();
                intent.putExtra(key, updatedCode);
                intent.putExtra("page", page);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
