/*
 * Mutable settings for one connection mode, written only by ConfigModeTable's static block.
 */
package com.lanvirel.service.connection.wifi.mode;

import com.lanvirel.service.connection.wifi.steps.ConfigSteps;

/**
 * Mode configuration.
 */
public class ModeConfig {
    public boolean enabled;
    public boolean secure;
    public ConfigSteps.ConfigStep firstStep;
    public ConfigSteps.ConfigStep step;
}
