package zhwy.midelia.com.pulltorefreshlib;

/** The part of the pull header that callers change: the "last updated" line. */
public interface ILoadingLayout {
    /**
     * Only updates the text; it does not change whether the header is shown.
     */
    void setLastUpdatedLabel(CharSequence label);
}
