/*
 * Holds one shared showing flag, false until setDoorGuardStatus changes it, inside an instance
 * that getInstance creates on its first call and returns afterwards.
 */
package com.midelia.lib.bell;

public class DoorGuardStatus {
    private boolean isShowing = false;
    public static DoorGuardStatus status;

    private DoorGuardStatus (){}

    public static DoorGuardStatus getInstance(){
        if(status==null){
            status = new DoorGuardStatus();
        }
        return status;
    }

    public boolean isShowing(){
        return isShowing;
    }

    public void setDoorGuardStatus(boolean isShowing){
        this.isShowing =isShowing;
    }

}
