/*
 * Serializable root type; its fixed serialVersionUID covers this class only, not subclasses.
 */
package zhwy.midelia.com.lianyalib.bean;

import java.io.Serializable;

public class BaseValue implements Serializable {
    private static final long serialVersionUID = 3975157963411781560L;

}
