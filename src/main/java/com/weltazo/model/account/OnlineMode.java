/*
 * Holds one online-period record for an account, with its start, end and timestamp. It also works
 * out the current day's start and end from DeviceUtil's offset clock.
 */
package com.weltazo.model.account;

import android.util.Log;

import com.weltazo.tool.DeviceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OnlineMode {
 private  long cutTime;
	private String accountId;
	private long start;
	private long end;
	private long ts;
	private final String event = "online";

	public OnlineMode() {
		super();
	}

	public OnlineMode(String accountId, long start, long end, long ts) {
		super();
		this.accountId = accountId;
		this.start = start;
		this.end = end;
		this.ts = ts;
		// The cut time is fixed here to the end of today, not derived from start.
		setCutTime();
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public long getStart() {
		return start;
	}

	public void setStart(long start) {
	// The cut time is recomputed from the current day and never reads start, so running it before
	// the assignment makes no difference.
	setCutTime();
		this.start = start;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		
		this.end = end;
	}

	public long getTs() {
		return ts;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

	public String getEvent() {
		return event;
	}

	/**
	 * Valid only when all three times are zero or more and accountId is non-null and non-empty; a
	 * failed check logs once.
	 */
	public boolean checkParam() {
		boolean isSafe = !(start < 0 || end < 0
				|| ts < 0 || accountId == null || accountId.equals(""));

		if (!isSafe) {
		Log.d(OnlineMode.class.getSimpleName(), "Params error");
		}

		return isSafe;
	}
	private void setCutTime(){
		// Today's date plus 23:59:59, parsed by DeviceUtil.dateToStamp; the no-argument
		// constructor leaves cutTime at 0 until setStart is called.
		String cutTimeStr = todayStr()  + " 23:59:59";
		cutTime = DeviceUtil.dateToStamp(cutTimeStr);
	}
	public long obtainToday(){
		String todayStartStr = todayStr() +" 00:00:00";
		return  DeviceUtil.dateToStamp(todayStartStr);
	}
	public String todayStr() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
		Date date = new Date(DeviceUtil.getOffsetTime());
		return format.format(date);
	}
	public long obtainCutTime(){
		return cutTime;
	}
}
