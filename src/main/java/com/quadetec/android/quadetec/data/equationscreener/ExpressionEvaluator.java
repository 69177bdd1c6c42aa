package com.quadetec.android.quadetec.data.equationscreener;

import java.util.ArrayList;
import java.util.List;

public class ExpressionEvaluator {




	    
	    String status="EXPRESSCORRECT";
	    
	    /**
	     * A run of characters from "0123456789E.-" becomes one token, and every other character,
	     * including '(' and 't', becomes its own token, so "3＋12" gives ["3", "＋", "12"]. Because
	     * '-' counts as part of a number, subtraction uses the separate '─' symbol.
	     */
	    public List tokenize(char[] data) {
	        List<String> list = new ArrayList<String>();
	        for(int i=0; i<data.length; i++) {
	            if(ExpressionEvaluator.isNumeric(String.valueOf(data[i]))) {
	                String temp = "";
	                while(ExpressionEvaluator.isNumeric(String.valueOf(data[i]))) {
	                    temp = temp + data[i];
	                    i++;
	                    if(i>=data.length)
	                        break;
	                }
	                list.add(temp);
	                // Steps back one because the for loop's i++ would otherwise skip the character
	                // that ended the number run.
	                i--;
	                continue;
	            }else{
	                list.add(String.valueOf(data[i]));
	            }
	        }return list;
	    }
	   
	    private static boolean isNumeric(String c) 	    {
	        return ( "0123456789E.-".indexOf(c) != -1 );
	    }
	   
	    private static boolean isArithmeticOperator(String c) {
	        return ( c.equals("×") || c.equals("÷") ||c.equals("＋") ||c.equals("─"));
	    }
	    private static boolean isComparisonOperator(String c) {
	        return ( c.equals(">") || c.equals("<") ||c.equals("≧") ||c.equals("≦") ||c.equals("=") ||c.equals("≠"));
	    }
	    private static boolean isLogicalOperator(String c) {
	        return ( c.equals("&") || c.equals("^") ||c.equals("~"));
	    }
	    private static boolean isConditionalOperator(String c) {
	        return ( c.equals("?"));
	    }
	    private static boolean isColonOperator(String c) {
	        return ( c.equals(":"));
	    }
	    
	    /**
	     * A higher number binds tighter: × ÷ 6, ＋ ─ 5, comparisons 4, ':' 3, logical 2, '?' 1. Any
	     * other token, "(" included, returns 0, so an operator never pops a '(' off the stack.
	     */
	    private static int precedence(String token){
	    	if( token.equals("×") || token.equals("÷"))
	        	return 6;    
	        if (token.equals("＋") || token.equals("─"))
	        	return 5;		
	        if  (token.equals(">") || token.equals("<") ||token.equals("≧") ||token.equals("≦") ||token.equals("=") ||token.equals("≠"))
            return 4;
	        if  (token.equals(":"))
            return 3;
	        if(token.equals("?"))
	            return 1;
	        if(token.equals("&") || token.equals("^") ||token.equals("~"))
	            return 2;
	    return 0;
	    }
	    
	    /**
	     * Shunting-yard conversion: "1＋2×3" emits 1, pushes ＋, emits 2, pushes × because 6 > 5,
	     * emits 3, then drains × and ＋, giving 1 2 3 × ＋. Parentheses are never emitted, so
	     * trailing slots of the array stay null.
	     */
	    public String[] toPostfix(List tokenList) {
	    	
	    	 ValueStack stack = new ValueStack(this, tokenList.size());
	           
	    	 String postfix[]=new String[ tokenList.size()];
	         int foot = 0;
		    for(int inPos=0; inPos< tokenList.size(); inPos++) {
		    	java.lang.String nextToken =(java.lang.String) tokenList.get(inPos);
		        if(isArithmeticOperator(nextToken) || isConditionalOperator(nextToken) || isLogicalOperator(nextToken) || isComparisonOperator(nextToken)||isColonOperator(nextToken))
	            {
	        		// "<=" pops operators of equal rank first, which makes them left-associative:
	        		// "8÷4÷2" becomes 8 4 ÷ 2 ÷. '?' uses "<" so it stays right-associative.
	        		while (stack.top != -1 && (isConditionalOperator(nextToken)
	        				? precedence(nextToken) < precedence((String) stack.peek())
	        				: precedence(nextToken) <= precedence((String) stack.peek()))) {
	                    String x = (String) stack.pop();
	                    postfix[foot] = x;
	                    foot++;
	                }
		        	stack.push(nextToken);
 	            }
	            else if(nextToken.equals("("))
	                stack.push(nextToken);
	            else if(nextToken.equals(")")) {
	                while(stack.top != -1) {
	                    String x = (String) stack.pop();
	 	                if(x.equals("("))   break;
	 	                postfix[foot] = x;
	 	                foot++;
	                }
	            } else{
	            	
	            	// Numbers and any other non-operator token, such as 't' and 'f', go straight
	            	// to the output.
	            	postfix[foot] = nextToken;
	            	foot++;}
		    }
	    	// Operators still on the stack are emitted top first, which puts the ':' of "a?b:c"
	    	// before its '?' as a b c : ?.
	    	while (stack.top != -1) {
	    		String x = (String) stack.pop();
	    		postfix[foot] = x;
	    		foot++;
	    	}
	    	return postfix;
	    }
	    
	    /**
	     * A null slot ends the scan, since toPostfix leaves unused trailing slots empty. Binary
	     * operators pop the right operand first, so "8 2 ─" computes 8 − 2 = 6.0. The final pop
	     * returns a String.
	     */
	    public Object evaluateTokens(String postfix[]) {
	    	
	        String x;		
	        ValueStack stack = new ValueStack(this, postfix.length);
	        
	        for(int i = 0; i < postfix.length; i++) {
	            if (postfix[i] == null){
	            	break;
	            
	            }
	            else if(isArithmeticOperator(postfix[i])) {
	            	java.lang.String value2 = (String) stack.pop();
	            	x = (String) stack.pop();
	            	Double value1 = toDouble(x);
	            	Double value2Double = toDouble(value2);            
	                if(postfix[i].equals("＋"))
	                	value2Double=value1 + value2Double;
	            	
	                else if(postfix[i].equals("─"))
	                	value2Double = value1 - value2Double;
	                
	                else if(postfix[i].equals("×"))
	                	value2Double = value1 * value2Double;
	                   
	                else if(postfix[i].equals("÷"))
	                	value2Double = value1 / value2Double;
	                stack.push(String.valueOf(value2Double));
	            }            
	            else if(isComparisonOperator(postfix[i]))                    
	            {
	            	java.lang.String value2 = (String) stack.pop();               
	            	x = (String) stack.pop();
	                Double value1 = toDouble(x);                
	            	Double value2Double = toDouble(value2);                
	                // Double.compare orders NaN above every other value and 0.0 above -0.0, which
	                // differs from the primitive comparison operators.
	                if(postfix[i].equals(">"))                    
	                	stack.push(String.valueOf(Double.compare(value1, value2Double)>0) );  
	                else if(postfix[i].equals("<"))                    
	                	stack.push(String.valueOf(Double.compare(value1, value2Double)<0) );
	                else if(postfix[i].equals("≧"))                   
	                	stack.push(String.valueOf(Double.compare(value1, value2Double)>=0) );
	                else if(postfix[i].equals("≦"))                    
	                	stack.push(String.valueOf(Double.compare(value1, value2Double)<=0) );
	                else if(postfix[i].equals("="))                    
	                	stack.push(String.valueOf(Double.compare(value1, value2Double)==0) );
	                else if(postfix[i].equals("≠"))                   
	                	stack.push(String.valueOf(Double.compare(value1, value2Double)!=0) );
	            }            
	            else if(isLogicalOperator(postfix[i]))                    
	            {
	            	// '&' is and, '^' is or, and '~' is left and not right, so "true false ~"
	            	// gives "true".
	            	Boolean value2 = toBoolean((String) stack.pop());               
	            	Boolean value1 = toBoolean((String) stack.pop());                      
	                if(postfix[i].equals("&"))                     
	                	stack.push(String.valueOf(value1&&value2));
	            	else if(postfix[i].equals("^"))                     
	            		stack.push(String.valueOf(value1||value2));
	                else if(postfix[i].equals("~"))                    
	                	stack.push(String.valueOf(!value2 & value1));
	            }            
	            else if(isColonOperator(postfix[i]))                    
	            {
	            	// both branch values stay on the stack for the following '?'
	            	java.lang.String value3 = (String) stack.pop();               
	            	stack.push((String) stack.pop());	                
	            	stack.push(value3);            
	            }           
	            else if(isConditionalOperator(postfix[i]))                    
	            {            
	            	// Pops the else value, then the then value, then the condition, so "t 1 2 : ?"
	            	// leaves "1".
	            	java.lang.String value3 = (String) stack.pop();               
	            	java.lang.String value2 = (String) stack.pop();                
	            	Boolean value1 = toBoolean((String) stack.pop());                
	            	if(value1)                    
	            		stack.push(String.valueOf(value2));                
	            	else                    
	            		stack.push(String.valueOf(value3));            
	            }           
	            else if(postfix[i].equals("t"))                
	            	stack.push(String.valueOf( true) );            
	            else if(postfix[i].equals("f"))                
	            	stack.push(String.valueOf( false) );            
	            else                
	            	stack.push(postfix[i]);        
	            }        
	        return stack.pop();   
	    }
	    /**
	     * An empty string returns null and leaves status unchanged.
	     */
	    public Object evaluateExpression(String str) {
	    	Object postfix=null;
	        if(str.length() !=0) {
	        	
	        	status="EXPRESSCORRECT";
	        	
	            List tokenList = tokenize(str.toCharArray());
	            String postfixlist[] = toPostfix(tokenList);
	            tokenList.clear();
	            postfix = evaluateTokens(postfixlist);
	        }
	        
	        return postfix;
	    }	
		/**
		 * Boolean.valueOf yields true only for the text "true" in any letter case; any other text
		 * gives false.
		 */
		public Boolean toBoolean(Object object){
			boolean result=false;
			try{
				 result=Boolean.valueOf(object.toString()); 
			}catch(java.lang.NumberFormatException e){
				
				status="EXPRESSERROR";
			}
			return result;	
		}
		/**
		 * Returns "BOOLEAN_VALUE" only when the text is exactly "true" or "false", so a numeric
		 * result such as "6.0" is "UNBOOLEAN_VALUE".
		 */
		public String  checkBooleanValue(Object value){
			String chbooleanvalue="";	
			
			boolean booleanvaule;
			
			booleanvaule = value.toString().equals(""+Boolean.TRUE) || value.toString().equals(""+Boolean.FALSE);
			
			if(booleanvaule == true)
			chbooleanvalue="BOOLEAN_VALUE";
			else{
				chbooleanvalue="UNBOOLEAN_VALUE";
			}	
			return chbooleanvalue;
		}
		/**
		 * Text that does not parse gives 0.0 and marks status; Double.valueOf accepts exponent
		 * forms, so "1E3" is 1000.0.
		 */
		public Double toDouble(String s){
			Double number=0.0;
			try{
				number=Double.valueOf(s);
			}catch (java.lang.NumberFormatException e) {
				status="EXPRESS_ERROR";
			}
			return number;
		}
		
	   }
