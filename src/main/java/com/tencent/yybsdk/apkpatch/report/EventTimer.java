/*
 * Measures how long numbered events take, keyed by a main event and an optional sub event, where
 * -1 means none. start records when a key began, stop adds the elapsed span to its accumulated
 * cost, and getTimer reads a record. It settles a running record up to now, or sums every sub
 * event of a main event that was never timed on its own. Rejected event numbers are only logged.
 */
package com.tencent.yybsdk.apkpatch.report;

import com.tencent.yybsdk.apkpatch.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class EventTimer {
	
	/**
	 *  event亲戚key，timerRecord结构相应值
	 */
	private Map<EventKey, TimerRecord> timers;
	
	public EventTimer() {
		timers = new HashMap<EventKey, TimerRecord>();
	}
	
	/**
	 * 
	 * @param mainEvent
	 * @param subEvent
	 * @return 主事件不合法返回-1；子事件为-1或合法返回2，子事件不合法返回1
	 */
	private int validateEvent(int mainEvent, int subEvent) {
		// Accepted main events are 1 to 6. For subEvent, -1 and 10000 to 10006 give 2 and anything
		// else gives 1, which callers treat as rejected because they act only on 0 or 2.
		if (mainEvent!=1 && mainEvent!=2
				&& mainEvent!=3 && mainEvent!=4
				&& mainEvent!=5 && mainEvent!=6) {
			Logger.d("TimerUtil", "no such mainEvent "+mainEvent);
			return -1;
		}
		
		if (subEvent!=-1 && subEvent!=10003
				&& subEvent!=10000 && subEvent!=10002
				&& subEvent!=10001 && subEvent!=10005 
				&& subEvent!=10004) {
			if (subEvent==10006) {
				return 2;
			} else {
				Logger.d("TimerUtil", "no such subEvent "+subEvent);
				return 1;
			}
		}
		
		return 2;
	}
	
	public void start(int mainEvent) {
		this.start(mainEvent, -1);
	}
	
	public void start(int mainEvent, int subEvent) {
		int res = validateEvent(mainEvent, subEvent);
		
		if (res==0 || res==2) {
			EventKey key = new EventKey(mainEvent, subEvent);
			
			long now = System.currentTimeMillis();
			// A restart keeps the first startTime and only moves lastStartTime, so cost
			// accumulates across runs: start at 1000, stop at 1300, start at 2000 and stop at 2100
			// give cost 400, startTime 1000 and endTime 2100.
			if (timers.containsKey(key)) {
				TimerRecord timer = timers.get(key);
				timer.setLastStartTime(now);
			} else {
				TimerRecord timer = new TimerRecord(key);
				timer.setStartTime(now);
				timer.setLastStartTime(now);
				timers.put(key, timer);
			}
		} else {
			Logger.d("TimerUtil", "event validate result is "+res);
		}
		
	}
	
	public void stop(int mainEvent) {
		this.stop(mainEvent, -1);
	}
	
	
	public void stop(int mainEvent, int subEvent) {
		int res = validateEvent(mainEvent, subEvent);
		
		if (res==0 || res==2) {
			EventKey key = new EventKey(mainEvent, subEvent);
			
			if (timers.containsKey(key)) {
				TimerRecord timer = timers.get(key);
				long previous = timer.getLastStartTime();
				long now = System.currentTimeMillis();
				timer.setEndTime(now);
				timer.setCostTime(timer.getCostTime()+(now - previous));
			} else {
				Logger.d("TimerUtil", "no such event ("+mainEvent+","+subEvent+") in the map");
			}
			
		} else {
			Logger.d("TimerUtil", "event validate result is "+res);
		}
		
	}
	
	public TimerRecord getTimer(int mainEvent) {
		return getTimer(mainEvent, -1);
	}
	
	public TimerRecord getTimer(int mainEvent, int subEvent) {
		TimerRecord record = null;
		int res = validateEvent(mainEvent, subEvent);
		
		if (res==0 || res==2) {
			//精确匹配
			EventKey key = new EventKey(mainEvent, subEvent);
			if (timers.containsKey(key)) {
				record = timers.get(key);
				// A timer counts as running when its last start is later than its last end.
				// Settling moves lastStartTime to now, so a later stop adds only the time after
				// this read.
				boolean isRunning = record.getEndTime() < record.getLastStartTime();
				//计时未停止时，先结算到当前时间
				if (isRunning) {
					long now = System.currentTimeMillis();
					record.setEndTime(now);
					record.setCostTime(record.getCostTime() + (now - record.getLastStartTime()));
					record.setLastStartTime(now);
				}
			} else if (subEvent==-1){
				//汇总同一主事件下的所有记录
				record = new TimerRecord(key);
				Iterator<Entry<EventKey, TimerRecord>> it = timers.entrySet().iterator();
				long costTime = 0;
				long startTime = Long.MAX_VALUE;
				long endTime = Long.MIN_VALUE;
				while (it.hasNext()) {
					Entry<EventKey, TimerRecord> entry = it.next();
					if (entry.getKey().getMainEvent()==key.getMainEvent()) {
						costTime += entry.getValue().getCostTime();
						startTime = Math.min(startTime, entry.getValue().getStartTime());
						endTime = Math.max(endTime, entry.getValue().getEndTime());
					}
				}
				
				record.setCostTime(costTime);
				record.setStartTime(startTime);
				record.setEndTime(endTime);
			} else {
				record=null;
			}
			
		} else {
			Logger.d("TimerUtil", "event validate result is "+res);
		}
		
		return record;
	}
	
	
}
