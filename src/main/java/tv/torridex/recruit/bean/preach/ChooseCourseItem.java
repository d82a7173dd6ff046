/*
 * Adds a bindable chosen flag to Preach, takes its identity from the stream id alone, and pushes
 * each flag change to binding listeners through Preach's notifyChange(int).
 */
package tv.torridex.recruit.bean.preach;

import android.databinding.Bindable;
import android.databinding.Observable;

public class ChooseCourseItem extends Preach implements Observable {

    public boolean isChosen;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChooseCourseItem)) {
            return false;
        }

        ChooseCourseItem preach = (ChooseCourseItem) o;

        // Two items with the same stream id are equal whatever their other fields or chosen state,
        // and two null ids also count as equal.
        return getStreamId() != null ? getStreamId().equals(preach.getStreamId()) : preach.getStreamId() == null;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, matching equals.
        return getStreamId() != null ? getStreamId().hashCode() : 0;
    }

    @Bindable
    public boolean getIsChosen() {
        return isChosen;
    }

    public void setIsChosen(boolean isChosen) {
        this.isChosen = isChosen;
        // generated binding id of the isChosen property
        notifyChange(32);
    }
}
