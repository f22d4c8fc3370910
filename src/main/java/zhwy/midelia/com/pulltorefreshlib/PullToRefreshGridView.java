/*
 * Builds the wrapped GridView from this view's own layout attributes and decides when it sits at
 * its top or bottom edge. A grid with no adapter, no items or no laid-out children counts as being
 * at both edges, so a pull in either direction starts a refresh.
 */
package zhwy.midelia.com.pulltorefreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/** A GridView (built from this view's XML attributes, e.g. numColumns) that can be pulled to refresh. */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context, attrs);
        // Built from the same attributes, the inner grid would carry the wrapper's id; the
        // standard list id replaces it.
        gridView.setId(android.R.id.list);
        return gridView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        GridView grid = getRefreshableView();
        ListAdapter adapter = grid.getAdapter();
        if (adapter == null || adapter.isEmpty() || grid.getChildCount() == 0) {
            return true;
        }
        View first = grid.getChildAt(0);
        // At the top only when the first item is showing and its top edge has not scrolled above
        // the top padding.
        return grid.getFirstVisiblePosition() == 0 && first.getTop() >= grid.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        GridView grid = getRefreshableView();
        ListAdapter adapter = grid.getAdapter();
        if (adapter == null || adapter.isEmpty() || grid.getChildCount() == 0) {
            return true;
        }
        View last = grid.getChildAt(grid.getChildCount() - 1);
        // Example: with 10 items, the end is reached when the last visible position is 9 and that
        // row's bottom is at or above the height minus the bottom padding. A last row that is
        // partly cut off does not count.
        return grid.getLastVisiblePosition() >= adapter.getCount() - 1
                && last.getBottom() <= grid.getHeight() - grid.getPaddingBottom();
    }
}
