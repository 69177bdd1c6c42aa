/*
 * Runnable that, when run, loads the commodity list for its stored sectors and passes that list to
 * the dispatcher in one call.
 */
package com.quadetec.android.quadetec.data.stock;

class DataDispatchTask implements Runnable
{
    private final Dispatcher dispatcher;
    private final Sector sectors;

    DataDispatchTask( Dispatcher dispatcher , Sector sectors)
    {
        this.dispatcher = dispatcher;
        this.sectors = sectors;
    }

    @Override
    public void run()
    {
        this.dispatcher.dispatch( Commodity.loadList( this.sectors ) );
    }
}
