package com.calsalio.basic.base.helper;

/**
 * Hears that the cloud host has been switched.
 */
public interface INetWorkChangeListener {
    /**
     * Called once the switch is done. It carries no detail of the new host.
     */
    void sucess();
}
