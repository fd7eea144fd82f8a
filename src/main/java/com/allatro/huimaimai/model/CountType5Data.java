/*
 * Wraps a single message id string on top of CountBaseData; the constructor sets it and
 * setMessageId can replace it.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class CountType5Data extends CountBaseData implements Serializable{


	/**消息ID*/
	private String MessageId;



	public String getMessageId() {
		return MessageId;
	}

	public void setMessageId(String messageId ) {
		MessageId = messageId;
	}


	public CountType5Data(String messageId){

		MessageId = messageId;

	}




}
