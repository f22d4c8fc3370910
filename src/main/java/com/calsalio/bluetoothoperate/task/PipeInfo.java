/*
 * A plain mutable address of a pipe whose setters return this for chaining. BleTask reads the
 * service and characteristic UUIDs from it to look up the characteristic, and every field stays
 * null until it is set.
 */
package com.calsalio.bluetoothoperate.task;

/**
 * Where a pipe sits on the device: service, characteristic and (for notifications) descriptor UUID.
 */
public class PipeInfo {
    private String serviceUuid;
    private String characteristicUuid;
    private String descriptorUuid;

    public String getServiceUuid() {
        return serviceUuid;
    }

    public PipeInfo setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
        return this;
    }

    public String getCharacteristicUuid() {
        return characteristicUuid;
    }

    public PipeInfo setCharacteristicUuid(String characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
        return this;
    }

    public String getDescriptorUuid() {
        return descriptorUuid;
    }

    public PipeInfo setDescriptorUuid(String descriptorUuid) {
        this.descriptorUuid = descriptorUuid;
        return this;
    }
}
