package com.quadetec.android.quadetec.data.portfolio;

/**
 * Long or short position direction when you are buying stocks
 */

public enum PositionSide
{   
   Long,  	 // 0     buying stocks
   Short; 	 // 1     Short-selling stocks 
   
   /**
    * Matches declaration order. The -1 return is reached only if a constant is added without a
    * case.
    */
   public int getIndex() 
   {   
       switch (this) {
       case Long:
           return 0;
       case Short:
           return 1;
       }
       return -1;
   }
   
}
