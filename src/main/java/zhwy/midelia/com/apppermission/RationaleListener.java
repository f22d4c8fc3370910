package zhwy.midelia.com.apppermission;

/**
 * Told when a permission was denied once before, so the app can explain why it asks again.
 */
public interface RationaleListener {

    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
