/*
 * Holds a name, rank and count for a list entry; equality depends on the name alone.
 */
package com.quadetec.android.quadetec.data.company;

public class ListItem {

    String name;
    int rank;
    int count;

    public ListItem() {

        name = "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * Two items with the same name are equal whatever their rank or count. The name starts as "",
     * so a fresh item compares without error. An argument that is not a ListItem falls back to
     * Object identity, which gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ListItem) {
            ListItem entry = (ListItem) obj;
            return getName().equals(entry.getName());
        }
        return super.equals(obj);
    }

}
