/*
 * Names the information pages an InfoMsg can show and moves between them. getIndex and fromIndex
 * convert a page to and from a stored integer, while getNextType and getPreviousType pick the
 * neighbouring page from InfoMsg.currentSecurityType and, for stock pages, from the code of the
 * selected commodity, so the same page can lead to different places for different securities.
 */
package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.stock.Commodity;

/**
 * InfoType is the kind of information page shown by {@link InfoMsg}.
 */
public enum InfoType
{
	BSD_STOCK, OHL_STOCK, W52_STOCK, Best5, INFO_FUTURE, BSD_INDEX, OHL_INDEX, W52_INDEX, INFO_WARRANT, Sector, SpreadChart,
    NULL;

    /**
     * Get the index of InfoType.
     * @return an integer of InfoType
     */
    public int getIndex()
    {
        // Indices match declaration order up to Sector, but SpreadChart has no case and falls to
        // the default, returning 0 like BSD_STOCK, and NULL returns 10 although it is declared
        // twelfth; replacing this with ordinal() would change both.
        int i = 0;

        switch (this)
        {
        case BSD_STOCK:
            i = 0;
            break;
        case OHL_STOCK:
            i = 1;
            break;
        case W52_STOCK:
            i = 2;
            break;
        case Best5:
            i = 3;
            break;
        case INFO_FUTURE:
            i = 4;
            break;
        case BSD_INDEX:
            i = 5;
            break;
        case OHL_INDEX:
            i = 6;
            break;
        case W52_INDEX:
            i = 7;
            break;
        case INFO_WARRANT:
            i = 8;
            break;
        case Sector:
            i = 9;
            break;
        case NULL:
            i = 10;
            break;
        default:
            break;
        }

        return i;
    }

    /**
     * Get the InfoType by index
     * @param index the index of InfoType 
     * @return the InfoType
     */
    public static InfoType fromIndex(int index)
    {
        // Any index outside 0 to 10 gives NULL, and no index gives SpreadChart, so
        // SpreadChart.getIndex() read back through here becomes BSD_STOCK.
        InfoType infoType = NULL;

        switch (index)
        {
        case 0:
            infoType = BSD_STOCK;
            break;
        case 1:
            infoType = OHL_STOCK;
            break;
        case 2:
            infoType = W52_STOCK;
            break;
        case 3:
            infoType = Best5;
            break;
        case 4:
            infoType = INFO_FUTURE;
            break;
        case 5:
            infoType = BSD_INDEX;
            break;
        case 6:
            infoType = OHL_INDEX;
            break;
        case 7:
            infoType = W52_INDEX;
            break;
        case 8:
            infoType = INFO_WARRANT;
            break;
        case 9:
            infoType = Sector;
            break;
        case 10:
            infoType = NULL;
            break;
        default:
            infoType = NULL;
            break;
        }

        return infoType;
    }

    /**
     * Get the next relative InfoType
     * @return the next relative InfoType
     */
    public InfoType getNextType()
    {
        // Each security type follows its own loop: a non-US stock goes BSD_STOCK, OHL_STOCK,
        // W52_STOCK, Best5, Sector and back to BSD_STOCK; a US stock goes from W52_STOCK straight
        // back to BSD_STOCK; a future goes BSD_STOCK, OHL_STOCK, INFO_FUTURE, Best5, BSD_STOCK; a
        // market index goes BSD_INDEX, OHL_INDEX, W52_INDEX, BSD_INDEX.
        switch (this)
        {
        case W52_STOCK: {
            // The cache lookup result is dereferenced directly, so the selected symbol must have
            // an entry in Commodity.cacheHolder; any code other than "US" counts as non-US.
            String commodity = PortfolioManager.getSelectedSymbol();
            if (Commodity.cacheHolder.get(commodity).getCode()
                    .compareTo("US") != 0)
                return Best5;
            else
                return BSD_STOCK;
        }

        case W52_INDEX: {
            // An Index alternates between OHL_INDEX and W52_INDEX only, while Forex returns to
            // BSD_STOCK after W52_INDEX.
            switch (InfoMsg.currentSecurityType) {
            case Index:
                return OHL_INDEX;
            case MarketIndex:
                return BSD_INDEX;
            case Forex:
                return BSD_STOCK;
            default:
                return BSD_STOCK;
            }
        }

        case BSD_STOCK:
            return OHL_STOCK;

        case OHL_STOCK: {
            switch (InfoMsg.currentSecurityType) {
            case Stock:
                return W52_STOCK;
            case Warrant:
                return INFO_WARRANT;
            case Future:
                return INFO_FUTURE;
            case Forex:
                return W52_INDEX;
            default:
                return W52_STOCK;
            }
        }

        case BSD_INDEX:
            return OHL_INDEX;

        case OHL_INDEX:
            return W52_INDEX;

        case Best5: {
            switch (InfoMsg.currentSecurityType) {
            case Stock: {
                String commodity = PortfolioManager.getSelectedSymbol();
                if (Commodity.cacheHolder.get(commodity).getCode()
                        .compareTo("US") != 0)
                    return Sector;
                else
                    return BSD_STOCK;
            }
            case ETF:
            case Warrant:
                return Sector;
            case Future:
                return BSD_STOCK;
            default:
                return Sector;
            }
        }

        case Sector:
            return BSD_STOCK;

        case INFO_FUTURE:
            return Best5;

        case INFO_WARRANT:
            return Best5;

        case NULL:
            return NULL;

        // SpreadChart reaches here and stays on itself; NULL is matched above and also stays.
        default:
            return this;
        }
    }

    /**
     * Get the previous relative InfoType
     * @return the previous relative InfoType
     */
    public InfoType getPreviousType()
    {
        // Goes the other way round the loops of getNextType for stock, warrant, future, forex and
        // index types; for example BSD_STOCK goes back to Sector for a non-US stock, to W52_STOCK
        // for a US stock, to Best5 for a future and to W52_INDEX for Forex.
        switch (this)
        {
            case BSD_STOCK: {
                switch (InfoMsg.currentSecurityType) {
                case Stock: {
                    String commodity = PortfolioManager.getSelectedSymbol();
                    if (Commodity.cacheHolder.get(commodity).getCode()
                            .compareTo("US") != 0)
                        return Sector;
                    else
                        return W52_STOCK;
                }
                case Warrant:
                case ETF:
                    return Sector;
                case Future:
                    return Best5;
                case Forex:
                    return W52_INDEX;
                default:
                    return W52_STOCK;
                }
            }

            case W52_STOCK:
                return OHL_STOCK;

            case W52_INDEX: {
                switch (InfoMsg.currentSecurityType) {
                case Index:
                    return OHL_INDEX;
                case MarketIndex:
                    return OHL_INDEX;
                case Forex:
                    return OHL_STOCK;
                default:
                    return OHL_STOCK;
                }
            }

            case OHL_STOCK:
                return BSD_STOCK;

            case BSD_INDEX:
                return W52_INDEX;

            // Going back from OHL_INDEX leads to BSD_INDEX only for a MarketIndex; an Index, and
            // any other type, goes to W52_INDEX.
            case OHL_INDEX: {
                switch (InfoMsg.currentSecurityType)
                {
                    case Index:
                        return W52_INDEX;
                    case MarketIndex:
                        return BSD_INDEX;
                    default:
                        return W52_INDEX;
                }
            }

            case Best5: {
                switch (InfoMsg.currentSecurityType)
                {
                case Stock:
                case ETF:
                    return W52_STOCK;
                case Warrant:
                    return INFO_WARRANT;
                case Future:
                    return INFO_FUTURE;
                default:
                    return W52_STOCK;
                }
            }
            // Both detail pages come right after OHL_STOCK in their loops, so going back from
            // either returns there.
            case INFO_FUTURE:
            case INFO_WARRANT:
                return OHL_STOCK;

            case Sector:
                return Best5;

            case NULL:
                return NULL;

            default:
                return this;
        }
    }
}
