package com.quadetec.android.quadetec.ui.trend;

/**
 * One selectable screener entry. The name is what selectedItems holds, the label is the text
 * shown, and the type is compared with TrendModuleDirection ordinals.
 */
public class ScreenerItem
{
    boolean selected;
    int type;
    String name;
    String label;
    
    final Trend_Setting_Activity activity;
    
    public ScreenerItem(Trend_Setting_Activity activity)
    {
    	this.activity = activity;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int t)
    {
        type = t;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean s)
    {
        selected = s;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }
}
