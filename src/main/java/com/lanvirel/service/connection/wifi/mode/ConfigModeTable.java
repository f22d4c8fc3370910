/*
 * Static lookup from a numeric connection mode to its ModeConfig, filled once at class load. Mode
 * 1 maps to the multicast step, mode 2 to the AP step and mode 4 to the BLE combo step. The first
 * two are marked secure and the last is not. The three getters read single fields from that entry.
 * A mode with no entry makes get return null, and dereferencing it throws.
 */
package com.lanvirel.service.connection.wifi.mode;

import com.lanvirel.service.connection.wifi.steps.ConfigSteps;

import java.util.HashMap;

/**
 * Mapping of connection modes.
 */
public class ConfigModeTable {
    private static HashMap<Integer, ModeConfig> modeTable;

    static {
        modeTable = new HashMap<>();
        ModeConfig config = new ModeConfig();
        config.enabled = true;
        config.secure = true;
        config.step = ConfigSteps.ConfigStep.STEP_MULTICAST_CONFIG_STEP;
        modeTable.put(1, config);
        
        config = new ModeConfig();
        config.enabled = true;
        config.secure = true;
        config.step = ConfigSteps.ConfigStep.STEP_AP_CONFIG_STEP;
        modeTable.put(2, config);


        config = new ModeConfig();
        config.enabled = true;
        config.secure = false;
        config.step = ConfigSteps.ConfigStep.STEP_BLE_COMBO_CONFIG;
        modeTable.put(4, config);

    }

    public static boolean isEnabled(int mode) {
        return modeTable.get(mode).enabled;
    }

    public static ConfigSteps.ConfigStep getFirstStep(int mode) {
        return modeTable.get(mode).firstStep;
    }

    public static ConfigSteps.ConfigStep getStep(int mode) {
        return modeTable.get(mode).step;
    }

}
