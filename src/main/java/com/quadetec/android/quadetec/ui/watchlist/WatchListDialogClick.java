/*
 * Applies the value typed into the action plan's input field when the edit dialog is confirmed for
 * this row's symbol. In inputMode 1 the text is read as a price: it is normalized and turned into
 * a percent distance from the condition's reference or fallback price. In any other mode the
 * normalized text itself is stored as the value. Either path marks the symbol as changed, updates
 * its cost bookkeeping and its WatchlistItem in WiselyNotifySetting.itemMap, then saves, refreshes
 * the host list and dismisses the dialog. The long side is updated when isMoreDown is true, the
 * short side otherwise.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;
import java.util.Locale;

/**
 * Bound to a dialog button; the holder links to the list host and, through it, to the shared
 * action plan.
 */
class WatchListDialogClick implements android.content.DialogInterface.OnClickListener {

   /**
    * Index into watchSymbols of the row being edited.
    */
   private final int position;

   final WatchListItemHolder holder;

   WatchListDialogClick(WatchListItemHolder holder, int position) {
      this.holder = holder;
      this.position = position;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      float referencePrice;
      // inputMode 1 treats the field as a price; any other value takes the percent branch further
      // down.
      if(this.holder.host.actionPlan.inputMode == 1) {
         // With an empty watch list the confirm does nothing and the dialog stays open.
         if(this.holder.host.actionPlan.watchSymbols.size() != 0) {
            String symbol = (String)this.holder.host.actionPlan.watchSymbols.get(this.position);
            // changedSymbols is kept free of duplicates: the symbol is added only once, however
            // many times it is edited.
            if(!this.holder.host.actionPlan.changedSymbols.contains(symbol)) {
               this.holder.host.actionPlan.changedSymbols.add(symbol);
            }

            String text = this.holder.host.actionPlan.inputEdit.getText().toString();
            // 46 is the '.' character, so a leading dot gets a zero prefix: ".5" becomes "0.5".
            if(text.length() > 0 && text.charAt(0) == 46) {
               text = "0" + text;
               this.holder.host.actionPlan.inputEdit.setText(text);
            }

            // A trailing dot replaces the field with the condition's defaultPrice to two decimals.
            // The check uses the local text, so a lone "." first becomes "0." and still takes this
            // path.
            if(text.length() > 0 && text.charAt(text.length() - 1) == 46) {
               this.holder.host.actionPlan.inputEdit.setText(String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(((AlertCondition)this.holder.host.actionPlan.conditionDb.getConditionMap().get(symbol)).defaultPrice)}));
            }

            // Non-empty text is reparsed. Values under 0.001 are rewritten with four decimals;
            // other values take Float's own string form, so "5" becomes "5.0".
            if(!this.holder.host.actionPlan.inputEdit.getText().toString().equals("")) {
               if(Float.valueOf(this.holder.host.actionPlan.inputEdit.getText().toString()).floatValue() < 0.001) {
                  this.holder.host.actionPlan.inputEdit.setText(String.format(Locale.US, "%1.4f", new Object[]{Float.valueOf(this.holder.host.actionPlan.inputEdit.getText().toString())}));
               } else {
                  this.holder.host.actionPlan.inputEdit.setText("" + Float.valueOf(this.holder.host.actionPlan.inputEdit.getText().toString()));
               }
            }

            // Text that parses to exactly zero empties the field, so zero is then treated like no
            // input.
            if(this.holder.host.actionPlan.inputEdit.getText().length() > 0 && Float.valueOf(this.holder.host.actionPlan.inputEdit.getText().toString()).floatValue() == 0.0F) {
               this.holder.host.actionPlan.inputEdit.setText("");
            }

            // The condition store is switched to mode 1 when isMoreDown is true and to mode 2
            // otherwise, before its condition map is read and again after saving.
            this.holder.host.actionPlan.conditionDb.setMode(this.holder.host.actionPlan.isMoreDown()?1:2);
            // Both prices come from the symbol's AlertCondition, so the condition map must hold an
            // entry for the symbol.
            referencePrice = ((AlertCondition)this.holder.host.actionPlan.conditionDb.getConditionMap().get(symbol)).referencePrice;
            float fallbackPrice = ((AlertCondition)this.holder.host.actionPlan.conditionDb.getConditionMap().get(symbol)).fallbackPrice;
            // Cost type 0 applies the symbol to stockDetails; any other type removes it from
            // stockSummary.
            if(this.holder.host.actionPlan.getCostType(symbol) == 0) {
               this.holder.host.actionPlan.stockDetails.applyStock(symbol);
            } else {
               this.holder.host.actionPlan.stockSummary.removeStock(symbol);
            }

            if(!this.holder.host.actionPlan.inputEdit.getText().toString().equals("")) {
               this.holder.host.actionPlan.inputEdit.getText().toString();
            }

            // An empty field parses as "0", which forces percent to 0 below.
            String priceText = this.holder.host.actionPlan.inputEdit.getText().toString();
            if(this.holder.host.actionPlan.inputEdit.getText().toString().equals("")) {
               priceText = "0";
            }

            float price = Float.parseFloat(priceText);
            // Converts the entered price into a percentage distance from the reference price
            float percent;
            // On the long side, a price at or above the base gives 0, and a lower price gives the
            // drop in percent: reference 10 and price 9 give 100*(1-0.9)=10. The fallback price is
            // the base only when the reference is not positive, and 8 is used when neither price
            // is positive.
            if(price != 0.0F) {
               if(this.holder.host.actionPlan.isMoreDown()) {
                  if(referencePrice > 0.0F) {
                     if(price >= referencePrice) {
                        percent = 0.0F;
                     } else {
                        percent = 100.0F * (1.0F - price / referencePrice);
                     }
                  } else if(fallbackPrice > 0.0F) {
                     if(price >= fallbackPrice) {
                        percent = 0.0F;
                     } else {
                        percent = 100.0F * (1.0F - price / fallbackPrice);
                     }
                  } else {
                     percent = 8.0F;
                  }
               } else if(referencePrice > 0.0F) {
                  // The short side mirrors this with a rise: reference 10 and price 12 give
                  // 100*(1.2-1)=20, while prices at or below the base give 0.
                  if(price <= referencePrice) {
                     percent = 0.0F;
                  } else {
                     percent = 100.0F * (price / referencePrice - 1.0F);
                  }
               } else if(fallbackPrice > 0.0F) {
                  if(price <= fallbackPrice) {
                     percent = 0.0F;
                  } else {
                     percent = 100.0F * (price / fallbackPrice - 1.0F);
                  }
               } else {
                  percent = 8.0F;
               }
            } else {
               percent = 0.0F;
            }

            // Only symbols already in itemMap are updated. The percent is stored in its string
            // form, and the reference price is also stored, to two decimals, only when it is
            // non-zero.
            if(symbol != null && WiselyNotifySetting.itemMap.containsKey(symbol)) {
               if(this.holder.host.actionPlan.isMoreDown()) {
                  if(referencePrice != 0.0F) {
                     ((WatchlistItem)WiselyNotifySetting.itemMap.get(symbol)).setLongValue("" + percent);
                     ((WatchlistItem)WiselyNotifySetting.itemMap.get(symbol)).setLongPrice(String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(referencePrice)}));
                  } else {
                     ((WatchlistItem)WiselyNotifySetting.itemMap.get(symbol)).setLongValue("" + percent);
                  }
               } else if(referencePrice != 0.0F) {
                  ((WatchlistItem)WiselyNotifySetting.itemMap.get(symbol)).setShortValue("" + percent);
                  ((WatchlistItem)WiselyNotifySetting.itemMap.get(symbol)).setShortPrice(String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(referencePrice)}));
               } else {
                  ((WatchlistItem)WiselyNotifySetting.itemMap.get(symbol)).setShortValue("" + percent);
               }
            }

            // The order is: save, reset the condition mode, refresh the host list, then dismiss.
            this.holder.host.actionPlan.saveChangedItems();
            this.holder.host.actionPlan.conditionDb.setMode(this.holder.host.actionPlan.isMoreDown()?1:2);
            this.holder.host.notifyDataSetChanged();
            dialog.dismiss();
         }
      } else if(this.holder.host.actionPlan.watchSymbols.size() != 0) {
         String symbol = (String)this.holder.host.actionPlan.watchSymbols.get(this.position);
         if(!this.holder.host.actionPlan.changedSymbols.contains(symbol)) {
            this.holder.host.actionPlan.changedSymbols.add(symbol);
         }

         String text = this.holder.host.actionPlan.inputEdit.getText().toString();
         if(text.length() > 0 && text.charAt(0) == 46) {
            text = "0" + text;
            this.holder.host.actionPlan.inputEdit.setText(text);
         }

         // Here a trailing dot falls back to the condition's defaultPercent instead of
         // defaultPrice.
         if(text.length() > 0 && text.charAt(text.length() - 1) == 46) {
            this.holder.host.actionPlan.inputEdit.setText(String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(((AlertCondition)this.holder.host.actionPlan.conditionDb.getConditionMap().get(symbol)).defaultPercent)}));
         }

         if(!this.holder.host.actionPlan.inputEdit.getText().toString().equals("")) {
            // Reformatting happens only when the text contains a dot, so "5" stays "5", while
            // "5.50" becomes "5.5".
            if(this.holder.host.actionPlan.inputEdit.getText().toString().contains(".")) {
               if(Float.valueOf(this.holder.host.actionPlan.inputEdit.getText().toString()).floatValue() < 0.001) {
                  this.holder.host.actionPlan.inputEdit.setText(String.format(Locale.US, "%1.4f", new Object[]{Float.valueOf(this.holder.host.actionPlan.inputEdit.getText().toString())}));
               } else {
                  this.holder.host.actionPlan.inputEdit.setText("" + Float.valueOf(this.holder.host.actionPlan.inputEdit.getText().toString()));
               }
            }
         }

         if(this.holder.host.actionPlan.inputEdit.getText().length() > 0 && Float.valueOf(this.holder.host.actionPlan.inputEdit.getText().toString()).floatValue() == 0.0F) {
            this.holder.host.actionPlan.inputEdit.setText("");
         }

         if(this.holder.host.actionPlan.getCostType(symbol) == 0) {
            this.holder.host.actionPlan.stockDetails.applyStock(symbol);
         } else {
            this.holder.host.actionPlan.stockSummary.removeStock(symbol);
         }

         this.holder.host.actionPlan.conditionDb.setMode(this.holder.host.actionPlan.isMoreDown()?1:2);
         referencePrice = ((AlertCondition)this.holder.host.actionPlan.conditionDb.getConditionMap().get(symbol)).referencePrice;
         float fallbackPrice = ((AlertCondition)this.holder.host.actionPlan.conditionDb.getConditionMap().get(symbol)).fallbackPrice;
         // value is what gets stored; an empty field is stored as "0".
         String value;
         if(this.holder.host.actionPlan.inputEdit.getText().toString().equals("")) {
            value = "0";
         } else {
            value = this.holder.host.actionPlan.inputEdit.getText().toString();
         }

         String percentText;
         if(this.holder.host.actionPlan.inputEdit.getText().toString().equals("")) {
            percentText = "0";
         } else {
            percentText = this.holder.host.actionPlan.inputEdit.getText().toString();
         }

         float percent = Float.parseFloat(percentText);
         if(percent != 0.0F) {
            if(this.holder.host.actionPlan.isMoreDown()) {
               percent = fallbackPrice * (1.0F - percent / 100.0F);
            } else {
               percent = fallbackPrice * (1.0F + percent / 100.0F);
            }
         }

         // The long or short value stored here is the normalized text as typed, and the reference
         // price is again stored only when it is non-zero.
         if(symbol != null && WiselyNotifySetting.itemMap.containsKey(symbol)) {
            if(this.holder.host.actionPlan.isMoreDown()) {
               if(referencePrice != 0.0F) {
                  ((WatchlistItem)WiselyNotifySetting.itemMap.get(symbol)).setLongValue(value);
                  ((WatchlistItem)WiselyNotifySetting.itemMap.get(symbol)).setLongPrice(String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(referencePrice)}));
               } else {
                  ((WatchlistItem)WiselyNotifySetting.itemMap.get(symbol)).setLongValue(value);
               }
            } else if(referencePrice != 0.0F) {
               ((WatchlistItem)WiselyNotifySetting.itemMap.get(symbol)).setShortValue(value);
               ((WatchlistItem)WiselyNotifySetting.itemMap.get(symbol)).setShortPrice(String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(referencePrice)}));
            } else {
               ((WatchlistItem)WiselyNotifySetting.itemMap.get(symbol)).setShortValue(value);
            }
         }

         // Same closing order as the price branch: save, reset the mode, refresh, dismiss.
         this.holder.host.actionPlan.saveChangedItems();
         this.holder.host.actionPlan.conditionDb.setMode(this.holder.host.actionPlan.isMoreDown()?1:2);
         this.holder.host.notifyDataSetChanged();
         dialog.dismiss();
      }

   }
}
