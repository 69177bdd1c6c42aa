/*
 * Static helpers that turn numbers into display text and show two kinds of CustomDialogBuilder
 * dialogs. The formatters round differently: formatCount and formatNumber go through
 * DecimalFormat, roundToTwo and formatPriceText round half up with BigDecimal, and formatPrice
 * truncates to two decimals after adding a small offset.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.content.Context;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormats
{

    public static String formatCount(Object obj)
    {
        // Up to two fraction digits with no trailing zeros, so 2.5 gives "2.5" and 1234.567 gives
        // "1234.57"; a grouping size of zero leaves the digits ungrouped.
        DecimalFormat df1 = new DecimalFormat();
        df1.setMaximumFractionDigits(2);
        df1.setGroupingSize(0);
        String demicalnumber1 = df1.format(obj);
        return demicalnumber1;
    }

    public static Double roundToTwo(Double d)
    {
        // new BigDecimal(double) keeps the exact binary value and rounding mode 4 rounds half up,
        // so 2.675, which is stored just below that value, becomes 2.67.
        BigDecimal bd = new BigDecimal(d.doubleValue());
        bd = bd.setScale(2, 4);
        return Double.valueOf(bd.doubleValue());
    }

    public static String formatInteger(Object Number)
    {
        return formatNumber(Number, false);
    }

    public static String formatNumber(Object Number, boolean Decimal)
    {
        DecimalFormat myformat = null;
        // Neither pattern gives its negative subpattern a minus sign, so -1234 formats as "1,234";
        // the decimal pattern also prints no leading zero, so 0.5 becomes ".50".
        if (!Decimal)
        {
            myformat = new DecimalFormat("#,###;#,###");
        }
        else
        {
            myformat = new DecimalFormat("#,###.00;#,###.00");
        }
        String demicalnumber = myformat.format(Number);
        return demicalnumber;
    }

    public static void showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener postiveListener)
    {
        CustomDialogBuilder dialog = new CustomDialogBuilder(context);
        dialog.setTitleText(title);
        dialog.setMessageText(message);
        // The caller's listener goes on the builder's negative slot, which carries the
        // ..._positiveButton text; the other button gets no listener.
        dialog.setNegativeButton(context.getResources().getString(R.string.stockmanage_portfolio_management_AlertDialog_positiveButton), postiveListener);
        dialog.setPositiveButton(context.getResources().getString(R.string.stockmanage_portfolio_management_AlertDialog_negativeButton), null);
        dialog.show();
    }

    public static void showNoticeDialog(Context context, String title, String message)
    {
        CustomDialogBuilder dialog = new CustomDialogBuilder(context, R.style.BaseDialogTheme);
        dialog.setTitleText(title);
        dialog.setMessageText(message);
        // A single neutral button with no listener, styled with BaseDialogTheme.
        dialog.setNeutralButton(context.getResources().getString(R.string.stockmanage_portfolio_management_AlertDialog_NeutralButton), null);
        dialog.show();
    }

    public static String formatPrice(double priceValue, boolean Decimal)
    {
        if ((Double.isNaN(priceValue)) || (Double.isInfinite(priceValue))) return "----";
        String number = "";
        String result = "0";

        if (priceValue < 0.0D)
            number = "-";
        priceValue = Math.abs(priceValue);
        // a small offset is added before flooring to absorb floating point error
        if (Quadetec.isTaiwanMarket())
            if (Decimal)
            {
                // Two-decimal branches truncate rather than round: 12.349 becomes
                // floor(1234.91)/100 = 12.34. The Decimal branches never prepend number, so a
                // negative value comes back without its sign.
                result = String.format("%.2f", new Object[]{Double.valueOf(Math.floor((9.999999747378752E-005D + priceValue) * 100.0D) / 100.0D)});
                if (!result.equals("0.00"))
                    result = String.format("%.2f", new Object[]{Double.valueOf(Math.floor((priceValue + 9.999999747378752E-005D) * 100.0D) / 100.0D)});
            }
            else
            {
                // %.0f rounds half up on the absolute value, so -12.6 with Decimal false gives
                // "-13".
                result = number + String.format("%.0f", new Object[]{Double.valueOf(priceValue)});
            }
        else if (Decimal)
        {
            result = String.format("%.2f", new Object[]{Double.valueOf(Math.floor((9.999999747378752E-005D + priceValue) * 100.0D) / 100.0D)});
            if (!result.equals("0.00"))
                result = String.format("%.2f", new Object[]{Double.valueOf(Math.floor((priceValue + 9.999999747378752E-005D) * 100.0D) / 100.0D)});
        }
        else if (priceValue < 10000.0D)
        {
            // Outside the Taiwan market a non-decimal value below 10000 still gets two truncated
            // decimals, and its sign is added only when the result is not "0.00"; 15000.7 takes
            // the integer branch instead and gives "15001".
            result = String.format("%.2f", new Object[]{Double.valueOf(Math.floor((9.999999747378752E-005D + priceValue) * 100.0D) / 100.0D)});
            if (!result.equals("0.00"))
                result = number + String.format("%.2f", new Object[]{Double.valueOf(Math.floor((priceValue + 9.999999747378752E-005D) * 100.0D) / 100.0D)});
        }
        else
        {
            result = number + String.format("%.0f", new Object[]{Double.valueOf(priceValue)});
        }

        return result;
    }

    public static String formatPriceText(String priceValue, boolean Decimal)
    {
        String ans = "";
        String number = "";
        // Double.valueOf throws NumberFormatException for text that is not a number.
        double p = Double.valueOf(priceValue).doubleValue();
        if (p < 0.0D)
            number = "-";

        // String.valueOf yields decimal text, so rounding is half up on the written digits:
        // "2.675" becomes "2.68", unlike in roundToTwo.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(Math.abs(Double.valueOf(priceValue).doubleValue())));
        ans = bigDecimal.setScale(2, 4).toString();

        // The sign is restored only when Decimal is false and the result is not "0.00"; with
        // Decimal true, "-3.1" returns "3.10".
        if (!Decimal)
            ans = ans.equals("0.00") ? ans : number + ans;

        return ans;
    }
}
