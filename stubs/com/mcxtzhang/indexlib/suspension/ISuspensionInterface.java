// Stand-in for IndexBar, which no registry here serves: an item that names the group title it sits under.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
