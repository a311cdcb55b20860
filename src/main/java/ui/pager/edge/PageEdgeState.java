package ui.pager.edge;

import android.view.View;

/**
 * Interface class for getting the state of the right most and left most page of a pager element
 */
public interface PageEdgeState {
    /**
     * Retrieves whether the pager is at the last page
     */
    boolean isAtEnd();

    /**
     *  Retrieves whether the pager is at the first page
     */
    boolean isAtStart();

    /**
     * Retrieves the pager this interface represents
     * @return pager
     */
    View getView();
}
