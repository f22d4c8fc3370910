package zhwy.midelia.com.apppermission;

/**
 * A request held back to explain it first: resume asks the system, cancel reports the denial.
 */
public interface Rationale {

    void cancel();

    void resume();
}
