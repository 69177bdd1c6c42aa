/*
 * Form for entering one cash addition or reduction: an amount capped at maxLength characters, a
 * date chosen through a non-editable field, and an add or reduce type. onCreate restores the
 * amount and date from saved state or defaults to today, and wires the listener helper classes,
 * each given this activity. onResume may replace the position side and date with intent extras,
 * restores selectedType from the pref shared preferences and opens detailsDb for that side;
 * onPause writes selectedType back. formatDate turns a year/month/day string into the shown form.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.resources.StringIds;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.DateSelectListener;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.Calendar;

public class StockManage_add_or_reduce_itemV2 extends ParentActivity {
	
	EditText cashEdit,dateEdit;
	FakeSpinnerButton typeSpinner;
	private Button saveButton,cancelButton;
	String[] typeChoices,typeNames;
	private String addTypeName,reduceTypeName;
	/**
	 * Static, so the chosen type is shared by all instances; 0 is add and 1 is reduce, matching
	 * typeChoices.
	 */
	static int selectedType = 0;
	static int maxLength = 9;
	TradeDetailStore detailsDb;
	protected String dateText;
	String cashValue;	
	String amountText;
	double cashAmount;
	int year,month,day,dayOfYear;
	protected boolean dateChanged;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(LayoutIds.stockmanage_add_assests_itemv2);
		cashEdit = (EditText) findViewById(ResourceIds2.amount_cash);
		if(savedInstanceState != null){
			year = savedInstanceState.getInt("YEAR");
			month = savedInstanceState.getInt("MONTH");
			day = savedInstanceState.getInt("DAY");
			cashValue = savedInstanceState.getString("cash");
			cashEdit.setText(cashValue);
		}
		else {
			final Calendar c = Calendar.getInstance();
	        year = c.get(Calendar.YEAR);
	        month = c.get(Calendar.MONTH);
	        // Calendar months start at 0, so one is added to get the 1-based month shown in the
	        // date field.
	        month = month+1;
	        day = c.get(Calendar.DAY_OF_MONTH);
		}
		// Caps the amount at maxLength characters, a minus sign and decimal point included.
		cashEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		cashEdit.addTextChangedListener(new CashAmountTextWatcher(this));
		addTypeName=getResources().getString(StringIds.stockmanage_portfolio_management_addCash_type);
		reduceTypeName = getResources().getString(StringIds.stockmanage_portfolio_management_reduceCash_type);
		typeChoices = new String[]{addTypeName,reduceTypeName};
		typeNames = getResources().getStringArray(ResourceIds.stockmanage_add_or_reduce_cash);
		
		dateEdit = (EditText) findViewById(ResourceIds2.edit_add_or_reduce_cash_date);
		dateText=year+"/"+month+"/"+day;
		dateText = formatDate(dateText);
		// TYPE_NULL keeps the soft keyboard from opening; the date changes only through the click
		// listener.
		dateEdit.setInputType(InputType.TYPE_NULL);
		String s=formatDate(year+"/"+month+"/"+day);
		dateEdit.setText(s);
		dateEdit.setOnClickListener(new CashDateClickListener(this));
		typeSpinner = (FakeSpinnerButton) findViewById(ResourceIds2.btn_spinner_addassests_type);
		typeSpinner.setOnClickListener(new TypeSpinnerClickListener(this));

		
		saveButton = (Button)findViewById(ResourceIds2.button4);
		saveButton.setOnClickListener(new AddOrReduceConfirmClickListener(this));
		
		cancelButton = (Button)findViewById(ResourceIds2.button2);
		cancelButton.setOnClickListener(new CashCancelClickListener(this));
	}
	
	
	/**
	 * Field initializers run at construction, before onCreate, so these helpers receive the
	 * activity before its views are looked up.
	 */
	DialogInterface.OnClickListener typeClickListener = new CashTypeSelectListener(this);
	DateSelectListener dateSetHandler = new CashDateSelectListener(this);

	@Override
	protected void onResume() {
		super.onResume();
		
		SharedPreferences sp = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
		int index = 0;
		if (StockManage_portfolio_managementV2.positionType != null) {
			index = StockManage_portfolio_managementV2.positionType.getIndex();
		}
		
		Bundle data = this.getIntent().getExtras();	
		if(data != null){
			// Extras override the side taken from positionType, with 0 when the add key is
			// missing, and also replace the date restored or defaulted in onCreate.
			index = data.getInt("add");
			year = data.getInt("year");
			month = data.getInt("month");
			day = data.getInt("day");
			String s=formatDate(year+"/"+month+"/"+day);
			dateEdit.setText(s);
			dayOfYear = AppUtil.packDate(year, month, day);
		}
			selectedType = sp.getInt("selectType", 0);
	

		// Any value at or below 0 falls back to the add label and resets selectedType to 0.
		if(selectedType > 0)
			typeSpinner.setText(typeChoices[selectedType]);
		else{
			typeSpinner.setText(addTypeName);
			selectedType=0;
		}
		
		detailsDb = new TradeDetailStore(getBaseContext(), "stockmanage_details", index);

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// typeChoices is set in onCreate, so the type is saved only once creation got that far;
		// commit writes synchronously.
		if(typeChoices!=null){
			SharedPreferences sp = this.getSharedPreferences("pref", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("selectType", selectedType);
			editor.commit();
		}
	}

	// US markets show MM/DD/YYYY, others YYYY/MM/DD; month and day are zero-padded
	String formatDate(String _date){
			// Needs at least three slash-separated parts. Example: Y/3/5 becomes 03/05/Y in the US
			// branch and Y/03/05 in the other.
			String dateValue="";
			if(Quadetec.isUsMarket()&&!Quadetec.isPatternTraderUsSimplified() && !Quadetec.isTrendTraderUsSimplified()){
				String[] dateArray=_date.split("/");
				if(dateArray[1].length()<2)
					dateArray[1]="0"+dateArray[1];
				if(dateArray[2].length()<2)
					dateArray[2]="0"+dateArray[2];
				dateValue=dateArray[1]+"/"+dateArray[2]+"/"+dateArray[0];
			}else{
				String[] dateArray=_date.split("/");
				if(dateArray[1].length()<2)
					dateArray[1]="0"+dateArray[1];
				if(dateArray[2].length()<2)
					dateArray[2]="0"+dateArray[2];				
				dateValue=dateArray[0]+"/"+dateArray[1]+"/"+dateArray[2];
			}
			return dateValue;
		
		}
		
		/**
		 * Compares each character as a one-character string, so an empty or longer needle always
		 * gives 0.
		 */
		public static int countOccurrences(String haystack, String needle){
		    int count = 0;
		    for (int i=0; i < haystack.length(); i++){
		       String data = String.valueOf(haystack.charAt(i));
		       if (data.equals(needle))
		          count++;
		    }
		    return count;
		}

		@Override
		protected void onSaveInstanceState(Bundle outState){
			// Keys match the ones read back in onCreate.
			outState.putString("cash", cashEdit.getText().toString().trim());
			outState.putInt("YEAR",year);
			outState.putInt("MONTH",month);
			outState.putInt("DAY",day);
			super.onSaveInstanceState(outState);
		}
		}
