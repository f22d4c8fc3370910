package com.midelia.zhwy.modules.clife.bean;

import java.util.List;

/**
 * One night of a sleep detector (mattress): heart rate, breath rate and turn-overs through the night.
 */
public class MettressDefaultBean {
    /**
     * Each part stays null if the response leaves it out; check it before reading its average or
     * list.
     */
    private BreathRateBean breathRate;
    private HeartRateBean heartRate;
    private TurnOverTimesBean turnOverTimes;

    public BreathRateBean getBreathRate() {
        return breathRate;
    }

    public void setBreathRate(BreathRateBean breathRate) {
        this.breathRate = breathRate;
    }

    public HeartRateBean getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(HeartRateBean heartRate) {
        this.heartRate = heartRate;
    }

    public TurnOverTimesBean getTurnOverTimes() {
        return turnOverTimes;
    }

    public void setTurnOverTimes(TurnOverTimesBean turnOverTimes) {
        this.turnOverTimes = turnOverTimes;
    }

    /**
     * Breaths a minute: the night's average and the values through the night.
     */
    public static class BreathRateBean {
        /**
         * A whole number; a missing average reads as 0, the same as a real 0.
         */
        private int avgValue;
        /**
         * Null when the response has no values; check it before iterating.
         */
        private List<ListBean> list;

        public int getAvgValue() {
            return avgValue;
        }

        public void setAvgValue(int avgValue) {
            this.avgValue = avgValue;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One value and its time, yyyy-MM-dd HH:mm:ss.
         */
        public static class ListBean {
            /**
             * In this fixed-width form, text order is time order, so rows can be sorted by
             * comparing keys as strings.
             */
            private String key;
            /**
             * Kept as text; parse it before plotting or comparing, or "9" would sort after "80".
             */
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Heart beats a minute: the night's average and the values through the night.
     */
    public static class HeartRateBean {
        private int avgValue;
        private List<ListBean> list;

        public int getAvgValue() {
            return avgValue;
        }

        public void setAvgValue(int avgValue) {
            this.avgValue = avgValue;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One value and its time, yyyy-MM-dd HH:mm:ss.
         */
        public static class ListBean {
            /**
             * A ListBean type of its own, like the breath rate's but not interchangeable with it.
             * The same key and value rules hold.
             */
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Turn-overs (the average is the night's total): the night's average and the values through the night.
     */
    public static class TurnOverTimesBean {
        private int avgValue;
        private List<ListBean> list;

        public int getAvgValue() {
            return avgValue;
        }

        public void setAvgValue(int avgValue) {
            this.avgValue = avgValue;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One value and its time, yyyy-MM-dd HH:mm:ss.
         */
        public static class ListBean {
            /**
             * The same key and value rules as the other two lists.
             */
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
