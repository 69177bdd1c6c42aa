package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.quadetec.data.stock.Sector;

/**
 * When run, passes the sector and SymbolsLoader.resolve's value for it to the listener. With a null
 * listener nothing is resolved or delivered.
 */
class CallbackRunnable implements Runnable
{

   private final SymbolsLoadedListener listener;

   private final Sector commodity;


   CallbackRunnable(final SymbolsLoadedListener listener, final Sector commodity)
   {
      super();
      this.listener = listener;
      this.commodity = commodity;
   }


   /**
    * @see java.lang.Runnable#run()
    */
   public void run()
   {
      if (this.listener != null)
      {
         this.listener.onSymbolsLoaded(this.commodity, SymbolsLoader.resolve(this.commodity));
      }
   }
}
