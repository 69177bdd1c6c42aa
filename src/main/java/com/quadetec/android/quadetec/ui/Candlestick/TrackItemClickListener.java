/*
 * Opens the delete dialog for one tracked row when clicked, passing the row's symbol:ident_code
 * key and track_date along with the activity's trackId, datatypeCode and dataType.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

class TrackItemClickListener implements View.OnClickListener {
    private final int position;
    final TrackListAdapter holder;

    TrackItemClickListener(TrackListAdapter holder,int position){
        this.holder = holder;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        // position is fixed when the listener is built, so it must still index sortedTracks at
        // click time, or get throws IndexOutOfBoundsException.
        holder.activity.showDeleteDialog(position,
                holder.activity.sortedTracks.get(position).get("symbol") + ":" +
                        holder.activity.sortedTracks.get(position).get("ident_code"),
                holder.activity.trackId,
                holder.activity.datatypeCode,
                holder.activity.dataType,
                holder.activity.sortedTracks.get(position).get("track_date"));
    }
}
