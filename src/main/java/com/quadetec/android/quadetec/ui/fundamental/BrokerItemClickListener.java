/*
 * Opens the broker list for the trade tapped in the broker table. It reads the trade list selected
 * by the static BrokerMainFragment.tradeSide and dayRange, loads that broker's symbols through
 * DataManager, and records the broker's name in the static FundamentalBroker.brokerCode before
 * launching BrokerList.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.data.finance.BrokerTrade;
import com.quadetec.android.quadetec.data.finance.DataManager;

class BrokerItemClickListener implements AdapterView.OnItemClickListener {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int i,
						long id) {

					// An empty list ignores the tap; otherwise the tapped position indexes that
					// same list, so it must match the rows on screen.
					if (broker.brokerData.getTradeList(
							BrokerMainFragment.tradeSide,
							BrokerMainFragment.dayRange).getItems().size() > 0) {
						// Each call fetches the list again with the same static filters, so those
						// filters must not change between these calls.
						DataManager.loadSymbols(((BrokerTrade) broker.brokerData.getTradeList(
								BrokerMainFragment.tradeSide,
								BrokerMainFragment.dayRange).getItems().get(i))
								.getBroker(), broker.quoteSource);
						FundamentalBroker.brokerCode = ((BrokerTrade) broker.brokerData
								.getTradeList(BrokerMainFragment.tradeSide,
										BrokerMainFragment.dayRange).getItems()
								.get(i)).getBroker().getName();
						// BrokerList receives the current quote source's display name and key as
						// extras.
						Bundle b = new Bundle();
						b.putString("stock_name", broker.quoteSource.getDisplayName());
						b.putString("stock_id", broker.quoteSource.getKey());
						BrokerMainFragment.mainActivity
								.startActivity(new Intent(
										BrokerMainFragment.mainActivity,
										BrokerList.class).putExtras(b));
					}
				}

				@SuppressWarnings("hiding")
				final FundamentalBroker broker;

				/**
				 * Instantiates a new BrokerItemClickListener.
				 */
				BrokerItemClickListener(FundamentalBroker broker) {
					this.broker = broker;
				}
			}
