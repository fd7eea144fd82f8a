/*
 * Pairs an int activity id with an activity name on top of CountBaseData; the constructor takes
 * them in that order.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class CountType65Data extends CountBaseData implements Serializable{


	/**	 * 活动id	 */
	private int ActivityId;
	/**活动名称*/
	private String ActivityName;
	/**
	 * 活动id
	 * @return
	 */
	public int getActivityId() {
		return ActivityId;
	}


	/**
	 * 活动id
	 * @param activityId
	 */
	public void setActivityId(int activityId) {
		// No this. qualifier is needed because the parameter's name differs from the field's in
		// case.
		ActivityId = activityId;
	}
	/**
	 * 活动名称     * @return
	 */
	public String getActivityName() {
		return ActivityName;
	}

	/**
	 * 活动名称	 *
	 * activityName
	 */
	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}


	public CountType65Data(int activityId,String activityName){

		ActivityId = activityId;
		ActivityName = activityName;

	}




}
