/*
 * Serializable record for one day of purifier history: water used, inner and outer flow, TDS
 * before and after the filter, display and completion flags, a status string, and an hour count
 * with sample strings and their maximum.
 */
package com.mimemex.viomidevice.model.bean;

import java.io.Serializable;

public class UMHisTdsDayDataDetail implements Serializable {

	private static final long serialVersionUID = 4L;

	public long timestamp;
	public String date;
	public float usageCount;                         //每天已经使用水量（L）
	public float pertime_in;	                	 //内部流速
	public float pertime_out;                        //外部流速
	public int i_tds;                              //滤芯前的TDS
	public int o_tds;                              //滤芯后的TDS
	/**
	 * Both flags start true, so a record shows TDS and counts as complete unless a caller clears
	 * them.
	 */
	public boolean showTds=true;	                 //是否显示TDS
	public boolean complete=true;						//是否使用完滤芯寿命
	public String status;                           //使用状态
	public String timeString;
	public int timeCount;                       	//小时数
	public float samplesMax;
	public String[] samples;
}
