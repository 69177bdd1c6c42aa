package com.quadetec.android.quadetec.ui.ta;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.fundamental.FundamentalBroker;
import com.quadetec.android.quadetec.ui.fundamental.stockerActivity;
import com.quadetec.android.quadetec.ui.util.ActionListener;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for the sub-chart indicator menu. Expanding a group marks it as checked on the owning
 * SubValueView. A child click maps the clicked list group to an indicator group, and that mapping
 * depends on edition, market, country and whether the chart is weekly. The mapped group and child
 * then either select an indicator, open the broker picker activity, or apply a saved broker-branch
 * choice to whichever sub chart is showing. State is shared through static fields on
 * ChartActionPanel, SubValueView and FundamentalBroker.
 */
class SubValueClickListener implements ActionListener {
    final SubValueView owner;

    SubValueClickListener(SubValueView view) {
        owner = view;
    }

    @Override
    public void onGroupExpand(ExpandableListView parent, int index) {
        owner.setExpandableChecked(index);
    }

    @Override
    public void onGroupCollapse(ExpandableListView parent, int index) {
    }

    @Override
    public void onChildClick(ExpandableListView parent, int groupInd, int indicatorInd) {
        // Auto scroll is switched off before any branch below runs, including those that return
        // early.
        ChartActionPanel.setAutoScroll(false);
        // The group is matched by its displayed label, not by its index, so the check depends on
        // the Performance_indicator string resource.
        if (Quadetec.isStrategy() && ChartActionPanel.analysisVisible
                && owner.indicatorGroups[groupInd].equals(owner.chartPage.getResources().getString(StringIds.Performance_indicator))) {
            groupInd = IndicatorType.REWARDS.getGroup();
            owner.onIndicatorSelected(groupInd, indicatorInd);
        } else {
            if (Quadetec.isEarlyLearner()) {
                // Early-learner builds send every click to the VOL group, whichever group row was
                // tapped.
                groupInd = IndicatorType.VOL.getGroup();
            } else if (!Quadetec.isFreeEdition() && !Quadetec.isAppProduct() && !Quadetec.isStrategy() && !Quadetec.isTrend()) {
                if (!owner.chartPage.isWeekly()) {
                    if (owner.chartPage.getCountry().equals("TW")) {
                        // In Taiwan, on non-weekly charts, rows after AMOUNT_VALUE's group move up
                        // by one, so row n becomes group n + 1. Row 5 maps to GAIN instead when
                        // the gain chart is on.
                        if (groupInd > IndicatorType.AMOUNT_VALUE.getGroup()) {
                            if (TabFragment.useGainChart && groupInd == 5) {
                                groupInd = IndicatorType.GAIN.getGroup();
                            } else {
                                groupInd++;
                            }
                        }
                    } else {
                        // Outside Taiwan, every row after VOL's group falls to Format1.
                        if (groupInd > IndicatorType.VOL.getGroup()) {
                            groupInd = IndicatorType.Format1.getGroup();
                        }
                    }
                } else {
                    // Weekly charts remap only rows 1 and 2; all other rows keep their index.
                    if (groupInd == 1) groupInd = IndicatorType.Future_FOREIGN.getGroup();
                    else if (groupInd == 2) groupInd = IndicatorType.Format1.getGroup();
                }
            } else if (Quadetec.isTrend() && Quadetec.isTaiwanMarket() && !owner.chartPage.isWeekly()) {
                // The trend edition on the Taiwan market uses the same shift as the Taiwan branch
                // above.
                if (groupInd > IndicatorType.AMOUNT_VALUE.getGroup()) {
                    if (TabFragment.useGainChart && groupInd == 5) {
                        groupInd = IndicatorType.GAIN.getGroup();
                    } else {
                        groupInd++;
                    }
                }
            } else if (TabFragment.useGainChart
                    && owner.indicatorGroups[groupInd].equals(owner.chartPage.getResources().getString(StringIds.g_chart_gain))) {
                groupInd = IndicatorType.GAIN.getGroup();
            }

            // Every case except trend on the Taiwan market ends up here.
            if (!Quadetec.isTrend() || !Quadetec.isTaiwanMarket()) {
                // The first child of the Branch1 group does not select through
                // onIndicatorSelected. It raises the shared isRefreshing flag, opens the picker
                // activity with mode 8 and request code 0, and sets the sub chart's indicator
                // directly.
                if (groupInd == IndicatorType.Branch1.getGroup() && indicatorInd == 0) {
                    FundamentalBroker.isRefreshing = true;
                    owner.chartPage.startActivityForResult(new Intent(Quadetec.getAppContext(), stockerActivity.class)
                            .putExtra("mode", 8), 0);
                    owner.subChart.setCurrentIndicator(IndicatorType.fromPosition(groupInd, indicatorInd));
                } else {
                    owner.subChart.setChangeByClick(true);
                    owner.onIndicatorSelected(groupInd, indicatorInd);
                }
            } else if (groupInd == IndicatorType.Branch1.getGroup() && indicatorInd == 1) {
                SubValueView.showParamType = false;
                String multiBrokerBranchIds = PreferenceStore.getInstance(owner.chartPage.getActivity()).getString("branchListId");
                int brokerId = PreferenceStore.getInstance(owner.chartPage.getActivity()).getInt("branchListBrokerId");
                // Both the saved branch id list and the broker id must be set; an empty id string
                // or a broker id of -1 shows a toast and stops.
                if (multiBrokerBranchIds.equals("") || brokerId == -1) {
                    ToastUtil.show(owner.chartPage.getActivity(), owner.getResources().getString(StringIds.please_select_multi_branch), Toast.LENGTH_SHORT);
                    return;
                }
                // With isRefreshing unset, the click is ignored without any message.
                if (!FundamentalBroker.isRefreshing) {
                    return;
                }
                List broList = new ArrayList<>();
                // Only the first shown chart among MA, BOLL and KDJ receives the branch, checked
                // in that order, on sub charts 1, 2 and 3. If none is shown, nothing changes.
                if (ChartActionPanel.isShowMa()) {
                    broList.add(BrokerBranchCache.getBranch(multiBrokerBranchIds));
                    ChartActionPanel.getSubChart1().setBranchReset(true);
                    // The reset flag is cleared only when the chart already holds exactly one
                    // branch with the same code. Choosing the same branch again therefore does not
                    // force a reset.
                    if (ChartActionPanel.getSubChart1().getMultiBrokerBranchId() != null
                            && ChartActionPanel.getSubChart1().getMultiBrokerBranchId().size() == 1) {
                        if (ChartActionPanel.getSubChart1().getMultiBrokerBranchId().get(0).equals(((BrokerBranch) broList.get(0)).getCode())) {
                            ChartActionPanel.getSubChart1().setBranchReset(false);
                        }
                    }
                    ChartActionPanel.getSubChart1().setMultiBrokerBranchId(broList);
                    ChartActionPanel.getSubChart1().setBrokerId(brokerId);
                    ChartActionPanel.branchResetPending = true;
                    owner.indicatorMenu.hide();
                } else if (ChartActionPanel.isShowBoll()) {
                    broList.add(BrokerBranchCache.getBranch(multiBrokerBranchIds));
                    ChartActionPanel.getSubChart2().setBranchReset(true);
                    if (ChartActionPanel.getSubChart2().getMultiBrokerBranchId() != null
                            && ChartActionPanel.getSubChart2().getMultiBrokerBranchId().size() == 1) {
                        if (ChartActionPanel.getSubChart2().getMultiBrokerBranchId().get(0).equals(((BrokerBranch) broList.get(0)).getCode())) {
                            ChartActionPanel.getSubChart2().setBranchReset(false);
                        }
                    }
                    ChartActionPanel.getSubChart2().setMultiBrokerBranchId(broList);
                    ChartActionPanel.getSubChart2().setBrokerId(brokerId);
                    ChartActionPanel.branchResetPending = true;
                    owner.indicatorMenu.hide();
                } else if (ChartActionPanel.isShowKdj()) {
                    broList.add(BrokerBranchCache.getBranch(multiBrokerBranchIds));
                    ChartActionPanel.getSubChart3().setBranchReset(true);
                    if (ChartActionPanel.getSubChart3().getMultiBrokerBranchId() != null
                            && ChartActionPanel.getSubChart3().getMultiBrokerBranchId().size() == 1) {
                        if (ChartActionPanel.getSubChart3().getMultiBrokerBranchId().get(0).equals(((BrokerBranch) broList.get(0)).getCode())) {
                            ChartActionPanel.getSubChart3().setBranchReset(false);
                        }
                    }
                    ChartActionPanel.getSubChart3().setMultiBrokerBranchId(broList);
                    ChartActionPanel.getSubChart3().setBrokerId(brokerId);
                    ChartActionPanel.branchResetPending = true;
                    owner.indicatorMenu.hide();
                }
            } else {
                // In group 4, child 0 turns on the parameter display and selects indicator 6. Any
                // other child moves down by one, so child 3 selects indicator 2.
                if (groupInd == 4 && indicatorInd == 0) {
                    SubValueView.showParamType = true;
                    owner.subChart.setChangeByClick(true);
                    owner.onIndicatorSelected(groupInd, 6);
                } else if (groupInd == 4) {
                    SubValueView.showParamType = false;
                    owner.subChart.setChangeByClick(true);
                    owner.onIndicatorSelected(groupInd, indicatorInd - 1);
                } else {
                    SubValueView.showParamType = false;
                    owner.subChart.setChangeByClick(true);
                    owner.onIndicatorSelected(groupInd, indicatorInd);
                }
            }
        }
    }
}
