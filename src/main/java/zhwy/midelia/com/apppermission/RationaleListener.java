package zhwy.midelia.com.apppermission;

/** Shows why permissions are needed before the system asks for them again. */
public interface RationaleListener {
    /**
     * Must end with rationale.resume() or rationale.cancel(), or the request stays open.
     */
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
