/*
 * Holds a nested, mutable tree of values and has no behaviour of its own. The root links a
 * DataVOBean of three series holders, a DreamUDayDataVOBean of flat figures, a ScoreVOBean of
 * numeric figures, and a list of StatusListVOBean entries. Nothing is computed, checked or copied
 * anywhere. Values go in through setters and come out through getters exactly as given, and no
 * call order is required. Every nested type is a static class with only the implicit no-argument
 * constructor, so each can be built on its own and filled field by field.
 */
package com.midelia.zhwy.modules.clife.bean;

import java.util.List;

/**
 * All four references start as null and stay null until set, so readers must check each part
 * before going into it; for example getDataVO().getHeartRateVO() throws NullPointerException when
 * dataVO was never set.
 */
public class SleepSummaryBean {

    private DataVOBean dataVO;
    private DreamUDayDataVOBean dreamUDayDataVO;
    private ScoreVOBean scoreVO;
    /**
     * The order of entries is whatever the supplied List keeps; the class neither sorts nor copies
     * it.
     */
    private List<StatusListVOBean> statusListVO;

    public DataVOBean getDataVO() {
        return dataVO;
    }

    public void setDataVO(DataVOBean dataVO) {
        this.dataVO = dataVO;
    }

    public DreamUDayDataVOBean getDreamUDayDataVO() {
        return dreamUDayDataVO;
    }

    public void setDreamUDayDataVO(DreamUDayDataVOBean dreamUDayDataVO) {
        this.dreamUDayDataVO = dreamUDayDataVO;
    }

    public ScoreVOBean getScoreVO() {
        return scoreVO;
    }

    public void setScoreVO(ScoreVOBean scoreVO) {
        this.scoreVO = scoreVO;
    }

    public List<StatusListVOBean> getStatusListVO() {
        return statusListVO;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through the caller's handle
     * show up through getStatusListVO, and passing null makes the getter return null.
     */
    public void setStatusListVO(List<StatusListVOBean> statusListVO) {
        this.statusListVO = statusListVO;
    }

    /**
     * Groups three series holders, each with its own summary numbers next to a key/value list; the
     * three are independent, so any of them may be null while the others are set.
     */
    public static class DataVOBean {

        private BreathRateVOBean breathRateVO;
        private HeartRateVOBean heartRateVO;
        private TurnOverVOBean turnOverVO;

        public BreathRateVOBean getBreathRateVO() {
            return breathRateVO;
        }

        public void setBreathRateVO(BreathRateVOBean breathRateVO) {
            this.breathRateVO = breathRateVO;
        }

        public HeartRateVOBean getHeartRateVO() {
            return heartRateVO;
        }

        public void setHeartRateVO(HeartRateVOBean heartRateVO) {
            this.heartRateVO = heartRateVO;
        }

        public TurnOverVOBean getTurnOverVO() {
            return turnOverVO;
        }

        public void setTurnOverVO(TurnOverVOBean turnOverVO) {
            this.turnOverVO = turnOverVO;
        }

        public static class BreathRateVOBean {

            /**
             * Int fields default to 0, so an unset average, maximum or minimum cannot be told
             * apart from a stored 0.
             */
            private int avgValue;
            private String dateTime;
            private int maxValue;
            private int minValue;
            /**
             * Each entry pairs two strings and nothing here parses them, so a consumer that needs
             * numbers must convert value itself and handle text that is not numeric.
             */
            private List<ListBean> list;

            public int getAvgValue() {
                return avgValue;
            }

            public void setAvgValue(int avgValue) {
                this.avgValue = avgValue;
            }

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public int getMaxValue() {
                return maxValue;
            }

            public void setMaxValue(int maxValue) {
                this.maxValue = maxValue;
            }

            public int getMinValue() {
                return minValue;
            }

            public void setMinValue(int minValue) {
                this.minValue = minValue;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Declared separately inside each series holder, so BreathRateVOBean.ListBean,
             * HeartRateVOBean.ListBean and TurnOverVOBean.ListBean are three distinct types with
             * the same shape; a List of one cannot be passed to another holder's setter without
             * copying the entries.
             */
            public static class ListBean {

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
         * Same fields and accessors as BreathRateVOBean but not a subtype of it, so code written
         * for one series must be repeated or adapted for the other.
         */
        public static class HeartRateVOBean {

            private int avgValue;
            private String dateTime;
            private int maxValue;
            private int minValue;
            private List<ListBean> list;

            public int getAvgValue() {
                return avgValue;
            }

            public void setAvgValue(int avgValue) {
                this.avgValue = avgValue;
            }

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public int getMaxValue() {
                return maxValue;
            }

            public void setMaxValue(int maxValue) {
                this.maxValue = maxValue;
            }

            public int getMinValue() {
                return minValue;
            }

            public void setMinValue(int minValue) {
                this.minValue = minValue;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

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
         * Unlike the other two series holders it has a single totalValue instead of average,
         * maximum and minimum; nothing ties totalValue to the list, so it is not recomputed when
         * entries change.
         */
        public static class TurnOverVOBean {

            private String dateTime;
            private int totalValue;
            private List<ListBean> list;

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public int getTotalValue() {
                return totalValue;
            }

            public void setTotalValue(int totalValue) {
                this.totalValue = totalValue;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Stores the given reference, so the holder and the caller share one list instance.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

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

    /**
     * Flat record of int, double and String fields with no links between them; for example
     * sleepDuration is not derived from deepSleepDuration and lightSleepDuration, so setting one
     * leaves the others untouched.
     */
    public static class DreamUDayDataVOBean {

        private int asleepDuration;
        private double beatPercent;
        private int bedtimePointMatch;
        /**
         * Held as text here, while ScoreVOBean has a field of the same name typed double, so a
         * value cannot be copied between the two without conversion.
         */
        private String bestGoToBedTime;
        private int breathRate;
        /**
         * Spelled dataTime here but dateTime in the series holders, so code that copies between
         * them must map the names by hand.
         */
        private String dataTime;
        private int deepSleepDuration;
        private int deepSleepTimes;
        private int deepWakeTimes;
        private int fallSleepDuration;
        private int heartRate;
        private int lightSleepDuration;
        private int lightSleepTimes;
        private int lightWakeTimes;
        /**
         * A double, while ScoreVOBean pairs a double score with an int totalScore; casting this
         * value to int drops the fraction by truncation toward zero, so 87.6 becomes 87.
         */
        private double score;
        private int sleepDuration;
        private int sleepDurationMatch;
        /**
         * Free text; no set of allowed values is enforced.
         */
        private String sleepQuality;
        private int turnOverTimes;
        /**
         * Separate from dataTime; nothing sets one from the other.
         */
        private String updateTime;
        private int wakeDuration;

        public int getAsleepDuration() {
            return asleepDuration;
        }

        public void setAsleepDuration(int asleepDuration) {
            this.asleepDuration = asleepDuration;
        }

        public double getBeatPercent() {
            return beatPercent;
        }

        public void setBeatPercent(double beatPercent) {
            this.beatPercent = beatPercent;
        }

        public int getBedtimePointMatch() {
            return bedtimePointMatch;
        }

        public void setBedtimePointMatch(int bedtimePointMatch) {
            this.bedtimePointMatch = bedtimePointMatch;
        }

        public String getBestGoToBedTime() {
            return bestGoToBedTime;
        }

        public void setBestGoToBedTime(String bestGoToBedTime) {
            this.bestGoToBedTime = bestGoToBedTime;
        }

        public int getBreathRate() {
            return breathRate;
        }

        public void setBreathRate(int breathRate) {
            this.breathRate = breathRate;
        }

        public String getDataTime() {
            return dataTime;
        }

        public void setDataTime(String dataTime) {
            this.dataTime = dataTime;
        }

        public int getDeepSleepDuration() {
            return deepSleepDuration;
        }

        public void setDeepSleepDuration(int deepSleepDuration) {
            this.deepSleepDuration = deepSleepDuration;
        }

        public int getDeepSleepTimes() {
            return deepSleepTimes;
        }

        public void setDeepSleepTimes(int deepSleepTimes) {
            this.deepSleepTimes = deepSleepTimes;
        }

        public int getDeepWakeTimes() {
            return deepWakeTimes;
        }

        public void setDeepWakeTimes(int deepWakeTimes) {
            this.deepWakeTimes = deepWakeTimes;
        }

        public int getFallSleepDuration() {
            return fallSleepDuration;
        }

        public void setFallSleepDuration(int fallSleepDuration) {
            this.fallSleepDuration = fallSleepDuration;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public int getLightSleepDuration() {
            return lightSleepDuration;
        }

        public void setLightSleepDuration(int lightSleepDuration) {
            this.lightSleepDuration = lightSleepDuration;
        }

        public int getLightSleepTimes() {
            return lightSleepTimes;
        }

        public void setLightSleepTimes(int lightSleepTimes) {
            this.lightSleepTimes = lightSleepTimes;
        }

        public int getLightWakeTimes() {
            return lightWakeTimes;
        }

        public void setLightWakeTimes(int lightWakeTimes) {
            this.lightWakeTimes = lightWakeTimes;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getSleepDuration() {
            return sleepDuration;
        }

        public void setSleepDuration(int sleepDuration) {
            this.sleepDuration = sleepDuration;
        }

        public int getSleepDurationMatch() {
            return sleepDurationMatch;
        }

        public void setSleepDurationMatch(int sleepDurationMatch) {
            this.sleepDurationMatch = sleepDurationMatch;
        }

        public String getSleepQuality() {
            return sleepQuality;
        }

        public void setSleepQuality(String sleepQuality) {
            this.sleepQuality = sleepQuality;
        }

        public int getTurnOverTimes() {
            return turnOverTimes;
        }

        public void setTurnOverTimes(int turnOverTimes) {
            this.turnOverTimes = turnOverTimes;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getWakeDuration() {
            return wakeDuration;
        }

        public void setWakeDuration(int wakeDuration) {
            this.wakeDuration = wakeDuration;
        }
    }

    /**
     * Numeric counterparts to several record fields with matching names, but held in a separate
     * object, so changing one object never updates the other.
     */
    public static class ScoreVOBean {

        private int bedtimePointMatch;
        private double bestGoToBedTime;
        private int deepWakeTimes;
        private int fallSleepDuration;
        private int lightWakeTimes;
        private double score;
        private int sleepDuration;
        private int sleepDurationMatch;
        /**
         * The two efficiency fields have different types, int and double, and nothing relates
         * them, so either can be set alone.
         */
        private int sleepEfficiency1;
        private double sleepEfficiency2;
        /**
         * An int beside the double score field; no code here keeps the two consistent.
         */
        private int totalScore;
        private int wakeDuration;

        public int getBedtimePointMatch() {
            return bedtimePointMatch;
        }

        public void setBedtimePointMatch(int bedtimePointMatch) {
            this.bedtimePointMatch = bedtimePointMatch;
        }

        public double getBestGoToBedTime() {
            return bestGoToBedTime;
        }

        public void setBestGoToBedTime(double bestGoToBedTime) {
            this.bestGoToBedTime = bestGoToBedTime;
        }

        public int getDeepWakeTimes() {
            return deepWakeTimes;
        }

        public void setDeepWakeTimes(int deepWakeTimes) {
            this.deepWakeTimes = deepWakeTimes;
        }

        public int getFallSleepDuration() {
            return fallSleepDuration;
        }

        public void setFallSleepDuration(int fallSleepDuration) {
            this.fallSleepDuration = fallSleepDuration;
        }

        public int getLightWakeTimes() {
            return lightWakeTimes;
        }

        public void setLightWakeTimes(int lightWakeTimes) {
            this.lightWakeTimes = lightWakeTimes;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getSleepDuration() {
            return sleepDuration;
        }

        public void setSleepDuration(int sleepDuration) {
            this.sleepDuration = sleepDuration;
        }

        public int getSleepDurationMatch() {
            return sleepDurationMatch;
        }

        public void setSleepDurationMatch(int sleepDurationMatch) {
            this.sleepDurationMatch = sleepDurationMatch;
        }

        public int getSleepEfficiency1() {
            return sleepEfficiency1;
        }

        public void setSleepEfficiency1(int sleepEfficiency1) {
            this.sleepEfficiency1 = sleepEfficiency1;
        }

        public double getSleepEfficiency2() {
            return sleepEfficiency2;
        }

        public void setSleepEfficiency2(double sleepEfficiency2) {
            this.sleepEfficiency2 = sleepEfficiency2;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getWakeDuration() {
            return wakeDuration;
        }

        public void setWakeDuration(int wakeDuration) {
            this.wakeDuration = wakeDuration;
        }
    }

    /**
     * One entry of the root's list, pairing a start time held as text with an int status code; the
     * meaning of status values is not defined here.
     */
    public static class StatusListVOBean {

        private String startTime;
        /**
         * Defaults to 0 when unset, which cannot be told apart from a stored code of 0.
         */
        private int status;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Accepts any int, including negatives, without a range check.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
