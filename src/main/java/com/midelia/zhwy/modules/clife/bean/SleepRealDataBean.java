package com.midelia.zhwy.modules.clife.bean;

/**
 * One real-time reading of a sleep detector: heart rate and breath rate a minute, snoring (0/1),
 * in bed (0/1), turn-overs and battery (%).
 */
public class SleepRealDataBean {
    private int heartBeat;
    private int breath;
    private int snore;
    private int bed;
    private int turnOver;
    /**
     * Battery percent as received; not checked against 0 to 100.
     */
    private int power;

    public int getHeartBeat() {
        return heartBeat;
    }

    public void setHeartBeat(int heartBeat) {
        this.heartBeat = heartBeat;
    }

    public int getBreath() {
        return breath;
    }

    public void setBreath(int breath) {
        this.breath = breath;
    }

    public int getSnore() {
        return snore;
    }

    public void setSnore(int snore) {
        this.snore = snore;
    }

    /**
     * Only exactly 1 counts; any other value reads as no snoring.
     */
    public boolean isSnore() {
        return snore == 1;
    }

    public int getBed() {
        return bed;
    }

    public void setBed(int bed) {
        this.bed = bed;
    }

    /** Whether someone lies on the mattress. */
    public boolean isBed() {
        return bed == 1;
    }

    public int getTurnOver() {
        return turnOver;
    }

    public void setTurnOver(int turnOver) {
        this.turnOver = turnOver;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }
}
