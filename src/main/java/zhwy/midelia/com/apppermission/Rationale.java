package zhwy.midelia.com.apppermission;

/** A request waiting while its reason is shown: resume asks the system, cancel gives up. */
public interface Rationale {
    /**
     * Gives up the request without asking the system.
     */
    void cancel();

    /**
     * Goes on and shows the system's permission dialog.
     */
    void resume();
}
