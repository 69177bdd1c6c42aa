/*
 * Binds one list row per TrendSearchCriterion value to the Condition at the same position in the
 * activity's conditions list. getView inflates a row and caches a RangeViewHolder on first use. On
 * every bind it resets the recycled row and fills it one of two ways: a range seek bar with low,
 * mid and high captions for historical criteria, or a three-button choice for the rest. It then
 * collapses rows that do not belong to the tab selected on the activity, colours disabled
 * conditions gray and picks the checkbox drawable by condition id. formatRange and formatValue
 * turn raw integer bounds into the captions shown on the row.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.q98.StringResources;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.text.DecimalFormat;

class ConditionAdapter extends BaseAdapter {
    /**
     * Owns the conditions list and the tab buttons that are read on every bind.
     */
    final AdvancedConditionActivity activity;
    Context context;
    LayoutInflater inflater;
    /**
     * One entry per criterion enum value; its length is the row count, so getCount does not depend
     * on the size of activity.conditions.
     */
    TrendSearchCriterion[] items;
    /**
     * Used by formatValue for precision types 2 and 3: at most one fraction digit and no trailing
     * zero, so 12.0 prints as "12" and 12.5 as "12.5".
     */
    DecimalFormat format = new DecimalFormat("0.#");

    @Override
    public Object getItem(int position) {
        // Returns the Condition, not the criterion from items, and may be null (see getCondition).
        return getCondition(position);
    }

    /**
     * The row count is fixed here from the enum values, while conditions are read live from the
     * activity on each bind.
     */
    public ConditionAdapter(AdvancedConditionActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = TrendSearchCriterion.values();
    }

    @Override
    public int getCount() {
        // Zero rows when items is null.
        return items == null ? 0 : items.length;
    }

    /**
     * Null when the activity has no list yet or the index is at or past its end; getView does not
     * use this guard and reads the list directly.
     */
    public Condition getCondition(int index) {
        if (activity.conditions != null && index < activity.conditions.size()) {
            return (Condition) activity.conditions.get(index);
        }
        return null;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RangeViewHolder holder;
        // First use of a row view: every child is looked up once and the holder is stored as the
        // view's tag, so recycled views skip this block.
        if (view == null) {
            holder = new RangeViewHolder(this);
            view = inflater.inflate(LayoutIds.advanceconditionitem, null);
            holder.checkBox = (CheckBox) view.findViewById(ResourceIds2.checkBox1);
            holder.row1 = (TableRow) view.findViewById(ResourceIds2.tableRow2);
            holder.row2 = (TableRow) view.findViewById(ResourceIds2.tableRow3);
            holder.minText = (TextView) view.findViewById(ResourceIds2.textView1);
            holder.maxText = (TextView) view.findViewById(ResourceIds2.value);
            holder.labelText = (TextView) view.findViewById(ResourceIds2.min);
            holder.valueText = (TextView) view.findViewById(ResourceIds2.max);
            holder.priceText = (TextView) view.findViewById(ResourceIds2.mid);
            holder.saveButton = (Button) view.findViewById(ResourceIds2.rank_100);
            holder.resetButton = (Button) view.findViewById(ResourceIds2.rank_200);
            holder.applyButton = (Button) view.findViewById(ResourceIds2.rank_300);
            holder.dateText = (TextView) view.findViewById(ResourceIds2.textView2);
            holder.rangeLayout = (LinearLayout) view.findViewById(ResourceIds2.LinearLayout1);
            holder.seekLayout = (RelativeLayout) view.findViewById(ResourceIds2.RelativeLayout1);
            // The seek bar is not part of the layout; it is created in code and appended to
            // rangeLayout, giving each row view exactly one.
            holder.rangeSeekBar = new RangeSeekBar(context);
            holder.rangeSeekBar.setNotifyWhileDragging(true);
            // The seek bar and buttons start disabled; the bind step below re-enables them from
            // the condition's checked state.
            holder.rangeSeekBar.setEnabled(false);
            holder.saveButton.setEnabled(false);
            holder.resetButton.setEnabled(false);
            holder.applyButton.setEnabled(false);
            holder.rangeLayout.addView(holder.rangeSeekBar);
            // In trend mode the caption texts use the colour int -1, which is opaque white.
            if (Quadetec.isTrend()) {
                holder.minText.setTextColor(-1);
                holder.maxText.setTextColor(-1);
                holder.labelText.setTextColor(-1);
                holder.valueText.setTextColor(-1);
                holder.priceText.setTextColor(-1);
            }
            view.setTag(holder);
        } else {
            holder = (RangeViewHolder) view.getTag();
        }
        // Button captions are rewritten on every bind because a recycled view may come from the
        // other kind of criterion: 5/10/15 where is52WeekHighLow is true, 100/300/500 otherwise.
        if (items[position].is52WeekHighLow()) {
            holder.saveButton.setText("5");
            holder.resetButton.setText("10");
            holder.applyButton.setText("15");
        } else {
            holder.saveButton.setText("100");
            holder.resetButton.setText("300");
            holder.applyButton.setText("500");
        }
        TrendSearchCriterion item = items[position];
        // The label is reset from the criterion on every bind, and the rank and five-day rewrites
        // below edit this fresh text, so their edits never stack across rebinds.
        holder.minText.setText(item.getLabel(context));
        holder.minText.setSelected(true);
        // Assumes activity.conditions holds an entry at every position below getCount, since the
        // same position indexes both lists.
        Condition condition = (Condition) activity.conditions.get(position);
        // The old listener is removed before setChecked, so restoring this row's state does not
        // fire a listener left over from the row this view showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(condition.isChecked());
        holder.rangeSeekBar.setEnabled(condition.isChecked());
        holder.saveButton.setEnabled(condition.isChecked());
        holder.resetButton.setEnabled(condition.isChecked());
        holder.applyButton.setEnabled(condition.isChecked());
        // Listeners find their row through this tag, so it is set on every bind before the new
        // listener is attached.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnCheckedChangeListener(new CheckedListener(this, holder));
        if (!Quadetec.isTrend()) {
            // -16777216 is the colour int for opaque black, used outside trend mode.
            holder.minText.setTextColor(-16777216);
        } else {
            holder.minText.setTextColor(-1);
        }
        // Reset everything to VISIBLE first, except the title, which starts GONE and is shown only
        // by the tab branches below. A recycled view may still carry GONE from an earlier row, and
        // the branches below only hide the rest.
        holder.dateText.setVisibility(8);
        holder.row1.setVisibility(0);
        holder.row2.setVisibility(0);
        holder.minText.setVisibility(0);
        holder.checkBox.setVisibility(0);
        holder.seekLayout.setVisibility(0);
        // Non-historical criteria use the three-button row (row2) in place of the seek bar row
        // (row1).
        if (!item.isHistorical()) {
            holder.row1.setVisibility(8);
            holder.row2.setVisibility(0);
            holder.row2.setTag(position);
            // Each bind attaches fresh listeners bound to this holder, replacing those from the
            // view's previous row.
            holder.saveButton.setOnClickListener(new DayRangeClickListener(this, holder));
            holder.resetButton.setOnClickListener(new Rank200Listener(this, holder));
            holder.applyButton.setOnClickListener(new PeriodClickListener(this, holder));
            // Rank mode: the stored max is in hundreds, so it is divided by 100 to pick a button.
            // For example, max 300 gives rank 3 and selects the second button. An unset max
            // (Integer.MAX_VALUE) gives 21474836 and, like any other value besides 1, 3 and 5,
            // selects the third button.
            if (!condition.fiveDayMode) {
                int rank = condition.getMaxValue() == Integer.MAX_VALUE ? Integer.MAX_VALUE : condition.getMaxValue();
                rank /= 100;
                if (rank > 0) {
                    if (rank == 1) {
                        holder.saveButton.setSelected(true);
                        holder.resetButton.setSelected(false);
                        holder.applyButton.setSelected(false);
                    } else if (rank == 3) {
                        holder.saveButton.setSelected(false);
                        holder.resetButton.setSelected(true);
                        holder.applyButton.setSelected(false);
                    } else if (rank == 5) {
                        holder.saveButton.setSelected(false);
                        holder.resetButton.setSelected(false);
                        holder.applyButton.setSelected(true);
                    } else {
                        holder.saveButton.setSelected(false);
                        holder.resetButton.setSelected(false);
                        holder.applyButton.setSelected(true);
                    }
                } else {
                    // A max below 100 means no rank is stored. The default is rank 1 with the
                    // first button in the Taiwan market, and rank 5 with the third button
                    // elsewhere.
                    if (Quadetec.isTaiwanMarket()) {
                        rank = 1;
                        holder.saveButton.setSelected(true);
                        holder.resetButton.setSelected(false);
                        holder.applyButton.setSelected(false);
                    } else {
                        rank = 5;
                        holder.saveButton.setSelected(false);
                        holder.resetButton.setSelected(false);
                        holder.applyButton.setSelected(true);
                    }
                }
                // Every digit from 1 to 5 in the label is replaced by the rank; for example, with
                // rank 3 each such digit becomes "3", while other digits stay.
                String text = (String) holder.minText.getText();
                holder.minText.setText(text.replaceAll("[1-5]", String.valueOf(rank)));
            } else {
                // Five-day mode: the stored max is the button index itself, so 1 to 3 pick the
                // first to third button, and 0 or less defaults to rank 1. Any other positive
                // value, unset included, selects the first button and falls to the default case
                // below.
                int rank = condition.getMaxValue() == Integer.MAX_VALUE ? Integer.MAX_VALUE : condition.getMaxValue();
                if (rank > 0) {
                    if (rank == 1) {
                        holder.saveButton.setSelected(true);
                        holder.resetButton.setSelected(false);
                        holder.applyButton.setSelected(false);
                    } else if (rank == 2) {
                        holder.saveButton.setSelected(false);
                        holder.resetButton.setSelected(true);
                        holder.applyButton.setSelected(false);
                    } else if (rank == 3) {
                        holder.saveButton.setSelected(false);
                        holder.resetButton.setSelected(false);
                        holder.applyButton.setSelected(true);
                    } else {
                        holder.saveButton.setSelected(true);
                        holder.resetButton.setSelected(false);
                        holder.applyButton.setSelected(false);
                    }
                } else {
                    rank = 1;
                    holder.saveButton.setSelected(true);
                    holder.resetButton.setSelected(false);
                    holder.applyButton.setSelected(false);
                }
                // Rewrites the day count in the label: rank 1 and the default case write 5, rank 2
                // writes 10 and rank 3 writes 15.
                String orginText = (String) holder.minText.getText();
                switch (rank) {
                    case 1:
                        // Outside the US market, or in simplified US trend trader mode, the count
                        // sits at index 2. A 10-character label loses one character there and an
                        // 11-character label loses two before the new count is inserted; labels of
                        // any other length stay as they are. For example, an 11-character label
                        // with rank 3 becomes its first two characters, then "15", then everything
                        // from index 4.
                        if (!Quadetec.isUsMarket() || Quadetec.isTrendTraderUsSimplified()) {
                            if (orginText.length() == 10) {
                                holder.minText.setText(new StringBuilder(String.valueOf(orginText.substring(0, 2))).append("5").append(orginText.substring(3)).toString());
                                break;
                            } else if (orginText.length() == 11) {
                                holder.minText.setText(new StringBuilder(String.valueOf(orginText.substring(0, 2))).append("5").append(orginText.substring(4)).toString());
                                break;
                            } else {
                                break;
                            }
                        } else {
                            // US labels keep their first 19 characters and get " 5 days" appended,
                            // so the label must be at least 19 characters long or substring
                            // throws.
                            holder.minText.setText(new StringBuilder(String.valueOf(orginText.substring(0, 19))).append(" 5 days").toString());
                            break;
                        }
                    case 2:
                        if (!Quadetec.isUsMarket() || Quadetec.isTrendTraderUsSimplified()) {
                            if (orginText.length() == 10) {
                                holder.minText.setText(new StringBuilder(String.valueOf(orginText.substring(0, 2))).append("10").append(orginText.substring(3)).toString());
                                break;
                            } else if (orginText.length() == 11) {
                                holder.minText.setText(new StringBuilder(String.valueOf(orginText.substring(0, 2))).append("10").append(orginText.substring(4)).toString());
                                break;
                            } else {
                                break;
                            }
                        } else {
                            holder.minText.setText(new StringBuilder(String.valueOf(orginText.substring(0, 19))).append(" 10 days").toString());
                            break;
                        }
                    case 3:
                        if (!Quadetec.isUsMarket() || Quadetec.isTrendTraderUsSimplified()) {
                            if (orginText.length() == 10) {
                                holder.minText.setText(new StringBuilder(String.valueOf(orginText.substring(0, 2))).append("15").append(orginText.substring(3)).toString());
                                break;
                            } else if (orginText.length() == 11) {
                                holder.minText.setText(new StringBuilder(String.valueOf(orginText.substring(0, 2))).append("15").append(orginText.substring(4)).toString());
                                break;
                            } else {
                                break;
                            }
                        } else {
                            holder.minText.setText(new StringBuilder(String.valueOf(orginText.substring(0, 19))).append(" 15 days").toString());
                            break;
                        }
                    default:
                        if (!Quadetec.isUsMarket() || Quadetec.isTrendTraderUsSimplified()) {
                            if (orginText.length() == 10) {
                                holder.minText.setText(new StringBuilder(String.valueOf(orginText.substring(0, 2))).append("5").append(orginText.substring(3)).toString());
                                break;
                            } else if (orginText.length() == 11) {
                                holder.minText.setText(new StringBuilder(String.valueOf(orginText.substring(0, 2))).append("5").append(orginText.substring(4)).toString());
                                break;
                            } else {
                                break;
                            }
                        } else {
                            holder.minText.setText(new StringBuilder(String.valueOf(orginText.substring(0, 19))).append(" 5 days").toString());
                            break;
                        }
                }
            }
        } else {
            // Historical criteria show the seek bar; getRange is read as lower bound, midpoint and
            // upper bound, in that order, both for the bar and for the three captions.
            int[] range = item.getRange();
            holder.row2.setVisibility(8);
            holder.row1.setVisibility(0);
            holder.rangeSeekBar.setValues(range[0], range[1], range[2]);
            holder.labelText.setText("\u2193" + formatValue(range[0], item.getPrecision()));
            holder.valueText.setText(new StringBuilder(String.valueOf(formatValue(range[2], item.getPrecision()))).append("\u2191").toString());
            holder.priceText.setText(formatValue(range[1], item.getPrecision()));
            // Integer.MAX_VALUE marks an unset bound. An unset min becomes Integer.MIN_VALUE so it
            // lies below any range, while an unset max stays Integer.MAX_VALUE above it.
            int minValue = condition.getMinValue() == Integer.MAX_VALUE ? Integer.MIN_VALUE : condition.getMinValue();
            int maxValue = condition.getMaxValue() == Integer.MAX_VALUE ? Integer.MAX_VALUE : condition.getMaxValue();
            Log.e("Tester", "default-------------min:" + minValue + ", max:" + maxValue);
            holder.rangeSeekBar.setSelectedMinValue(minValue);
            holder.rangeSeekBar.setSelectedMaxValue(maxValue);
            // With both bounds unset, formatRange finds both outside the range and the caption
            // becomes empty.
            holder.maxText.setText(formatRange(minValue, maxValue, item));
            holder.rangeSeekBar.setTag(position);
            // A fresh listener is attached each bind, with the seek bar's tag carrying the row
            // position.
            holder.rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeChangeListener(this, holder));
        }
        // With the index tab selected every row stays as reset above; otherwise rows outside the
        // chosen tab's category collapse.
        if (!activity.indexButton.isSelected()) {
            if (activity.volumeButton.isSelected()) {
                // The volume tab keeps category-1 rows and shows their title. Other rows hide
                // every child and drop their padding, so they take no space.
                if (condition.getCategory() == 1) {
                    holder.dateText.setVisibility(0);
                } else {
                    holder.seekLayout.setVisibility(8);
                    holder.row1.setVisibility(8);
                    holder.row2.setVisibility(8);
                    holder.minText.setVisibility(8);
                    holder.checkBox.setVisibility(8);
                    holder.dateText.setVisibility(8);
                    holder.seekLayout.setPadding(0, 0, 0, 0);
                }
                // These ids are hidden on the volume tab whatever their category.
                if (condition.getId() == 46 || condition.getId() == 47 || condition.getId() == 49 || condition.getId() == 50 || condition.getId() == 52) {
                    holder.seekLayout.setVisibility(8);
                    holder.row1.setVisibility(8);
                    holder.row2.setVisibility(8);
                    holder.minText.setVisibility(8);
                    holder.checkBox.setVisibility(8);
                    holder.dateText.setVisibility(8);
                    holder.seekLayout.setPadding(0, 0, 0, 0);
                }
                // Outside the US market three more ids are hidden.
                if (!Quadetec.isUsMarket() && (condition.getId() == 45 || condition.getId() == 48 || condition.getId() == 51)) {
                    holder.seekLayout.setVisibility(8);
                    holder.row1.setVisibility(8);
                    holder.row2.setVisibility(8);
                    holder.minText.setVisibility(8);
                    holder.checkBox.setVisibility(8);
                    holder.dateText.setVisibility(8);
                    holder.seekLayout.setPadding(0, 0, 0, 0);
                }
                // Only ids 30, 37, 45 and 53 get a title text, and any other id hides the title.
                // Setting the text does not change visibility, so a row collapsed above keeps its
                // title hidden.
                if (condition.getId() == 30) {
                    holder.dateText.setText(activity.getResources().getString(StringIds.adv_title_b_1));
                } else if (condition.getId() == 37) {
                    holder.dateText.setText(activity.getResources().getString(StringIds.adv_title_b_2));
                } else if (condition.getId() == 45) {
                    holder.dateText.setText(activity.getResources().getString(StringIds.adv_title_b_3));
                } else if (condition.getId() == 53) {
                    holder.dateText.setText(activity.getResources().getString(StringIds.adv_title_b_4));
                } else {
                    holder.dateText.setVisibility(8);
                }
                if (condition.getId() == 30) {
                    // Id 30 gets 20 px of top padding above its seek area.
                    holder.seekLayout.setPadding(0, 20, 0, 0);
                }
            } else if (activity.basicButton.isSelected()) {
                // The basic tab works like the volume tab but for category 0, and outside the US
                // market it also hides ids 24, 26 and 28.
                if (condition.getCategory() == 0) {
                    holder.dateText.setVisibility(0);
                } else {
                    holder.seekLayout.setVisibility(8);
                    holder.row1.setVisibility(8);
                    holder.row2.setVisibility(8);
                    holder.minText.setVisibility(8);
                    holder.checkBox.setVisibility(8);
                    holder.dateText.setVisibility(8);
                    holder.seekLayout.setPadding(0, 0, 0, 0);
                }
                if (!Quadetec.isUsMarket() && (condition.getId() == 24 || condition.getId() == 26 || condition.getId() == 28)) {
                    holder.seekLayout.setVisibility(8);
                    holder.row1.setVisibility(8);
                    holder.row2.setVisibility(8);
                    holder.minText.setVisibility(8);
                    holder.checkBox.setVisibility(8);
                    holder.dateText.setVisibility(8);
                    holder.seekLayout.setPadding(0, 0, 0, 0);
                }
                if (condition.getId() == 0) {
                    holder.dateText.setText(activity.getResources().getString(StringIds.adv_title_a_1));
                } else if (condition.getId() == 9) {
                    holder.dateText.setText(activity.getResources().getString(StringIds.adv_title_a_2));
                } else if (condition.getId() == 14) {
                    holder.dateText.setText(activity.getResources().getString(StringIds.adv_title_a_3));
                } else if (condition.getId() == 20) {
                    holder.dateText.setText(activity.getResources().getString(StringIds.adv_title_a_4));
                } else if (Quadetec.isUsMarket() && condition.getId() == 24) {
                    holder.dateText.setText(activity.getResources().getString(StringIds.adv_title_a_5));
                } else if (!Quadetec.isUsMarket() && condition.getId() == 25) {
                    holder.dateText.setText(activity.getResources().getString(StringIds.adv_title_a_5));
                } else {
                    holder.dateText.setVisibility(8);
                }
                if (condition.getId() == 29) {
                    // Id 29 gets 20 px of bottom padding.
                    holder.seekLayout.setPadding(0, 0, 0, 20);
                }
            }
        }
        // Enabled conditions get a black background on the seek area, both rows and the label;
        // disabled ones get the gray colour resource on the same four views.
        if (condition.isEnabled()) {
            holder.seekLayout.setBackgroundColor(-16777216);
            holder.row1.setBackgroundColor(-16777216);
            holder.row2.setBackgroundColor(-16777216);
            holder.minText.setBackgroundColor(-16777216);
        } else {
            holder.seekLayout.setBackgroundColor(activity.getResources().getColor(ColorResources.earlylearner_gray));
            holder.row1.setBackgroundColor(activity.getResources().getColor(ColorResources.earlylearner_gray));
            holder.row2.setBackgroundColor(activity.getResources().getColor(ColorResources.earlylearner_gray));
            holder.minText.setBackgroundColor(activity.getResources().getColor(ColorResources.earlylearner_gray));
        }
        // The listed ids get the gold checkbox drawable and all others the default selector. Both
        // branches set a drawable, so a recycled view never keeps the previous row's.
        switch (condition.getId()) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 23:
            case 30:
            case 31:
            case 32:
            case 33:
            case 35:
            case 41:
            case 42:
            case 43:
            case 44:
                holder.checkBox.setButtonDrawable(DrawableResources.adv_gold_checkbox);
                break;
            default:
                holder.checkBox.setButtonDrawable(DrawableResources.checkbox_selector);
                break;
        }
        return view;
    }

    /**
     * Compares the selected bounds with the criterion range [low, mid, high]. Both inside gives
     * "min～max"; min below low with max inside gives the less-than string plus max; max above high
     * with min inside gives the greater-than string plus min; both outside gives an empty string.
     * For example, range 0..100 with min 20 and max 200 gives the greater-than text followed by
     * "20".
     */
    final String formatRange(int min, int max, TrendSearchCriterion item) {
        String str = "";
        int[] range = item.getRange();
        if (min >= range[0] && max <= range[2]) {
            return new StringBuilder(String.valueOf(formatValue(min, item.getPrecision()))).append("\uff5e").append(formatValue(max, item.getPrecision())).toString();
        } else if (min < range[0] && max <= range[2]) {
            return new StringBuilder(String.valueOf(activity.getResources().getString(StringResources.Kline_Lessthan))).append(
                    " ").append(formatValue(max, item.getPrecision())).toString();
        } else {
            return min >= range[0] && max > range[2]
                    ? new StringBuilder(String.valueOf(activity.getResources().getString(StringResources.Kline_Greaterthan))).append(
                    " ").append(formatValue(min, item.getPrecision())).toString() : str;
        }
    }

    /**
     * Precision type 0 prints the integer and type 1 adds "%". Type 2 divides by 10 (125 gives
     * "12.5") and type 3 multiplies by 1000 (7 gives "7000"); any other type gives an empty
     * string.
     */
    private String formatValue(int val, int type) {
        String text = "";
        switch (type) {
            case 0:
                text = String.valueOf(val);
                break;
            case 1:
                text = new StringBuilder(String.valueOf(String.valueOf(val))).append("%").toString();
                break;
            case 2:
                text = format.format(Float.valueOf((float) val).floatValue() / 10.0f);
                break;
            case 3:
                text = format.format(Float.valueOf((float) val).floatValue() * 1000.0f);
                break;
        }
        return text;
    }
}
